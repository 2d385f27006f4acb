/*
 * Maps a wheel type to a new renderer instance. CIRCLE gives the simple renderer and FLOWER the
 * flower one. Any other value throws IllegalArgumentException, and a null type fails in the switch
 * itself.
 */
package com.syvitra.wood.colorpicker;

public class Louis_Wood_ColorWheelRendererBuilder {

    public static Louis_Wood_ColorWheelRenderer getRenderer(Louis_Wood_ColorPickerView.WHEEL_TYPE wheelType) {
    	Louis_Wood_AbsColorWheelRenderer renderer;
        switch (wheelType) {
            case CIRCLE:
                renderer = new Louis_Wood_SimpleColorWheelRenderer();
                break;
            case FLOWER:
                renderer = new Louis_Wood_FlowerColorWheelRenderer();
                break;
            default:
                throw new IllegalArgumentException("wrong WHEEL_TYPE");
        }

        return renderer;

    }
}
