/*
 * Runs the app's launcher screen once under Robolectric and saves what it draws. Phone.prepare
 * supplies the GLES 2 configuration and the media store provider the app needs. The launch
 * intent's component class is then loaded by reflection, built and set up. Pending main-looper
 * work is drained before the decor view is rendered into a bitmap.
 */
package com.garvarel.firetextdualphotoframes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric: launches the manifest's launcher activity on a prepared
 * phone and writes a screenshot of the first screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = Phone.prepare();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Loading the class by name follows whichever activity the manifest marks as launcher, and
		// asSubclass throws ClassCastException if that class is not an Activity.
		Activity activity = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Drains posted work such as AsyncTask results, so the picture shows the settled first
		// screen.
		Phone.idle();
		View root = activity.getWindow().getDecorView();
		// The decor view's size after setup gives the bitmap size, and a zero width or height
		// makes createBitmap throw.
		Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(screen));
		// The relative path resolves against the working directory, so the target folder must
		// already exist or the stream throws FileNotFoundException.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Started " + activity.getClass().getSimpleName() + ": target/start-screen.png");
	}
}
