package com.syvitra.wood.colorpicker;

/**
 * Circles of one size on every ring.
 */
public class Louis_Wood_SimpleColorWheelRenderer extends Louis_Wood_AbsColorWheelRenderer {

	@Override
	protected float circleRadius(float saturation) {
		// One size on every ring: cSize less the stroke width.
		return colorWheelRenderOption.cSize - colorWheelRenderOption.strokeWidth;
	}
}
