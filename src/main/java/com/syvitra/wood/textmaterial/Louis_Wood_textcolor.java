/*
 * Callback that receives the chosen color and the full color array from a dialog.
 */
package com.syvitra.wood.textmaterial;

import android.content.DialogInterface;

public interface Louis_Wood_textcolor {
	public void onColorSelected(DialogInterface dialog, int selectedColor,
			Integer[] allColors);
}
