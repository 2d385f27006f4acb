/*
 * Shows saved image files as a grid of thumbnails, each with open and delete actions. The
 * constructor copies the given path list into its own list, so a delete updates both that copy and
 * the activity's static imgList before refreshing. Tapping a thumbnail stores its URI in a shared
 * static field and opens the share pager with the path and position. Confirming a delete removes
 * the file on disk and its MediaStore row.
 */
package com.syvitra.wood.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvitra.wood.util.Louis_Wood_FileUtils;
import com.garvarel.firetextdualphotoframes.Louis_Wood_My_CreationActivity;
import com.garvarel.firetextdualphotoframes.Louis_Wood_ShareViewpagerActivity;
import com.garvarel.firetextdualphotoframes.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Louis_Wood_MyCreationAdapter extends BaseAdapter {
	

	private final Context mContext;
	private LayoutInflater inflater;
	String bucket;
	String id;
	/**
	 * Private copy of the paths; later changes to the caller's list do not show here.
	 */
	ArrayList<String> data = new ArrayList<String>();
	int width=0;
	ImageLoader imageLoader;
	int height;

	public Louis_Wood_MyCreationAdapter(Context c,ArrayList<String> imgList, ImageLoader imgloader) {
		mContext = c;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		data.addAll(imgList);
		imageLoader = imgloader;
	    DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
	    int screen_width = displayMetrics.widthPixels;
	    // Cell size from the screen: half the width, with the height 90 px more, e.g. 1080 px
	    // gives 540 by 630.
	    width=screen_width/2;
    	height = width+90;
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return data.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Changes only the local copy and does not call notifyDataSetChanged.
	 */
	void remove(int pos) {
		data.remove(pos);
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		View view = inflater.inflate(
				R.layout.louis_wood_main_row_image_listadapter, null);
		ViewHolder holder = new ViewHolder();

		holder.ivThumb = (ImageView) view.findViewById(R.id.ivImageThumb);
		holder.Iv_delete = (ImageView) view.findViewById(R.id.Iv_delete);
		holder.flThumbContainer = (LinearLayout) view
				.findViewById(R.id.flThumbContainer);

		view.setTag(holder);

		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.showStubImage(R.color.trans)
		.showImageForEmptyUri(R.color.trans)
		.cacheInMemory()
		.cacheOnDisc()
		.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.delayBeforeLoading(100)
		.displayer(new SimpleBitmapDisplayer())
		.build();
		imageLoader.displayImage(
				"file://"
						+ Uri.parse(data.get(position)).toString(),
				holder.ivThumb);
		holder.ivThumb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Publishes the tapped path through a shared static field in addition to the
				// intent extras.
				Louis_Wood_FileUtils.viewUri = Uri.parse(data.get(position));

				Intent i = new Intent(mContext, Louis_Wood_ShareViewpagerActivity.class);
				i.putExtra("ImagePath", data.get(position));
				i.putExtra("frommain", false);
				i.putExtra("position", position);
				mContext.startActivity(i);

			}
		});
		holder.Iv_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				new AlertDialog.Builder(mContext)
				.setMessage("Are you sure you want to delete this Image?")
				.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						File f = new File(data.get(position));
						// A missing file skips the disk and MediaStore removal, but the entry is
						// still dropped from both lists.
						if (f.exists()) {
							f.delete();
							deleteFileFromMediaStore(mContext.getContentResolver(), f);
						}
						Toast.makeText(mContext, "Delete Successfully..", Toast.LENGTH_SHORT).show();
						// position was captured when this row was built; notifyDataSetChanged
						// rebuilds the rows, so later taps use fresh positions.
						Louis_Wood_My_CreationActivity.imgList.remove(position);
						data.remove(position);
						notifyDataSetChanged();
					}})
					.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					}).show();
			}
		});
		return view;
	}

	@SuppressLint("NewApi")
	public static void deleteFileFromMediaStore(final ContentResolver contentResolver, final File file) {
		String canonicalPath;
		try {
			// The canonical path resolves links and relative parts; if resolving fails, the
			// absolute path is used instead.
			canonicalPath = file.getCanonicalPath();
		} catch (IOException e) {
			canonicalPath = file.getAbsolutePath();
		}
		final Uri uri = MediaStore.Files.getContentUri("external");
		final int result = contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] { canonicalPath });
		// When no row matched the canonical path, retry with the absolute path, but only if it
		// differs, so the same query is not repeated.
		if (result == 0) {
			final String absolutePath = file.getAbsolutePath();
			if (!absolutePath.equals(canonicalPath)) {
				contentResolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
			}
		}
	}


	private class ViewHolder {
		ImageView ivThumb;
		ImageView Iv_delete;
		LinearLayout flThumbContainer;
	}
}
