/*
 * Pairs a path string with an availability flag, both public and mutable.
 */
package com.syvitra.wood.sticker;

public class Louis_Wood_HsItem {
	public String path;
	public boolean isAvailable;

	public Louis_Wood_HsItem(String path, boolean isAvail) {
		this.path = path;
		this.isAvailable = isAvail;
	}
}
