/*
 * Drives the frame selection and editor screens with taps and touch events built by Phone. It
 * checks the frames listed from the assets folder, photo flip and opacity, the effect strip,
 * saving the framed area, the wake lock and the options menu. Most tests start from
 * Phone.openEditor, which goes through the selection screen's Done as the app does. Photos are
 * PNGs written under a DCIM folder and handed to a slot through the gallery result. A frame change
 * is detected through the colour of pixel (0, 0), so the tests rely on the frames compared
 * differing there.
 */
package com.garvarel.firetextdualphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FrameEditorTest {
	private File photos;

	@Before
	public void setUp() {
		// A DCIM folder inside the app's external files directory holds the photos the tests
		// write.
		photos = new File(Phone.prepare().getExternalFilesDir(null), "DCIM");
	}

	private static int frameColor(ImageView view) {
		// Reads the top-left pixel of the shown bitmap, and throws ClassCastException if the
		// view's drawable is not a BitmapDrawable.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
	}

	private static Bitmap shown(ImageView view) {
		return ((BitmapDrawable) view.getDrawable()).getBitmap();
	}

	/** Taps the item of the strip at the given position. */
	private static void tapItem(Louis_Wood_HorizontalListView1 strip, int position) {
		// The strip's first child holds the items, and subtracting the scroll keeps the tap on a
		// scrolled item's centre: left 200, scroll 50 and width 100 give x = 200.
		View item = ((ViewGroup) strip.getChildAt(0)).getChildAt(position);
		Phone.tap(strip, item.getLeft() - strip.getScrollX() + item.getWidth() / 2f, item.getHeight() / 2f);
	}

	@Test
	public void frameStripListsAssetFramesAndTapPreviewsAndStoresIt() throws Exception {
		Louis_Wood_FrameSelectionActivity selection = Robolectric.buildActivity(Louis_Wood_FrameSelectionActivity.class).setup().get();
		Phone.idle();
		Louis_Wood_HorizontalListView1 strip = selection.findViewById(R.id.Horizontal_frameview);
		// The strip has one item per file in the assets frames folder.
		assertEquals(selection.getAssets().list("frames").length, ((ViewGroup) strip.getChildAt(0)).getChildCount());
		ImageView preview = selection.findViewById(R.id.iv_zoomframe);
		int first = frameColor(preview);

		tapItem(strip, 1);
		assertNotEquals(first, frameColor(preview));
		// Tapping item 1 stores frame2.png under the preference key "position", so stored names
		// count from one while positions count from zero.
		assertEquals("frame2.png", PreferenceManager.getDefaultSharedPreferences(selection).getString("position", null));

		selection.findViewById(R.id.imageViewBack).performClick();
		assertTrue(selection.isFinishing());
	}

	@Test
	public void doneOpensEditorAndFrameTappedThereReplacesTheFrame() {
		Louis_Wood_FrameEditorActivity editor = Phone.openEditor();
		ImageView frame = editor.findViewById(R.id.iv_main);
		int first = frameColor(frame);
		Louis_Wood_HorizontalListView1 strip = editor.findViewById(R.id.Horizontal_frameview);

		// The frame button shows the strip inside the editor, and idling settles that change
		// before an item is tapped.
		editor.findViewById(R.id.iv_frame).performClick();
		Phone.idle();
		assertEquals(View.VISIBLE, strip.getVisibility());
		tapItem(strip, 2);
		assertNotEquals(first, frameColor(frame));
	}

	@Test
	public void flipMirrorsTheTouchedPhotoAndWithoutPhotoAsksForOne() throws Exception {
		Louis_Wood_FrameEditorActivity editor = Phone.openEditor();
		editor.findViewById(R.id.iv_flip).performClick();
		// With no photo chosen yet, flip only shows a toast asking for one.
		assertEquals("Please Selact Image", ShadowToast.getTextOfLatestToast());

		ImageView slot1 = editor.findViewById(R.id.ivgallary);
		// putPhoto taps the slot first, so slot one becomes the photo that flip acts on.
		Phone.putPhoto(editor, slot1, Phone.photo(photos, "red.png", Color.RED));
		assertEquals(Color.RED, shown(slot1).getPixel(0, 0));
		editor.findViewById(R.id.iv_flip).performClick();
		// The photo is red on x 0 to 49 and white on 50 to 99, so after a horizontal mirror pixel
		// 0 reads white and pixel 99 reads red.
		assertEquals(Color.WHITE, shown(slot1).getPixel(0, 0));
		assertEquals(Color.RED, shown(slot1).getPixel(99, 0));
	}

	@Test
	public void opacitySeekBarSetsTheTouchedPhotosAlpha() throws Exception {
		Louis_Wood_FrameEditorActivity editor = Phone.openEditor();
		ImageView slot2 = editor.findViewById(R.id.ivgallary2);
		Phone.putPhoto(editor, slot2, Phone.photo(photos, "blue.png", Color.BLUE));

		editor.findViewById(R.id.iv_brightness).performClick();
		assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_btn_container).getVisibility());
		((SeekBar) editor.findViewById(R.id.materialSeekBar)).setProgress(4);
		assertEquals(0.4f, slot2.getAlpha(), 0.001f);
		// Slot one, never touched, stays fully opaque.
		assertEquals(1f, ((ImageView) editor.findViewById(R.id.ivgallary)).getAlpha(), 0.001f);
	}

	@Test
	public void effectStripHoldsFifteenFiltersAndWithoutPhotoAsksForOne() {
		Louis_Wood_FrameEditorActivity editor = Phone.openEditor();
		editor.findViewById(R.id.iv_effect).performClick();
		LinearLayout filters = editor.findViewById(R.id.linearLayoutfilter);
		assertEquals(15, filters.getChildCount());
		assertEquals(View.VISIBLE, editor.findViewById(R.id.title_horizontalScrollView).getVisibility());

		// A filter tapped with no photo chosen shows the same toast as flip.
		filters.getChildAt(0).performClick();
		assertEquals("Please Selact Image", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void doneSavesTheFramedAreaAsPngInTheAppFolderAndOpensShare() throws Exception {
		Louis_Wood_FrameEditorActivity editor = Phone.openEditor();
		View area = editor.findViewById(R.id.flEditor);
		// Done captures the flEditor area, and idling lets the background save post its result.
		editor.findViewById(R.id.btnDone).performClick();
		Phone.idle();

		Intent share = shadowOf(editor).getNextStartedActivity();
		assertEquals(Louis_Wood_ShareActivity.class.getName(), share.getComponent().getClassName());
		File saved = new File(share.getStringExtra("ImagePath"));
		assertEquals(editor.getString(R.string.app_name), saved.getParentFile().getName());
		// The saved name is Image_ followed by digits and a .png extension.
		assertTrue(saved.getName().matches("Image_\\d+\\.png"));
		byte[] header = new byte[4];
		try (FileInputStream in = new FileInputStream(saved)) {
			// The first four bytes are read, because 0x89 followed by ASCII "PNG" opens every PNG
			// file.
			in.read(header);
		}
		assertEquals(0x89, header[0] & 0xFF);
		assertEquals("PNG", new String(header, 1, 3, "US-ASCII"));
		Bitmap image = BitmapFactory.decodeFile(saved.getPath());
		// The image has the editor area's size, so only that area is captured, not the whole
		// screen.
		assertEquals(area.getWidth(), image.getWidth());
		assertEquals(area.getHeight(), image.getHeight());
	}

	@Test
	public void doneWithTheAppFolderBlockedOpensNoShareAndSaysSo() throws Exception {
		Louis_Wood_FrameEditorActivity editor = Phone.openEditor();
		File folder = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name));
		folder.getParentFile().mkdirs();
		// A plain file sitting where the app folder belongs leaves the save no directory to write
		// into, so Done must fail.
		assertTrue(folder.createNewFile());
		editor.findViewById(R.id.btnDone).performClick();
		Phone.idle();

		// On failure no share screen is started and a toast reports it.
		assertNull(shadowOf(editor).getNextStartedActivity());
		assertEquals("Image not saved.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void screensHoldTheWakeLockOnlyWhileShown() {
		// Each screen is set up in turn, and the latest wake lock read right after setup is the
		// one that screen took.
		for (Class<? extends Activity> screen : Arrays.asList(Louis_Wood_FrameSelectionActivity.class,
				Louis_Wood_FrameEditorActivity.class, Louis_Wood_GallaryListActivity.class)) {
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
			Phone.idle();
			PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
			assertTrue(lock.isHeld());
			// Pausing must release the lock and resuming must take it again, and the message names
			// the screen that failed.
			controller.pause();
			assertFalse(screen.getSimpleName(), lock.isHeld());
			controller.resume();
			assertTrue(lock.isHeld());
		}
	}

	@Test
	public void optionsMenuHoldsSettings() {
		Louis_Wood_FrameEditorActivity editor = Phone.openEditor();
		RoboMenu menu = new RoboMenu(editor);
		// The menu must inflate a settings item, and selecting it must report the selection as
		// handled.
		assertTrue(editor.onCreateOptionsMenu(menu));
		assertNotNull(menu.findItem(R.id.action_settings));
		assertTrue(editor.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
	}
}
