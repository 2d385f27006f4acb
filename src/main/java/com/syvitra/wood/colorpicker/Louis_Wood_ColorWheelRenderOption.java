/*
 * Plain mutable set of public fields passed to a wheel renderer, with Java defaults and no
 * validation.
 */
package com.syvitra.wood.colorpicker;

import android.graphics.Canvas;

public class Louis_Wood_ColorWheelRenderOption {
    public Canvas targetCanvas;
    public float strokeWidth;
    public float maxRadius;
    public float cSize;
    public int density;
    public float alpha;
    public float lightness;
}
