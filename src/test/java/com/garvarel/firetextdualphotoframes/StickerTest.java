/*
 * Tests stickers placed on the editor area: adding one from the sticker strip, the edit mode that
 * shows its controls, and the delete, move and opacity controls reached by touches at fixed area
 * coordinates. The area is 320 x 240 and a new sticker lands at its centre (160, 120), so the
 * control points used, such as (110, 70) and (110, 170), depend on that layout. Edit mode is
 * detected by rendering a sticker and looking for the top control's colour.
 */
package com.garvarel.firetextdualphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.syvitra.wood.sticker.Louis_Wood_StickerViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
	/** Colour of the top control, drawn only in edit mode. */
	private static final int TOP_CONTROL = 0xFF1976D2;
	private Louis_Wood_FrameEditorActivity editor;
	private RelativeLayout area;

	@Before
	public void setUp() {
		Phone.prepare();
		editor = Phone.openEditor();
		area = editor.findViewById(R.id.flEditor);
	}

	/** Taps the first sticker of the strip; the sticker lands at the centre of the 320 x 240 area. */
	private Louis_Wood_StickerViews addSticker() {
		Louis_Wood_HorizontalListView1 strip = editor.findViewById(R.id.Horizontal_stickerView);
		// Opens the strip only while it is hidden, so a second call reuses the strip already
		// shown.
		if (strip.getVisibility() != View.VISIBLE) {
			editor.findViewById(R.id.iv_sticker).performClick();
			Phone.idle();
		}
		View item = ((ViewGroup) strip.getChildAt(0)).getChildAt(0);
		Phone.tap(strip, item.getWidth() / 2f, item.getHeight() / 2f);
		// The new sticker is the last child added to the area.
		return (Louis_Wood_StickerViews) area.getChildAt(area.getChildCount() - 1);
	}

	private static int[] drawn(View view) {
		// Each sticker spans the whole area, so index y * 320 + x in the returned pixels addresses
		// area coordinates.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		int[] pixels = new int[view.getWidth() * view.getHeight()];
		bitmap.getPixels(pixels, 0, view.getWidth(), 0, 0, view.getWidth(), view.getHeight());
		return pixels;
	}

	private static boolean inEdit(Louis_Wood_StickerViews sticker) {
		for (int pixel : drawn(sticker)) {
			if (pixel == TOP_CONTROL) {
				return true;
			}
		}
		return false;
	}

	private static void drag(View view, float fromX, float fromY, float toX, float toY) {
		Phone.touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
		Phone.touch(view, MotionEvent.ACTION_MOVE, toX, toY);
		Phone.touch(view, MotionEvent.ACTION_UP, toX, toY);
		Phone.idle();
	}

	@Test
	public void stripTapAddsStickerInEditModeAndDeleteControlRemovesIt() {
		int before = area.getChildCount();
		Louis_Wood_StickerViews sticker = addSticker();
		assertEquals(before + 1, area.getChildCount());
		assertTrue(inEdit(sticker));

		// (110, 70) is where a fresh sticker's delete control sits, so tapping it removes the
		// sticker again.
		Phone.tap(area, 110, 70);
		assertEquals(before, area.getChildCount());
	}

	@Test
	public void newStickerTakesEditModeAndATouchGivesItBack() {
		Louis_Wood_StickerViews first = addSticker();
		// Dragging from the centre to (60, 120) moves the first sticker 100 to the left, out from
		// under the second.
		drag(area, 160, 120, 60, 120);
		Louis_Wood_StickerViews second = addSticker();
		assertFalse(inEdit(first));
		assertTrue(inEdit(second));

		// Touching the first sticker at its new place gives edit mode back to it and takes it from
		// the second.
		Phone.tap(area, 60, 120);
		assertTrue(inEdit(first));
		assertFalse(inEdit(second));
	}

	@Test
	public void dragMovesTheStickerAndTouchOffItReachesThePhotoSlot() {
		Louis_Wood_StickerViews sticker = addSticker();
		// The centre colour before the drag must reappear 40 right and 30 down at (200, 150),
		// while (130, 90) no longer shows it.
		int picture = drawn(sticker)[120 * 320 + 160];
		drag(area, 160, 120, 200, 150);
		int[] pixels = drawn(sticker);
		assertEquals(picture, pixels[150 * 320 + 200]);
		assertNotEquals(picture, pixels[90 * 320 + 130]);

		// (20, 20) misses the sticker, so the touch reaches the photo slot below it, which starts
		// the album list for a result.
		Phone.tap(area, 20, 20);
		assertEquals(Louis_Wood_GallaryListActivity.class.getName(),
				shadowOf(editor).getNextStartedActivityForResult().intent.getComponent().getClassName());
	}

	@Test
	public void opacityControlStepsAlphaDownThenBackToFull() {
		Louis_Wood_StickerViews sticker = addSticker();
		// (110, 170) is the opacity control, and one tap lowers alpha from 255 to 204, which is 80
		// percent.
		Phone.tap(area, 110, 170);
		assertEquals(204, drawn(sticker)[120 * 320 + 160] >>> 24);
		// Four more taps step on and wrap back to 255, so the opacity cycle has five states.
		for (int i = 0; i < 4; i++) {
			Phone.tap(area, 110, 170);
		}
		assertEquals(255, drawn(sticker)[120 * 320 + 160] >>> 24);
	}
}
