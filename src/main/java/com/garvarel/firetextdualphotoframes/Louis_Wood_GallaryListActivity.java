/*
 * Lists the device's image albums, one row per media-store bucket with a sample image, its path,
 * date and photo count, and takes the user into the photos of a chosen album. onCreate clears the
 * static album list and starts LoadAlbums. LoadAlbums shows a progress dialog and runs the bucket
 * query on a background thread, then builds the adapter and click handler back on the UI thread.
 * Tapping a row refills the shared Louis_Wood_FileUtils.cursorData with that album's images before
 * opening Louis_Wood_GallaryPhotosActivity, and an OK result from that screen is passed back to
 * this activity's own caller.
 */
package com.garvarel.firetextdualphotoframes;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.syvitra.wood.adapter.Louis_Wood_GallarylistAdapter;
import com.syvitra.wood.model.Louis_Wood_GalleryPhotoAlbum;
import com.syvitra.wood.model.Louis_Wood_MediaType;
import com.syvitra.wood.util.Louis_Wood_FileUtils;
import com.syvitra.wood.util.Louis_Wood_Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class Louis_Wood_GallaryListActivity extends Activity {
	/**
	 * Request code for the photos screen; onActivityResult acts only on this code.
	 */
	public static final int RESULT_FROM_GALLARY = 1;
	ListView listView;
	/**
	 * Set to the running instance in onCreate and returned by gallary(); being static, it points
	 * at the most recently created instance.
	 */
	public static Louis_Wood_GallaryListActivity gallaryList;
	Louis_Wood_GallarylistAdapter adapter;
	/**
	 * Filled by getPhotoList on the background thread, then read by the adapter and the row click
	 * handler on the UI thread.
	 */
	public static ArrayList<Louis_Wood_GalleryPhotoAlbum> arrayListAlbums = new ArrayList<Louis_Wood_GalleryPhotoAlbum>();
	ProgressDialog pd = null;
	public static Uri images;

	public static ImageLoader imgLoader = null;

	ImageView imageViewBack;
	TextView textViewTitle;
	Typeface typefaceTitle;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.louis_wood_activity_gallary_list);
		AdView banAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest1 = new AdRequest.Builder().build();

		// Start loading the ad.
		banAdView.loadAd(adRequest1);

		typefaceTitle = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), Louis_Wood_FileUtils.appFontTitle);
		initImageLoader();

		listView = (ListView) findViewById(R.id.listView);
		textViewTitle = (TextView) findViewById(R.id.textViewTitle);
		imageViewBack = (ImageView) findViewById(R.id.imageViewBack);

		gallaryList = this;

		textViewTitle.setTypeface(typefaceTitle);

		imageViewBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// The list is static and outlives instances, so it is cleared before each reload to keep
		// albums from being added twice.
		arrayListAlbums.clear();

		// load the data
		new LoadAlbums().execute();

		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wl = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK, "DoNotDimScreen");
	}

	PowerManager.WakeLock wl;
	@Override
	protected void onResume() {
		super.onResume();
		wl.acquire();
	}

	@Override
	protected void onPause() {
		wl.release();
		super.onPause();
	}
	public static Louis_Wood_GallaryListActivity gallary() {
		return gallaryList;
	}

	/**
	 * Sets up the shared ImageLoader with memory and disc caching, and resets each view before a
	 * new load so a recycled row does not briefly show another album's picture; this loader is
	 * passed to the list adapter.
	 */
	private void initImageLoader() {
		/********************************* Universal Image Loader **************************************/
		imgLoader = ImageLoader.getInstance();

		DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisc(true).resetViewBeforeLoading(true)
				.build();

		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this).defaultDisplayImageOptions(displayOptions).build();

		imgLoader.init(config);
		/********************************* Universal Image Loader **************************************/

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Acts only on an OK result for RESULT_FROM_GALLARY, which it passes up as this activity's
		// own OK result before closing; any other result or request code is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case RESULT_FROM_GALLARY:
				setResult(RESULT_OK);
				finish();
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Runs on the LoadAlbums background thread and appends one Louis_Wood_GalleryPhotoAlbum per
	 * bucket to arrayListAlbums.
	 */
	private void getPhotoList() {
		String[] PROJECTION_BUCKET = { ImageColumns.BUCKET_ID,
				ImageColumns.BUCKET_DISPLAY_NAME, ImageColumns.DATE_TAKEN,
				ImageColumns.DATA, ImageColumns._ID };

		/* Select the latest images among a bucket */
		String BUCKET_GROUP_BY = "1) GROUP BY 1,(2";

		/* Latest images */
		String BUCKET_ORDER_BY = "MAX(datetaken) DESC";

		images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

		Log.v("uri6", "" + images);

		// The provider wraps the selection in parentheses, so the clause reads (1) GROUP BY 1,(2):
		// every row matches, and rows are grouped by the first two projected columns, bucket id
		// and display name, giving one row per bucket. Ordering by MAX(datetaken) puts the bucket
		// with the newest photo first.
		Cursor cur = getContentResolver().query(images, PROJECTION_BUCKET,
				BUCKET_GROUP_BY, null, BUCKET_ORDER_BY);

		// An empty result skips the loop and leaves the list empty.
		if (cur.moveToFirst()) {
			int bucketColumn = cur
					.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME);

			int dateColumn = cur.getColumnIndex(ImageColumns.DATE_TAKEN);
			int dataColumn = cur.getColumnIndex(ImageColumns.DATA);
			int bucketIdColumn = cur.getColumnIndex(ImageColumns.BUCKET_ID);

			int mediaColumn = cur.getColumnIndex(ImageColumns._ID);

			do {
				String bucket = cur.getString(bucketColumn);
				String date = cur.getString(dateColumn);
				String data = cur.getString(dataColumn);
				// The bucket id is read as an int and widened to long.
				long bucketId = cur.getInt(bucketIdColumn);

				int imageID = cur.getInt(mediaColumn);

				// Builds the content URI of the row's image by appending its _ID, e.g. id 42 gives
				// the external images URI followed by /42.
				Uri imguri = Uri.withAppendedPath(
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Integer
								.toString(imageID));

				// Buckets with a null or empty display name are dropped.
				if (bucket != null && bucket.length() > 0) {
					Louis_Wood_GalleryPhotoAlbum objAlbum = new Louis_Wood_GalleryPhotoAlbum();
					objAlbum.setbucketId(bucketId);
					objAlbum.setbucket(bucket);
					objAlbum.setdate(date);
					objAlbum.setdata(data);
					objAlbum.setUri(imguri.toString());
					// This runs one more count query for each bucket.
					objAlbum.setTotalCount(photoCountByAlbum(bucket));
					Log.d("contrd", bucket + "");
					arrayListAlbums.add(objAlbum);
				}
			} while (cur.moveToNext());
		}

		cur.close();
	}

	/**
	 * Counts the external images whose display name equals bucketName. Returns 0 when nothing
	 * matches or when anything in the try block throws; the cursor is closed on both branches.
	 */
	private int photoCountByAlbum(String bucketName) {
		int size = 0;
		try {
			final String searchParams = ImageColumns.BUCKET_DISPLAY_NAME
					+ " = ?";
			final String orderBy = ImageColumns.DATE_TAKEN + " DESC";

			Cursor mPhotoCursor = getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
							searchParams, new String[] { bucketName }, orderBy);

			if (mPhotoCursor.getCount() > 0) {

				size = mPhotoCursor.getCount();
				mPhotoCursor.close();

				return size;
			} else {
				mPhotoCursor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * Appends every image of the named album, newest first, to the shared
	 * Louis_Wood_FileUtils.cursorData through Louis_Wood_Utils.extractMediaList. The click handler
	 * clears that list first, so afterwards it holds just this album. Exceptions are printed and
	 * swallowed.
	 */
	private void initPhotoImages(String bucketName) {

		try {
			final String searchParams = ImageColumns.BUCKET_DISPLAY_NAME
					+ " = ?";
			final String orderBy = ImageColumns.DATE_TAKEN + " DESC";

			Cursor mPhotoCursor = getContentResolver()
					.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
							searchParams, new String[] { bucketName }, orderBy);

			if (mPhotoCursor.getCount() > 0) {
				Louis_Wood_FileUtils.cursorData.addAll(Louis_Wood_Utils.extractMediaList(
						mPhotoCursor, Louis_Wood_MediaType.VIDEO));

				Log.d("cursorsize", Louis_Wood_FileUtils.cursorData.size() + "");
			}
			mPhotoCursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * doInBackground returns null, so onPostExecute always receives null and never reads its
	 * argument.
	 */
	private class LoadAlbums extends AsyncTask<Void, Void, Boolean> {

		@Override
		protected void onPreExecute() {
			pd = new ProgressDialog(Louis_Wood_GallaryListActivity.this);
			pd.setMessage("Loading...");
			// Back and outside touches cannot dismiss the dialog, so it stays up until
			// onPostExecute.
			pd.setCancelable(false);
			pd.setCanceledOnTouchOutside(false);
			pd.show();
		}

		@Override
		protected Boolean doInBackground(Void... arg0) {
			getPhotoList();
			return null;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			pd.dismiss();

			adapter = new Louis_Wood_GallarylistAdapter(
					getApplicationContext(), arrayListAlbums, imgLoader);
			listView.setAdapter(adapter);

			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Clearing first keeps the previous album's images out of the list, and the
					// refill runs synchronously on the UI thread before the next screen starts.
					Louis_Wood_FileUtils.cursorData.clear();
					initPhotoImages(arrayListAlbums.get(position).getbucket());

					Intent intent = new Intent(getApplicationContext(),
							Louis_Wood_GallaryPhotosActivity.class);
					// The photos screen receives the album's display name under the AlbumName
					// extra.
					intent.putExtra("AlbumName", arrayListAlbums
							.get(position).getbucket());
					startActivityForResult(intent, RESULT_FROM_GALLARY);
				}
			});

		}

	}

}
