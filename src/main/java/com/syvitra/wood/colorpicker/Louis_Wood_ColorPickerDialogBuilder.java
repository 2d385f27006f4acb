/*
 * Fluent builder around AlertDialog.Builder whose dialog content is a vertical container holding a
 * Louis_Wood_ColorPickerView. Each setter forwards at once to either the dialog builder or the
 * picker view and returns this for chaining. Only the colour field options are stored, and build
 * applies them before creating the dialog.
 */
package com.syvitra.wood.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Builds a dialog holding a colour wheel and, when asked, a hex colour field.
 */
public class Louis_Wood_ColorPickerDialogBuilder {
	private final AlertDialog.Builder builder;
	private final LinearLayout pickerContainer;
	private final Louis_Wood_ColorPickerView colorPickerView;
	private boolean isColorEditVisible;
	private int colorEditTextColor;

	/**
	 * The constructor is private, so with() is the way in. The picker view exists from the start
	 * so that the other setters can configure it.
	 */
	private Louis_Wood_ColorPickerDialogBuilder(Context context) {
		builder = new AlertDialog.Builder(context);
		pickerContainer = new LinearLayout(context);
		pickerContainer.setOrientation(LinearLayout.VERTICAL);
		colorPickerView = new Louis_Wood_ColorPickerView(context);
		pickerContainer.addView(colorPickerView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		builder.setView(pickerContainer);
	}

	public static Louis_Wood_ColorPickerDialogBuilder with(Context context) {
		return new Louis_Wood_ColorPickerDialogBuilder(context);
	}

	public Louis_Wood_ColorPickerDialogBuilder setTitle(int titleId) {
		builder.setTitle(titleId);
		return this;
	}

	public Louis_Wood_ColorPickerDialogBuilder initialColor(int initialColor) {
		colorPickerView.setInitialColor(initialColor);
		return this;
	}

	public Louis_Wood_ColorPickerDialogBuilder wheelType(Louis_Wood_ColorPickerView.WHEEL_TYPE wheelType) {
		// Swapping the renderer clears the view's cached wheel, so the wheel is redrawn in the new
		// style.
		colorPickerView.setRenderer(Louis_Wood_ColorWheelRendererBuilder.getRenderer(wheelType));
		return this;
	}

	public Louis_Wood_ColorPickerDialogBuilder density(int density) {
		colorPickerView.setDensity(density);
		return this;
	}

	public Louis_Wood_ColorPickerDialogBuilder setOnColorChangedListener(Louis_Wood_OnColorChangedListener onColorChangedListener) {
		// Adds rather than replaces: calling it twice keeps both listeners, and each is told of
		// every colour change during a drag.
		colorPickerView.addOnColorChangedListener(onColorChangedListener);
		return this;
	}

	public Louis_Wood_ColorPickerDialogBuilder setOnColorSelectedListener(Louis_Wood_OnColorSelectedListener onColorSelectedListener) {
		colorPickerView.addOnColorSelectedListener(onColorSelectedListener);
		return this;
	}

	public Louis_Wood_ColorPickerDialogBuilder setPositiveButton(CharSequence text, final Louis_Wood_ColorPickerClickListener onClickListener) {
		builder.setPositiveButton(text, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The colour is read when the button is pressed, so it is the one picked last, not
				// the one at setup. It is also passed as a one-element array.
				int selectedColor = colorPickerView.getSelectedColor();
				onClickListener.onClick(dialog, selectedColor, new Integer[] { selectedColor });
			}
		});
		return this;
	}

	public Louis_Wood_ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener onClickListener) {
		builder.setNegativeButton(text, onClickListener);
		return this;
	}

	public Louis_Wood_ColorPickerDialogBuilder showColorEdit(boolean showEdit) {
		isColorEditVisible = showEdit;
		return this;
	}

	/**
	 * The colour is only stored here and reaches the field in build, so it must be set before
	 * build.
	 */
	public Louis_Wood_ColorPickerDialogBuilder setColorEditTextColor(int argb) {
		colorEditTextColor = argb;
		return this;
	}

	public AlertDialog build() {
		// The field goes under the wheel in the container. setColorEdit fills it with the current
		// colour, so initialColor must come before build.
		if (isColorEditVisible) {
			EditText colorEdit = new EditText(pickerContainer.getContext());
			colorEdit.setSingleLine();
			colorEdit.setTextColor(colorEditTextColor);
			pickerContainer.addView(colorEdit);
			colorPickerView.setColorEdit(colorEdit);
		}
		return builder.create();
	}
}
