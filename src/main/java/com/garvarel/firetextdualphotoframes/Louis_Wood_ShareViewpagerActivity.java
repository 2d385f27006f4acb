/*
 * Shows each path in Louis_Wood_My_CreationActivity.imgList as one page, starting at the
 * "position" extra. The pager builds pages through the anonymous adapter as they come near and
 * removes them when they leave its window. Each page change stores the shown path in
 * Louis_Wood_FileUtils.viewUri, and the share button reads the path back from there.
 */
package com.garvarel.firetextdualphotoframes;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.syvitra.wood.util.Louis_Wood_FileUtils;

/**
 * Pages through the saved creations from the one tapped; share sends the one shown.
 */
public class Louis_Wood_ShareViewpagerActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.louis_wood_activity_share_viewpager);

		ViewPager viewPager = (ViewPager) findViewById(R.id.viewPager);
		viewPager.setAdapter(new PagerAdapter() {

			@Override
			public int getCount() {
				return Louis_Wood_My_CreationActivity.imgList.size();
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the ImageView itself as the page key, so a view matches
				// its key only by identity.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				ImageView imageView = new ImageView(Louis_Wood_ShareViewpagerActivity.this);
				imageView.setImageBitmap(BitmapFactory.decodeFile(Louis_Wood_My_CreationActivity.imgList.get(position)));
				container.addView(imageView);
				return imageView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// A plain path parses to a uri with no scheme, and getPath returns that same path,
				// which is what shareImage needs.
				Louis_Wood_FileUtils.viewUri = Uri.parse(Louis_Wood_My_CreationActivity.imgList.get(position));
			}
		});
		// This is called after the adapter and the listener are set, so the pager has pages to
		// show and the listener can hear the selection.
		viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));

		findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Louis_Wood_ShareActivity.shareImage(Louis_Wood_ShareViewpagerActivity.this,
						Louis_Wood_FileUtils.viewUri.getPath());
			}
		});
	}
}
