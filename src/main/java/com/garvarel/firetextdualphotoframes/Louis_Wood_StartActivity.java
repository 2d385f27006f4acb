/*
 * Start screen with two buttons: one opens frame selection and the other opens the saved
 * creations. Neither handler finishes this activity, so pressing back from either screen returns
 * here.
 */
package com.garvarel.firetextdualphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Start screen: Start opens frame selection, My Creation opens the saved creations.
 */
public class Louis_Wood_StartActivity extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.louis_wood_activity_start);

		findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startActivity(new Intent(Louis_Wood_StartActivity.this,
						Louis_Wood_FrameSelectionActivity.class));
			}
		});

		findViewById(R.id.btnMyCreation).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The creations screen rereads its folder each time it is created.
				startActivity(new Intent(Louis_Wood_StartActivity.this,
						Louis_Wood_My_CreationActivity.class));
			}
		});
	}
}
