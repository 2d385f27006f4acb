package com.syvitra.wood.util;

import android.content.res.Resources;
import android.net.Uri;

import com.syvitra.wood.model.Louis_Wood_MediaObject;

import java.util.ArrayList;

/**
 * State shared between the gallery and creation screens.
 */
public class Louis_Wood_FileUtils {
	/** Font asset of the screen titles. */
	public static String appFontTitle = "fonts/2Serif.ttf";
	/** The creation shown in the viewer. */
	public static Uri viewUri;
	/** Photos of the album opened last. */
	public static ArrayList<Louis_Wood_MediaObject> cursorData = new ArrayList<Louis_Wood_MediaObject>();

	/**
	 * System resources need no context; this is the default display's width in pixels.
	 */
	public static int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
}
