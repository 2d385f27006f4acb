/*
 * Fills the shared imgList with the absolute path of every file in a folder named after the
 * app_name string on external storage, then shows those paths in a grid. The list is static so
 * that the creation viewer can page through the same paths by position.
 */
package com.garvarel.firetextdualphotoframes;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.syvitra.wood.adapter.Louis_Wood_MyCreationAdapter;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid of the creations saved in the app's folder on external storage.
 */
public class Louis_Wood_My_CreationActivity extends Activity {
	public static ArrayList<String> imgList = new ArrayList<String>();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.louis_wood_activity_my_creation);

		findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The list is cleared on each create so that entries from earlier visits don't pile up.
		imgList.clear();
		File[] files = new File(Environment.getExternalStorageDirectory() + "/"
				+ getResources().getString(R.string.app_name)).listFiles();
		// listFiles returns null when the folder is missing or can't be read, and the list then
		// stays empty.
		if (files != null) {
			for (File file : files) {
				imgList.add(file.getAbsolutePath());
			}
		}

		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		((GridView) findViewById(R.id.gridView)).setAdapter(new Louis_Wood_MyCreationAdapter(this, imgList, imageLoader));
	}
}
