/*
 * Binds each album in the list to a row of the gallarylist layout and loads the album's image
 * through the ImageLoader it is given. Row ids are just the positions.
 */
package com.syvitra.wood.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvarel.firetextdualphotoframes.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.syvitra.wood.model.Louis_Wood_GalleryPhotoAlbum;

import java.util.ArrayList;

/**
 * One row an album: its latest photo, its name and its photo count.
 */
public class Louis_Wood_GallarylistAdapter extends BaseAdapter {
	ArrayList<Louis_Wood_GalleryPhotoAlbum> albums;
	LayoutInflater inflater;
	ImageLoader imageLoader;

	public Louis_Wood_GallarylistAdapter(Context context,
			ArrayList<Louis_Wood_GalleryPhotoAlbum> albums, ImageLoader imgLoader) {
		this.albums = albums;
		imageLoader = imgLoader;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return albums.size();
	}

	@Override
	public Object getItem(int position) {
		return albums.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A recycled row is reused as it is, and only a new row is inflated. The parent is
			// passed for layout params, with false so that the list attaches the row itself.
			convertView = inflater.inflate(R.layout.louis_wood_gallarylist_item, parent, false);
		}
		Louis_Wood_GalleryPhotoAlbum album = albums.get(position);
		((TextView) convertView.findViewById(R.id.textViewAlbumName)).setText(album.getbucket());
		((TextView) convertView.findViewById(R.id.textViewCount)).setText(String.valueOf(album.getTotalCount()));
		imageLoader.displayImage("file://" + album.getdata(),
				(ImageView) convertView.findViewById(R.id.imageViewAlbum));
		return convertView;
	}
}
