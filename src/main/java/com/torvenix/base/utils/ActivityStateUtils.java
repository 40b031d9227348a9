package com.torvenix.base.utils;

import android.app.Activity;

/**
 * Whether a page's activity can still show views: a result that comes back after the page has
 * gone is dropped.
 */
public class ActivityStateUtils {

    private ActivityStateUtils() {
    }

    public static boolean isInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
