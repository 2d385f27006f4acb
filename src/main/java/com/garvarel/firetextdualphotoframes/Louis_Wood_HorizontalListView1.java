package com.garvarel.firetextdualphotoframes;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Horizontal strip of adapter items: a drag scrolls it, a tap calls the item click listener with
 * the tapped position.
 */
public class Louis_Wood_HorizontalListView1 extends HorizontalScrollView {
	private final LinearLayout row;
	private BaseAdapter adapter;
	private AdapterView.OnItemClickListener onItemClickListener;

	public Louis_Wood_HorizontalListView1(Context context, AttributeSet attrs) {
		super(context, attrs);
		row = new LinearLayout(context);
		addView(row);
	}

	public void setAdapter(BaseAdapter adapter) {
		this.adapter = adapter;
		row.removeAllViews();
		requestLayout();
	}

	/** The items are made at the first measure, as a list makes them at layout. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Starts at the current child count, so a later measure adds only the items not yet made.
		// Items already in the row are not rebuilt when the adapter's data changes; setAdapter
		// empties the row so a new adapter starts from 0.
		for (int i = row.getChildCount(); adapter != null && i < adapter.getCount(); i++) {
			// A final copy per item, so each click listener keeps its own position.
			final int position = i;
			View item = adapter.getView(position, null, row);
			item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The parent argument is always null here, so a listener must not use it.
					onItemClickListener.onItemClick(null, view, position, adapter.getItemId(position));
				}
			});
			row.addView(item);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		onItemClickListener = listener;
	}
}
