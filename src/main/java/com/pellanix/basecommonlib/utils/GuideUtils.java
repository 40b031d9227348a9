package com.pellanix.basecommonlib.utils;

import android.content.Context;

/**
 * Which first-use guides the user has already seen, kept in the app's preferences. A guide's key
 * is the type GuideOverlay shows it under.
 */
public final class GuideUtils {

    public static final int GUIDE_ITEM = 0;
    public static final int GUIDE_NODATA = 1;
    public static final int GUIDE_TO_LOCAL = 2;

    private static final String PREFS = "guide_overlay";

    private GuideUtils() {
    }

    public static boolean hasShown(Context context, int guide) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("guide_" + guide, false);
    }

    public static void setShown(Context context, int guide) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("guide_" + guide, true).apply();
    }
}
