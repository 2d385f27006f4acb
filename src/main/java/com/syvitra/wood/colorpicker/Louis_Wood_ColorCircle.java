/*
 * Holds one wheel circle's centre and its colour, which is converted from HSV once, at
 * construction.
 */
package com.syvitra.wood.colorpicker;

import android.graphics.Color;

/**
 * One colour circle of the wheel: its centre and its colour.
 */
public class Louis_Wood_ColorCircle {
	private final float x, y;
	private final int color;

	public Louis_Wood_ColorCircle(float x, float y, float[] hsv) {
		this.x = x;
		this.y = y;
		this.color = Color.HSVToColor(hsv);
	}

	public int getColor() {
		return color;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	/**
	 * Squared distance is enough to compare which circle is nearer, with no square root; e.g. a
	 * circle at (3,4) and the point (0,0) give 25.
	 */
	public double sqDist(float x, float y) {
		double dx = this.x - x;
		double dy = this.y - y;
		return dx * dx + dy * dy;
	}
}
