package com.syvitra.wood.colorpicker;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays the colour circles out in rings around the centre of the target canvas: the ring gives the
 * saturation, the angle the hue. Subclasses choose each circle's size.
 */
public abstract class Louis_Wood_AbsColorWheelRenderer implements Louis_Wood_ColorWheelRenderer {
	protected Louis_Wood_ColorWheelRenderOption colorWheelRenderOption;
	protected List<Louis_Wood_ColorCircle> colorCircleList = new ArrayList<Louis_Wood_ColorCircle>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	/** Radius of a circle on a ring, 0 at the centre to 1 at the rim. */
	protected abstract float circleRadius(float saturation);

	@Override
	public void draw() {
		Louis_Wood_ColorWheelRenderOption option = colorWheelRenderOption;
		// Cleared on every draw so the list matches the bitmap; the picker's touch search reads
		// this list.
		colorCircleList.clear();
		float center = option.targetCanvas.getWidth() / 2f;
		// At least two rings, so rings - 1 below is never zero; a density of 1 or less still gives
		// a centre and a rim.
		int rings = Math.max(option.density, 2);
		for (int ring = 0; ring < rings; ring++) {
			// Ring 0 has saturation 0 and the outer ring 1; with 8 rings, ring 3 gets 3/7 ≈ 0.43.
			float saturation = ring / (float) (rings - 1);
			float radius = saturation * option.maxRadius;
			// One circle at the centre. An outer ring holds about as many circles of spacing
			// 2·cSize as fit its circumference, at least 6: radius 140 and cSize 10 give π·140/10
			// ≈ 43.98, so 43.
			int count = ring == 0 ? 1 : (int) Math.max(6, Math.PI * radius / option.cSize);
			for (int i = 0; i < count; i++) {
				double angle = 2 * Math.PI * i / count;
				float x = center + (float) (radius * Math.cos(angle));
				// Minus because canvas y grows downward, so growing angles run counter-clockwise
				// on screen.
				float y = center - (float) (radius * Math.sin(angle));
				// The angle in degrees, 0 to below 360, is the hue.
				float[] hsv = { (float) Math.toDegrees(angle), saturation, option.lightness };
				Louis_Wood_ColorCircle circle = new Louis_Wood_ColorCircle(x, y, hsv);
				paint.setColor(circle.getColor());
				paint.setAlpha(Math.round(option.alpha * 255));
				option.targetCanvas.drawCircle(x, y, circleRadius(saturation), paint);
				colorCircleList.add(circle);
			}
		}
	}

	@Override
	public void initWith(Louis_Wood_ColorWheelRenderOption colorWheelRenderOption) {
		this.colorWheelRenderOption = colorWheelRenderOption;
	}

	@Override
	public Louis_Wood_ColorWheelRenderOption getRenderOption() {
		if (colorWheelRenderOption == null) {
			colorWheelRenderOption = new Louis_Wood_ColorWheelRenderOption();
		}
		return colorWheelRenderOption;
	}

	@Override
	public List<Louis_Wood_ColorCircle> getColorCircleList() {
		return colorCircleList;
	}
}
