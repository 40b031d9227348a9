/*
 * Reports whether the context's current configuration is portrait; any other orientation gives
 * false.
 */
package com.torvenix.pellanix.utils;

import android.content.Context;
import android.content.res.Configuration;

public class ScreenUtil {
	public static boolean isScreenOriatationPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}
}
