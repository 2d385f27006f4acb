package com.syvitra.wood.util;

import android.database.Cursor;
import android.provider.MediaStore;

import com.syvitra.wood.model.Louis_Wood_MediaObject;
import com.syvitra.wood.model.Louis_Wood_MediaType;

import java.util.ArrayList;

/**
 * Static values shared between screens, and reading of media store rows.
 */
public class Louis_Wood_Utils {
	/** File path of the photo picked last in the gallery. */
	public static String path;
	/** Opacity seek bar values of the two photos. */
	public static int seekbar1, seekbar2;

	/**
	 * Reads each row's id and file path into a media object of the given kind. The caller closes
	 * the cursor.
	 */
	public static ArrayList<Louis_Wood_MediaObject> extractMediaList(Cursor cursor, Louis_Wood_MediaType mediaType) {
		ArrayList<Louis_Wood_MediaObject> list = new ArrayList<Louis_Wood_MediaObject>();
		// The cursor must hold the _ID and DATA columns.
		int idColumn = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
		int dataColumn = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
		// Reads on from the cursor's current position, so a fresh cursor gives every row.
		while (cursor.moveToNext()) {
			list.add(new Louis_Wood_MediaObject(cursor.getInt(idColumn), cursor.getString(dataColumn), mediaType));
		}
		return list;
	}
}
