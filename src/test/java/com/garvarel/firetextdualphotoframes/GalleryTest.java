/*
 * Covers how a photo reaches the editor's two slots through the album and photo lists, and the
 * touch handling that moves and scales a placed photo. setUp writes three PNGs and registers them
 * in the media store with bucket id, bucket name and date taken, so the album list has known rows.
 * Activities started for a result are built from their recorded intents. Their results are handed
 * back by hand with receiveResult, innermost first. The chosen path travels through the utility
 * class's static path field.
 */
package com.garvarel.firetextdualphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvitra.wood.util.Louis_Wood_Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
	private Context context;
	private File camera;

	@Before
	public void setUp() throws Exception {
		context = Phone.prepare();
		camera = new File(context.getExternalFilesDir(null), "Camera");
		// Two Camera rows with bucket id 1 and one Trips row with id 2 give albums of 2 and 1
		// photos, as asserted below.
		addPhoto(Phone.photo(camera, "a.png", Color.RED), 1, "Camera", 300);
		addPhoto(Phone.photo(camera, "b.png", Color.GREEN), 1, "Camera", 200);
		addPhoto(Phone.photo(new File(context.getExternalFilesDir(null), "Trips"), "c.png", Color.BLUE), 2, "Trips", 100);
	}

	private void addPhoto(File file, int bucketId, String bucket, long taken) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.ImageColumns.DATA, file.getPath());
		values.put(MediaStore.Images.ImageColumns.BUCKET_ID, bucketId);
		values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, bucket);
		values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, taken);
		context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void photoPickedFromAnAlbumAfterATapOnSlotOneFillsSlotOne() {
		Louis_Wood_FrameEditorActivity editor = Phone.openEditor();
		ImageView slot1 = editor.findViewById(R.id.ivgallary);
		// Tapping slot one makes it the target and starts the album list for a result.
		Phone.tap(slot1, 10, 10);
		Intent toAlbums = shadowOf(editor).getNextStartedActivityForResult().intent;
		Louis_Wood_GallaryListActivity albums = Robolectric.buildActivity(Louis_Wood_GallaryListActivity.class, toAlbums).setup().get();
		Phone.idle();

		ListView list = albums.findViewById(R.id.listView);
		// There is one row per bucket, each showing its photo count as text.
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Camera", text(list.getChildAt(0), R.id.textViewAlbumName));
		assertEquals("2", text(list.getChildAt(0), R.id.textViewCount));
		assertEquals("Trips", text(list.getChildAt(1), R.id.textViewAlbumName));
		assertEquals("1", text(list.getChildAt(1), R.id.textViewCount));

		// Clicking row 1, Trips, starts its photo list with the album name as an extra.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent toPhotos = shadowOf(albums).getNextStartedActivityForResult().intent;
		assertEquals("Trips", toPhotos.getStringExtra("AlbumName"));
		Louis_Wood_GallaryPhotosActivity photos = Robolectric.buildActivity(Louis_Wood_GallaryPhotosActivity.class, toPhotos).setup().get();
		Phone.idle();
		GridView grid = photos.findViewById(R.id.gridView);
		assertEquals(1, grid.getAdapter().getCount());

		// Picking the only photo finishes the list with RESULT_OK, and that result is then passed
		// to the album list, which also finishes OK, and last to the editor.
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertTrue(photos.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(photos).getResultCode());
		shadowOf(albums).receiveResult(toPhotos, Activity.RESULT_OK, null);
		assertTrue(albums.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(albums).getResultCode());
		shadowOf(editor).receiveResult(toAlbums, Activity.RESULT_OK, null);

		// Pixel 0 lies in the blue left half of c.png, so slot one shows the Trips photo.
		assertEquals(Color.BLUE, ((BitmapDrawable) slot1.getDrawable()).getBitmap().getPixel(0, 0));
	}

	@Test
	public void galleryButtonWithNoSlotTappedFillsSlotTwo() throws Exception {
		Louis_Wood_FrameEditorActivity editor = Phone.openEditor();
		editor.findViewById(R.id.iv_gallarybtn).performClick();
		Intent toAlbums = shadowOf(editor).getNextStartedActivityForResult().intent;
		// Sets the picked path directly in place of running the gallery screens, since the result
		// only signals that a path is ready there.
		Louis_Wood_Utils.path = new File(camera, "b.png").getPath();
		shadowOf(editor).receiveResult(toAlbums, Activity.RESULT_OK, null);

		ImageView slot2 = editor.findViewById(R.id.ivgallary2);
		assertEquals(Color.GREEN, ((BitmapDrawable) slot2.getDrawable()).getBitmap().getPixel(0, 0));
		// With no slot tapped first, the pick goes to slot two and slot one stays empty.
		assertEquals(null, ((ImageView) editor.findViewById(R.id.ivgallary)).getDrawable());

		// flip then mirrors that photo; after a drag on the empty slot it asks for a photo
		editor.findViewById(R.id.iv_flip).performClick();
		assertEquals(Color.WHITE, ((BitmapDrawable) slot2.getDrawable()).getBitmap().getPixel(0, 0));
		View slot1 = editor.findViewById(R.id.ivgallary);
		Phone.touch(slot1, MotionEvent.ACTION_DOWN, 10, 10);
		Phone.touch(slot1, MotionEvent.ACTION_MOVE, 60, 40);
		Phone.touch(slot1, MotionEvent.ACTION_UP, 60, 40);
		editor.findViewById(R.id.iv_flip).performClick();
		assertEquals("Please Selact Image", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void oneFingerDragMovesAndTwoFingerSpreadScalesThePhoto() throws Exception {
		Louis_Wood_FrameEditorActivity editor = Phone.openEditor();
		ImageView slot2 = editor.findViewById(R.id.ivgallary2);
		Phone.putPhoto(editor, slot2, new File(camera, "a.png"));
		float[] values = new float[9];

		// A drag from (20, 20) to (50, 10) shifts the image matrix by the difference, 30 in x and
		// -10 in y.
		Phone.touch(slot2, MotionEvent.ACTION_DOWN, 20, 20);
		Phone.touch(slot2, MotionEvent.ACTION_MOVE, 50, 10);
		Phone.touch(slot2, MotionEvent.ACTION_UP, 50, 10);
		slot2.getImageMatrix().getValues(values);
		assertEquals(30f, values[Matrix.MTRANS_X], 0.01f);
		assertEquals(-10f, values[Matrix.MTRANS_Y], 0.01f);

		Phone.touch(slot2, MotionEvent.ACTION_DOWN, 40, 40);
		// The second finger goes down with pointer index 1 in the action's index bits, the two
		// fingers starting 40 apart at x 40 and 80.
		Phone.touch2(slot2, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 40, 40, 80, 40);
		// Spreading to x 20 and 100 gives a gap of 80, twice the starting 40, so the matrix scale
		// becomes 2.
		Phone.touch2(slot2, MotionEvent.ACTION_MOVE, 20, 40, 100, 40);
		slot2.getImageMatrix().getValues(values);
		assertEquals(2f, values[Matrix.MSCALE_X], 0.01f);
		assertEquals(2f, values[Matrix.MSCALE_Y], 0.01f);
	}
}
