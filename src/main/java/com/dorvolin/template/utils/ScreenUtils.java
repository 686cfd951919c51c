/*
 * Reads the boolean resource named "isPortrait", found by name through ResUtil.
 */
package com.dorvolin.template.utils;

import android.app.Activity;

public class ScreenUtils{

	public static boolean isPortrait(Activity activity) {
		return activity.getResources().getBoolean(ResUtil.findBoolIdByName(activity, "isPortrait"));
	}
}
