package com.torvenix.pellanix.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The window set-up of the older screens that do not stand on SyvimexActivity (the guide): a
 * translucent status bar, as SyvimexActivity gives its screens.
 */
public class ActivityUtils {

    public static void setup(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }
}
