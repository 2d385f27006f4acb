package com.garvarel.firetextdualphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.IOException;
import java.io.InputStream;

public class Louis_Wood_FrameSelectionActivity extends Activity {
	String[] files, imageUrls;
	AssetManager assetManager;
	Louis_Wood_HorizontalListView1 Horizontal_frameview;
	ImageView imageViewBack, iv_zoomframe, btnDone;
	public static int collage_id = 1;
	/**
	 * Holds the frame currently shown in the preview; it is static, so it outlives this activity
	 * instance, and each selection replaces it.
	 */
	public static Bitmap bitmap = null;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	public static String iname;

	ImageLoader imageLoader;
	DisplayImageOptions options;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.louis_wood_activity_frameselection);

		initImageLoader();

		Horizontal_frameview = (Louis_Wood_HorizontalListView1) findViewById(R.id.Horizontal_frameview);
		imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
		iv_zoomframe = (ImageView) findViewById(R.id.iv_zoomframe);
		btnDone = (ImageView) findViewById(R.id.btnDone);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		edit = prefs.edit();

		// Per-call options for the thumbnails that override the loader defaults: ic_empty stands
		// in while loading, for an empty URI and on failure, corners are rounded by 6 pixels, and
		// RGB_565 stores 2 bytes per pixel instead of 4.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_empty)
				.showImageForEmptyUri(R.drawable.ic_empty)
				.displayer(new RoundedBitmapDisplayer(6))
				.showImageOnFail(R.drawable.ic_empty).cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();

		// getImage must run before the default frame is decoded below, because it is also what
		// assigns assetManager; if listing the folder throws, the trace is printed and imageUrls
		// stays null.
		try {
			imageUrls = getImage();
		} catch (IOException e) {
			e.printStackTrace();
		}

		/* Show the first frame in the zoomed view by default */

		bitmap = getBitmapFromAsset(assetManager, "frames/frame1.png");

		// getBitmapFromAsset returns null when frame1.png cannot be opened or decoded, which
		// leaves the preview empty.
		iv_zoomframe.setImageBitmap(bitmap);
		imageViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// Each touch starts the editor, and returning false leaves the touch unconsumed.
		btnDone.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				Intent ii = new Intent(
						Louis_Wood_FrameSelectionActivity.this,
						Louis_Wood_FrameEditorActivity.class);

				startActivity(ii);
				return false;
			}
		});

		Horizontal_frameview
				.setAdapter(new ImageAdapter(Louis_Wood_FrameSelectionActivity.this));

		Horizontal_frameview
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {

						// Stores the tapped index with an s prefix, e.g. position 2 gives "s2".
						edit.putString("name", "s" + position);

						String imagename = imageUrls[position];
						iname = imagename
								.substring(imagename.lastIndexOf("/") + 1);
						edit.putString("position", iname);

						// commit writes both keys synchronously before the preview is decoded
						// again.
						edit.commit();
						bitmap = getBitmapFromAsset(assetManager, "frames/"
								+ iname);

						iv_zoomframe.setImageBitmap(bitmap);

					}
				});

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
	}

	PowerManager.WakeLock wl;
	@Override
	protected void onResume() {
		super.onResume();
		// The lock is acquired on each resume and released on each pause. It is only created in
		// onCreate, so it must be built before the first onResume.
		wl.acquire();
	}

	@Override
	protected void onPause() {
		wl.release();
		super.onPause();
	}
	private String[] getImage() throws IOException {
		assetManager = getAssets();
		files = assetManager.list("frames");
		for (int i = 0; i < files.length; i++) {

			files[i] = "assets://frames/" + files[i];
		}

		return files;
	}

	/**
	 * Configures the process-wide ImageLoader singleton with a weak-reference memory cache and
	 * defaults that fade each image in over 400 ms; the thumbnail options built in onCreate
	 * override these defaults.
	 */
	private void initImageLoader() {
		// Create default options which will be used for every
		// displayImage(...) call if no options will be passed to this method
		DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
				.cacheInMemory().cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565)
				.displayer(new FadeInBitmapDisplayer(400)).build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.memoryCache(new WeakMemoryCache())
				.defaultDisplayImageOptions(defaultOptions)
				.build();
		imageLoader = ImageLoader.getInstance();
		imageLoader.init(config);
	}

	/**
	 * Feeds the strip one thumbnail per entry of imageUrls and uses the position as the item id.
	 */
	public class ImageAdapter extends BaseAdapter {
		private LayoutInflater inflater = null;
		public Activity activity;

		public ImageAdapter(Activity activity) {
			this.activity = activity;
			inflater = this.activity.getLayoutInflater();
			DisplayMetrics displayMetrics = this.activity.getResources()
					.getDisplayMetrics();
			int screen_width = displayMetrics.widthPixels;
			// Half the screen width, e.g. 540 on a display 1080 pixels wide.
			width = screen_width / 2;
		}

		public int getCount() {
			return imageUrls.length;
		}

		int width;

		public Object getItem(int position) {
			return imageUrls[position];
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

			// Inflates a row only when no recycled view is offered, and keeps its child views in a
			// ViewHolder tag so that recycled rows skip the findViewById lookups.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.louis_wood_raw_item, null);
				holder.linear = (LinearLayout) convertView
						.findViewById(R.id.linear);
				holder.imageView = (ImageView) convertView
						.findViewById(R.id.image);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Loading is asynchronous: ic_empty is shown first and is replaced by the decoded
			// thumbnail when it is ready.
			imageLoader.displayImage(imageUrls[position], holder.imageView,
					options);

			Log.d("adapterlog", imageUrls[position]);
			return convertView;
		}

		public class ViewHolder {
			ImageView imageView;
			LinearLayout linear;
		}
	}

	public static Bitmap getBitmapFromAsset(AssetManager mgr, String path) {
		InputStream is = null;
		Bitmap bitmap = null;
		try {
			is = mgr.open(path);
			bitmap = BitmapFactory.decodeStream(is);
		} catch (final IOException e) {
			bitmap = null;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return bitmap;
	}
}
