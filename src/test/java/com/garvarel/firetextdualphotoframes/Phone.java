package com.garvarel.firetextdualphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import com.syvitra.wood.util.Louis_Wood_Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import device.MediaStoreProvider;

/** Sets the host up the way a phone has it: a GLES 2 device and the media store stand-in. */
public final class Phone {

	public static Context prepare() {
		Context context = RuntimeEnvironment.getApplication();
		ConfigurationInfo info = new ConfigurationInfo();
		// reqGlEsVersion keeps the major version in the upper 16 bits, so 0x20000 is GLES 2.0.
		info.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
		// Registers MediaStoreProvider under the media authority, so the app's queries and inserts
		// through the content resolver reach it.
		Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
		// background work of the app's AsyncTasks runs in turn, its results on the next idle
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return context;
	}

	public static void idle() {
		// Runs every task queued on the main looper, including AsyncTask results posted there.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch of the given action at (x, y) in the view, handed to the view as the window would. */
	public static boolean touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		// The event is recycled after dispatch, so a view must not keep it past its handler.
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		boolean handled = view.dispatchTouchEvent(event);
		event.recycle();
		return handled;
	}

	/** A two-finger event: pointer 0 at (x0, y0), pointer 1 at (x1, y1). */
	public static void touch2(View view, int action, float x0, float y0, float x1, float y1) {
		MotionEvent.PointerProperties[] properties = { new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties() };
		// Pointer 0 keeps id 0 and the second pointer gets id 1. The two ids must differ.
		properties[1].id = 1;
		MotionEvent.PointerCoords[] coords = { new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords() };
		coords[0].x = x0;
		coords[0].y = y0;
		coords[1].x = x1;
		coords[1].y = y1;
		long now = SystemClock.uptimeMillis();
		// Two pointers, with x and y precision 1 and no meta state, flags or device.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	public static void tap(View view, float x, float y) {
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
		// Idle after the up runs the clicks and work the tap posted.
		idle();
	}

	/** Writes a 100 x 80 photo, left half in the given colour and right half white, as a PNG. */
	public static File photo(File dir, String name, int color) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.WHITE);
		// Fills columns 0 to 49 with the colour, so pixel 0 shows the colour and pixel 99 is
		// white. A mirror swaps the two.
		for (int x = 0; x < 50; x++) {
			for (int y = 0; y < 80; y++) {
				bitmap.setPixel(x, y, color);
			}
		}
		// The return value is ignored, since an existing folder is fine too.
		dir.mkdirs();
		File file = new File(dir, name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	/** The frame selection screen, then its Done: the editor as the app opens it. */
	public static Louis_Wood_FrameEditorActivity openEditor() {
		Louis_Wood_FrameSelectionActivity selection = Robolectric.buildActivity(Louis_Wood_FrameSelectionActivity.class).setup().get();
		idle();
		// Only an ACTION_DOWN is sent, and that alone has to start the editor.
		touch(selection.findViewById(R.id.btnDone), MotionEvent.ACTION_DOWN, 1, 1);
		Intent intent = shadowOf(selection).getNextStartedActivity();
		Louis_Wood_FrameEditorActivity editor = Robolectric.buildActivity(Louis_Wood_FrameEditorActivity.class, intent).setup().get();
		idle();
		return editor;
	}

	/** A tap on a photo slot opens the gallery, whose pick comes back through Louis_Wood_Utils.path. */
	public static void putPhoto(Activity editor, View slot, File photo) {
		tap(slot, 10, 10);
		// The intent is taken from the for-result queue, so receiveResult can match the editor's
		// request.
		Intent gallery = shadowOf(editor).getNextStartedActivityForResult().intent;
		// Must be set before the result arrives, because the editor reads the path when it handles
		// the result.
		Louis_Wood_Utils.path = photo.getPath();
		shadowOf(editor).receiveResult(gallery, Activity.RESULT_OK, null);
		idle();
	}
}
