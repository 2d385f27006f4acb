/*
 * Single-method callback that receives a new color as an int.
 */
package com.syvitra.wood.colorpicker;

public interface Louis_Wood_OnColorChangedListener {
    void onColorChanged(int newColor);
}
