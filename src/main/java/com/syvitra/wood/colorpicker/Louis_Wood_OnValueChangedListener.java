/*
 * Single-method callback that receives a changed value as a float.
 */
package com.syvitra.wood.colorpicker;

public interface Louis_Wood_OnValueChangedListener {
    void onValueChanged(float value);
}
