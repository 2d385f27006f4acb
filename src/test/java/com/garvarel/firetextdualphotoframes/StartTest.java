/*
 * Checks that the manifest's launch intent targets the start screen and that the start screen's
 * two buttons start the frame selection and creations screens. Each click only records the started
 * intent, which getNextStartedActivity then returns and removes, oldest first.
 */
package com.garvarel.firetextdualphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherShowsStartScreenWhoseButtonsOpenFramesAndCreations() throws Exception {
		Context context = Phone.prepare();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Louis_Wood_StartActivity.class.getName(), launch.getComponent().getClassName());
		// The activity is built from the launch intent itself, so it starts as the launcher would
		// start it.
		Activity start = Robolectric.buildActivity(Louis_Wood_StartActivity.class, launch).setup().get();

		start.findViewById(R.id.btnStart).performClick();
		assertEquals(Louis_Wood_FrameSelectionActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		start.findViewById(R.id.btnMyCreation).performClick();
		assertEquals(Louis_Wood_My_CreationActivity.class.getName(),
				shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}
}
