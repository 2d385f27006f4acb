/*
 * Callback that receives one selected integer value.
 */
package com.syvitra.wood.textmaterial;

public interface Louis_Wood_textdata {
	public void onValueSelected(int passedNumber);
}
