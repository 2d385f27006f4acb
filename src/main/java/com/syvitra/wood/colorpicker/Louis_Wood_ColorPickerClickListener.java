package com.syvitra.wood.colorpicker;

import android.content.DialogInterface;

/**
 * Receives the dialog, the selected color and the colors picked.
 */
public interface Louis_Wood_ColorPickerClickListener {
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
