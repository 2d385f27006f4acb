package com.garvarel.firetextdualphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import device.MediaStoreProvider;

/** Sets the host up the way a phone has it: a GLES 2 device and the media store stand-in. */
public final class Phone {

	public static Context prepare() {
		Context context = RuntimeEnvironment.getApplication();
		ConfigurationInfo info = new ConfigurationInfo();
		info.reqGlEsVersion = 0x20000;
		shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
		Robolectric.buildContentProvider(MediaStoreProvider.class).create(MediaStore.AUTHORITY);
		return context;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
