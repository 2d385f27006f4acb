/*
 * Exercises the saved-creations screens against two PNGs written into the app-named folder on
 * external storage: the share screen, the grid of saved files with its delete confirmation, and
 * the paged viewer. Each test starts from the phone and files that setUp prepares. The grid
 * activity's static image list is read to map a file to its cell position. shared() unwraps the
 * chooser that a share button starts, recovering the file path sent.
 */
package com.garvarel.firetextdualphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
	private Context context;
	private File first, second;

	@Before
	public void setUp() throws Exception {
		context = Phone.prepare();
		// The app name string names the folder the creations grid lists, which is why the grid
		// test counts exactly these two photos.
		File folder = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
		first = Phone.photo(folder, "Image_1.jpg", Color.RED);
		second = Phone.photo(folder, "Image_2.jpg", Color.BLUE);
	}

	/** The file that the chooser started by the activity sends with ACTION_SEND. */
	private static String shared(Activity activity) {
		// getNextStartedActivity removes the recorded intent it returns, so each call checks a
		// newer start.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// EXTRA_STREAM carries a Uri, and its path is compared with the saved file's plain path.
		return ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath();
	}

	private Louis_Wood_My_CreationActivity openCreations() {
		Louis_Wood_My_CreationActivity creations = Robolectric.buildActivity(Louis_Wood_My_CreationActivity.class).setup().get();
		// Idling lets the screen's posted work finish before its views are inspected.
		Phone.idle();
		return creations;
	}

	@Test
	public void shareScreenShowsTheSavedFileAndSendsIt() {
		Intent intent = new Intent(context, Louis_Wood_ShareActivity.class).putExtra("ImagePath", first.getPath());
		Louis_Wood_ShareActivity share = Robolectric.buildActivity(Louis_Wood_ShareActivity.class, intent).setup().get();
		assertNotNull(((ImageView) share.findViewById(R.id.ivShareImage)).getDrawable());
		share.findViewById(R.id.btnShare).performClick();
		assertEquals(first.getPath(), shared(share));
	}

	@Test
	public void gridListsSavedFilesAndConfirmedDeleteRemovesFileRowAndCell() throws Exception {
		ContentValues values = new ContentValues();
		// Registering the canonical path gives the delete a media-store row to remove, which the
		// query below then expects to be gone.
		values.put(MediaStore.MediaColumns.DATA, first.getCanonicalPath());
		context.getContentResolver().insert(MediaStore.Files.getContentUri("external"), values);
		GridView grid = openCreations().findViewById(R.id.gridView);
		assertEquals(2, grid.getAdapter().getCount());

		// The static list's order decides which cell shows which file, so its index finds the
		// delete icon belonging to the first photo.
		int index = Louis_Wood_My_CreationActivity.imgList.indexOf(first.getPath());
		grid.getChildAt(index).findViewById(R.id.Iv_delete).performClick();
		// Only the positive button of the confirmation dialog carries out the deletion, and idling
		// lets its results reach the grid.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();

		assertFalse(first.exists());
		try (Cursor rows = context.getContentResolver().query(MediaStore.Files.getContentUri("external"), null,
				MediaStore.MediaColumns.DATA + "=?", new String[] { first.getCanonicalPath() }, null)) {
			assertEquals(0, rows.getCount());
		}
		// Both the adapter and the static list must drop from 2 to 1, so a list left stale after
		// the delete fails here.
		assertEquals(1, grid.getAdapter().getCount());
		assertEquals(1, Louis_Wood_My_CreationActivity.imgList.size());
	}

	@Test
	public void viewerOpensAtTheTappedCreationAndSharesTheOneShown() {
		Louis_Wood_My_CreationActivity creations = openCreations();
		GridView grid = creations.findViewById(R.id.gridView);
		// Tapping cell 1 only records the viewer's intent, and the test builds the viewer from
		// that intent itself.
		grid.getChildAt(1).findViewById(R.id.ivImageThumb).performClick();
		Intent intent = shadowOf(creations).getNextStartedActivity();
		Louis_Wood_ShareViewpagerActivity viewer = Robolectric.buildActivity(Louis_Wood_ShareViewpagerActivity.class, intent).setup().get();
		Phone.idle();
		ViewPager pager = viewer.findViewById(R.id.viewPager);
		// The pager opens at the tapped position 1.
		assertEquals(1, pager.getCurrentItem());

		pager.setCurrentItem(0);
		Phone.idle();
		viewer.findViewById(R.id.btnShare).performClick();
		// After paging back to 0, share must send entry 0 of the static list, so it follows the
		// page shown rather than the one first tapped.
		assertEquals(Louis_Wood_My_CreationActivity.imgList.get(0), shared(viewer));
	}
}
