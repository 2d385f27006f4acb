/*
 * Single-method callback that receives the selected color as an int.
 */
package com.syvitra.wood.colorpicker;

public interface Louis_Wood_OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
