/*
 * Feeds a grid of media tiles from a list of media objects. Each tile's image loads asynchronously
 * through a shared ImageLoader, keyed by the object's video URI. Each tile is a square one third
 * of the screen width. Two static helpers query MediaStore through the activity's managed cursors.
 * One resolves a content URI to its video id, and the other looks up a thumbnail file path for
 * such an id, so the first's result can feed the second.
 */
package com.syvitra.wood.adapter;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syvitra.wood.model.Louis_Wood_MediaObject;
import com.syvitra.wood.util.Louis_Wood_FileUtils;
import com.garvarel.firetextdualphotoframes.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class Louis_Wood_GridAdapter extends BaseAdapter {
	/**
	 * Backing list. The adapter holds the caller's list itself, not a copy, so outside changes
	 * appear after notifyDataSetChanged.
	 */
	ArrayList<Louis_Wood_MediaObject> arrayList;
	LayoutInflater inflater = null;
	Context context;

	final int THUMBSIZE = 128;
	public static String[] thumbColumns = { MediaStore.Video.Thumbnails.DATA };
	public static String[] mediaColumns = { MediaStore.Video.Media._ID };

	String[] projection = { MediaStore.Video.Media._ID };
	ImageLoader imageLoader;
	public Louis_Wood_GridAdapter(Context context,
			ArrayList<Louis_Wood_MediaObject> arrayList, ImageLoader imgLoader) {

		this.context = context;
		this.arrayList = arrayList;
		imageLoader = imgLoader;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the media object, so getItem yields a boxed
		// Integer.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder = new Holder();
		View tmpView = inflater
				.inflate(R.layout.louis_wood_gridtem, null);
		holder.imageViewCategory = (ImageView) tmpView
				.findViewById(R.id.imageViewCategory);
		holder.linearlayout = (LinearLayout) tmpView
				.findViewById(R.id.linearlayout);
		// Square tile one third of the screen width, e.g. a 1080 px wide screen gives 360 by 360.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				Louis_Wood_FileUtils.getScreenWidth() / 3, Louis_Wood_FileUtils.getScreenWidth() / 3);
		holder.linearlayout.setLayoutParams(lp);

		// Empty URIs show the transparent drawable, and resetViewBeforeLoading clears the view
		// first so a previous picture is not shown while the new one loads.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.trans)
		.cacheInMemory(true)
		.cacheOnDisk(true)
		.resetViewBeforeLoading(true)
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.delayBeforeLoading(100)
		.displayer(new SimpleBitmapDisplayer())
		.build();
		imageLoader.displayImage(arrayList.get(position).getvideouri(), holder.imageViewCategory,options);

		return tmpView;
	}

	public static String getThumbnailPathForLocalFile(
			Activity context, Uri fileUri, int fileId) {

		String path = null;
		Cursor thumbCursor = context.managedQuery(
				MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
				thumbColumns,
				MediaStore.Video.Thumbnails.VIDEO_ID + " = "
						+ fileId, null, null);

		// With no thumbnail row for the id, path stays null and null is returned.
		if (thumbCursor.moveToFirst()) {
			path = thumbCursor.getString(thumbCursor
					.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
		}

		return path;
	}

	public static long getFileId(Activity context,
			Uri fileUri) {

		long id = 0;
		Cursor cursor = context.managedQuery(fileUri, mediaColumns,
				null, null, null);
		// If the URI yields no row, the id stays 0; the column is read as an int and widened to
		// long.
		if (cursor.moveToFirst()) {
			int columnIndex = cursor
					.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
			id = cursor.getInt(columnIndex);
		}
		return id;
	}

	public class Holder {
		ImageView imageViewCategory;
		LinearLayout linearlayout;
	}

}
