package com.syvitra.wood.colorpicker;

/**
 * Circles that grow from the centre to the rim, like petals.
 */
public class Louis_Wood_FlowerColorWheelRenderer extends Louis_Wood_AbsColorWheelRenderer {

	@Override
	protected float circleRadius(float saturation) {
		// Grows from half a cSize at the centre to one and a half at the rim, less the gap.
		return colorWheelRenderOption.cSize * (0.5f + saturation) * (1 - GAP_PERCENTAGE);
	}
}
