package com.garvarel.firetextdualphotoframes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * Horizontal strip of adapter items: a drag scrolls it, a tap calls the item click listener with
 * the tapped position.
 */
@SuppressWarnings("deprecation")
public class Louis_Wood_HorizontalListView1 extends Gallery {

	public Louis_Wood_HorizontalListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		setUnselectedAlpha(1f);
	}
}
