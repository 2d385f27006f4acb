/*
 * Shows the photos held in Louis_Wood_FileUtils.cursorData as a grid and hands the tapped one back
 * to the screen that started it. The grid adapter and the tap handler both read that one list, so
 * a grid position is also an index into cursorData. The result itself carries only RESULT_OK, and
 * the caller reads the path from Louis_Wood_Utils.path.
 */
package com.garvarel.firetextdualphotoframes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.syvitra.wood.adapter.Louis_Wood_GridAdapter;
import com.syvitra.wood.util.Louis_Wood_FileUtils;
import com.syvitra.wood.util.Louis_Wood_Utils;

/**
 * Photos of the album opened in the album list; a tap hands that photo's path back through
 * Louis_Wood_Utils.path.
 */
public class Louis_Wood_GallaryPhotosActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.louis_wood_activity_gallary_photos);

		((TextView) findViewById(R.id.textViewTitle)).setText(getIntent().getStringExtra("AlbumName"));
		findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		GridView gridView = (GridView) findViewById(R.id.gridView);
		gridView.setAdapter(new Louis_Wood_GridAdapter(this, Louis_Wood_FileUtils.cursorData,
				Louis_Wood_GallaryListActivity.imgLoader));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The path is stored before setResult and finish, so it is already in place when
				// the caller handles the result.
				Louis_Wood_Utils.path = Louis_Wood_FileUtils.cursorData.get(position).getPath();
				setResult(RESULT_OK);
				finish();
			}
		});
	}
}
