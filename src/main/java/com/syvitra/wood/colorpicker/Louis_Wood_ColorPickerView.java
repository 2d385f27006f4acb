/*
 * Draws a wheel of colour circles into a cached bitmap through a pluggable renderer. A down or
 * move picks the renderer's circle nearest the finger, selects its colour, tells the change
 * listeners and writes the hex into the optional field. An up tells the selection listeners. Typed
 * text that parses as a colour becomes the selection without marking a circle. Changing the
 * renderer or the density clears the cache, and the next draw or touch rebuilds it.
 */
package com.syvitra.wood.colorpicker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of colour circles drawn by a renderer; a touch selects the nearest circle's colour.
 * With a colour field the selected colour shows there as hex, and a valid hex typed there is
 * selected.
 */
public class Louis_Wood_ColorPickerView extends View {

	public enum WHEEL_TYPE {
		FLOWER, CIRCLE
	}

	private Louis_Wood_ColorWheelRenderer renderer;
	/**
	 * Number of rings the renderer lays out; drawColorWheel also derives the wheel margin and the
	 * circle size from it.
	 */
	private int density = 8;
	private int selectedColor;
	/**
	 * This is null when the selection came from typed text or setInitialColor, so no selector ring
	 * is drawn.
	 */
	private Louis_Wood_ColorCircle currentColorCircle;
	private Bitmap colorWheel;
	private EditText colorEdit;
	private final Paint selectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final List<Louis_Wood_OnColorChangedListener> colorChangedListeners = new ArrayList<Louis_Wood_OnColorChangedListener>();
	private final List<Louis_Wood_OnColorSelectedListener> colorSelectedListeners = new ArrayList<Louis_Wood_OnColorSelectedListener>();

	public Louis_Wood_ColorPickerView(Context context) {
		super(context);
		selectorPaint.setStyle(Paint.Style.STROKE);
		selectorPaint.setStrokeWidth(3);
		selectorPaint.setColor(Color.BLACK);
		setRenderer(Louis_Wood_ColorWheelRendererBuilder.getRenderer(WHEEL_TYPE.FLOWER));
	}

	public void setRenderer(Louis_Wood_ColorWheelRenderer renderer) {
		this.renderer = renderer;
		colorWheel = null;
		invalidate();
	}

	public void setDensity(int density) {
		this.density = density;
		colorWheel = null;
		invalidate();
	}

	public void setInitialColor(int color) {
		// Setting the initial colour tells no listener and redraws nothing.
		selectedColor = color;
	}

	public int getSelectedColor() {
		return selectedColor;
	}

	public void addOnColorChangedListener(Louis_Wood_OnColorChangedListener listener) {
		colorChangedListeners.add(listener);
	}

	public void addOnColorSelectedListener(Louis_Wood_OnColorSelectedListener listener) {
		colorSelectedListeners.add(listener);
	}

	public void setColorEdit(EditText colorEdit) {
		this.colorEdit = colorEdit;
		colorEdit.setText(toHex(selectedColor));
		colorEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				try {
					int color = Color.parseColor(s.toString());
					// This check also stops a loop: the setText in onTouchEvent fires this watcher
					// with the colour just selected, which is then ignored, so the touched circle
					// stays marked.
					if (color != selectedColor) {
						currentColorCircle = null;
						setSelectedColor(color);
					}
				} catch (IllegalArgumentException e) {
					// not a colour (yet)
				}
			}
		});
	}

	private static String toHex(int color) {
		// Gives eight hex digits with alpha first; e.g. opaque red 0xFFFF0000 becomes #FFFF0000.
		return String.format("#%08X", color);
	}

	private void setSelectedColor(int color) {
		selectedColor = color;
		for (Louis_Wood_OnColorChangedListener listener : colorChangedListeners) {
			listener.onColorChanged(color);
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The view is square: it takes the width, capped by the height unless the height is
		// unspecified. E.g. a width of 600 with a height limit of 400 gives 400 by 400.
		int size = MeasureSpec.getSize(widthMeasureSpec);
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(size, size);
	}

	/** Draws the wheel through the renderer at the given density, once a size. */
	private void drawColorWheel() {
		int size = Math.min(getWidth(), getHeight());
		colorWheel = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Louis_Wood_ColorWheelRenderOption option = renderer.getRenderOption();
		option.density = density;
		// With density 8 and size 400, maxRadius is 200 - 25 = 175 and cSize is 175 / 7 / 2 =
		// 12.5, which leaves a margin at the rim for the outer circles.
		option.maxRadius = size / 2f - size / (2f * density);
		option.cSize = option.maxRadius / (density - 1) / 2;
		option.strokeWidth = option.cSize * Louis_Wood_ColorWheelRenderer.GAP_PERCENTAGE * 4;
		option.alpha = 1f;
		option.lightness = 1f;
		option.targetCanvas = new Canvas(colorWheel);
		// The option is filled before initWith and draw, which read it and rebuild the circle list
		// that touches search.
		renderer.initWith(option);
		renderer.draw();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (getWidth() == 0) {
			return;
		}
		// The wheel is also rebuilt when the smaller side changes, since circle positions depend
		// on the size.
		if (colorWheel == null || colorWheel.getWidth() != Math.min(getWidth(), getHeight())) {
			drawColorWheel();
		}
		canvas.drawBitmap(colorWheel, 0, 0, null);
		if (currentColorCircle != null) {
			canvas.drawCircle(currentColorCircle.getX(), currentColorCircle.getY(),
					renderer.getRenderOption().cSize, selectorPaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			if (colorWheel == null) {
				drawColorWheel();
			}
			Louis_Wood_ColorCircle nearest = null;
			for (Louis_Wood_ColorCircle circle : renderer.getColorCircleList()) {
				// Strict less-than keeps the first of circles that are equally near.
				if (nearest == null || circle.sqDist(event.getX(), event.getY()) < nearest.sqDist(event.getX(), event.getY())) {
					nearest = circle;
				}
			}
			currentColorCircle = nearest;
			setSelectedColor(nearest.getColor());
			if (colorEdit != null) {
				colorEdit.setText(toHex(selectedColor));
			}
			return true;
		case MotionEvent.ACTION_UP:
			for (Louis_Wood_OnColorSelectedListener listener : colorSelectedListeners) {
				listener.onColorSelected(selectedColor);
			}
			return true;
		}
		return super.onTouchEvent(event);
	}
}
