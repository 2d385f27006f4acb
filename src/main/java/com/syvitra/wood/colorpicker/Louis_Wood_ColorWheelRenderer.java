/*
 * Renderer contract: settings go in through initWith and come back via getRenderOption; draw
 * renders, and getColorCircleList exposes the circles.
 */
package com.syvitra.wood.colorpicker;

import java.util.List;

public interface Louis_Wood_ColorWheelRenderer {
    public final static float GAP_PERCENTAGE = 0.025f;

    void draw();

    void initWith(Louis_Wood_ColorWheelRenderOption colorWheelRenderOption);

    Louis_Wood_ColorWheelRenderOption getRenderOption();

    List<Louis_Wood_ColorCircle> getColorCircleList();
}
