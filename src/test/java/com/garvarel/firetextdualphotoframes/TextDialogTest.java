/*
 * Tests the editor's text dialog: the empty-text check, adding a text sticker, the font spinner
 * and the colour picker with its wheel and hex field. setUp opens the editor and presses the text
 * button, keeping the dialog and its text field, so each test starts with the dialog showing. The
 * picker is an AlertDialog whose custom view holds a LinearLayout with the wheel first and the hex
 * field second, and child() finds them by position. The last test draws each wheel type directly,
 * without any dialog.
 */
package com.garvarel.firetextdualphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.syvitra.wood.colorpicker.Louis_Wood_ColorCircle;
import com.syvitra.wood.colorpicker.Louis_Wood_ColorPickerView;
import com.syvitra.wood.colorpicker.Louis_Wood_ColorWheelRenderer;
import com.syvitra.wood.colorpicker.Louis_Wood_ColorWheelRendererBuilder;
import com.syvitra.wood.sticker.Louis_Wood_StickerViews;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TextDialogTest {
	private Louis_Wood_FrameEditorActivity editor;
	private Dialog dialog;
	private EditText text;

	@Before
	public void setUp() {
		Phone.prepare();
		editor = Phone.openEditor();
		editor.findViewById(R.id.iv_text).performClick();
		Phone.idle();
		// The latest dialog shown is the text dialog the text button opened.
		dialog = ShadowDialog.getLatestDialog();
		text = dialog.findViewById(R.id.tatootext);
	}

	/** Opens the colour picker from the text dialog. */
	private AlertDialog openPicker() {
		dialog.findViewById(R.id.imgtextcolor).performClick();
		Phone.idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/** The picker's wheel (0) or hex field (1). */
	private static View child(AlertDialog picker, int index) {
		// android.R.id.custom is the AlertDialog's container for a custom view, and its first
		// child is the picker's layout.
		return ((LinearLayout) ((ViewGroup) picker.findViewById(android.R.id.custom)).getChildAt(0)).getChildAt(index);
	}

	@Test
	public void okWithEmptyTextAsksForTextAndKeepsTheDialog() {
		dialog.findViewById(R.id.llokbutton).performClick();
		assertEquals("Please add text.", ShadowToast.getTextOfLatestToast());
		// The dialog stays open, so text can still be entered after the toast.
		assertTrue(dialog.isShowing());
	}

	@Test
	public void okWithTextAddsATextStickerAndCloses() {
		RelativeLayout area = editor.findViewById(R.id.flEditor);
		int before = area.getChildCount();
		text.setText("Hello");
		dialog.findViewById(R.id.llokbutton).performClick();
		Phone.idle();
		assertFalse(dialog.isShowing());
		assertEquals(before + 1, area.getChildCount());
		// The new sticker is appended after the existing children, so it sits at index before.
		assertTrue(area.getChildAt(before) instanceof Louis_Wood_StickerViews);
	}

	@Test
	public void fontPickedInTheSpinnerSetsTheTypeface() {
		text.setText("iiiiWWWW");
		// Narrow i and wide W make the width depend on the typeface, so a font change moves the
		// measured width by more than 0.5.
		float before = text.getPaint().measureText("iiiiWWWW");
		Spinner fonts = dialog.findViewById(R.id.buttonchange);
		fonts.setSelection(1);
		Phone.idle();
		assertNotEquals(before, text.getPaint().measureText("iiiiWWWW"), 0.5f);
	}

	@Test
	public void touchOnTheWheelAndOkSetsThatColourOnTheText() {
		AlertDialog picker = openPicker();
		View wheel = child(picker, 0);
		// The test expects the wheel's right edge at mid height to pick pure red.
		Phone.touch(wheel, MotionEvent.ACTION_DOWN, wheel.getWidth() - 1, wheel.getHeight() / 2f);
		Phone.touch(wheel, MotionEvent.ACTION_UP, wheel.getWidth() - 1, wheel.getHeight() / 2f);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertEquals(Color.RED, text.getCurrentTextColor());
	}

	@Test
	public void hexTypedInThePickerSelectsThatColour() {
		AlertDialog picker = openPicker();
		((EditText) child(picker, 1)).setText("#FF00FF00");
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		assertEquals(Color.GREEN, text.getCurrentTextColor());
	}

	@Test
	public void bothWheelTypesDrawTheirCircles() {
		for (Louis_Wood_ColorPickerView.WHEEL_TYPE type : Louis_Wood_ColorPickerView.WHEEL_TYPE.values()) {
			Louis_Wood_ColorPickerView view = new Louis_Wood_ColorPickerView(editor);
			Louis_Wood_ColorWheelRenderer renderer = Louis_Wood_ColorWheelRendererBuilder.getRenderer(type);
			view.setRenderer(renderer);
			// With density 6, each wheel type must produce more than 6 circles.
			view.setDensity(6);
			view.layout(0, 0, 200, 200);
			Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
			view.draw(new Canvas(bitmap));
			assertTrue(renderer.getColorCircleList().size() > 6);
			for (Louis_Wood_ColorCircle circle : renderer.getColorCircleList()) {
				// Each circle's centre pixel must carry the circle's colour, so the renderer's
				// list matches what it drew.
				assertEquals(circle.getColor(), bitmap.getPixel((int) circle.getX(), (int) circle.getY()));
			}
		}
	}
}
