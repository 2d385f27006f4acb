/*
 * Decodes the image at the path passed as "ImagePath" into the preview and shares that file when
 * the share button is tapped; the creation viewer also calls shareImage.
 */
package com.garvarel.firetextdualphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the creation just saved, at the "ImagePath" extra, and shares it.
 */
public class Louis_Wood_ShareActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.louis_wood_activity_share);

		// If the file can't be decoded, decodeFile yields no bitmap and the preview stays empty.
		final String imagePath = getIntent().getStringExtra("ImagePath");
		((ImageView) findViewById(R.id.ivShareImage)).setImageBitmap(BitmapFactory.decodeFile(imagePath));

		findViewById(R.id.imageViewBack).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.btnShare).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				shareImage(Louis_Wood_ShareActivity.this, imagePath);
			}
		});
	}

	/**
	 * Sends the image file with ACTION_SEND through a chooser.
	 */
	public static void shareImage(Activity activity, String imagePath) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/*");
		share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		activity.startActivity(Intent.createChooser(share, "Share Image"));
	}
}
