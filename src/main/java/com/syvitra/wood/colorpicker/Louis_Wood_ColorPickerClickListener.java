package com.syvitra.wood.colorpicker;

import android.content.DialogInterface;

/**
 * Receives the dialog, the button pressed and an Integer array.
 */
public interface Louis_Wood_ColorPickerClickListener {
    void onClick(DialogInterface dialog, int which, Integer[] position);
}
