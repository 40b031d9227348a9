package com.torvenix.pellanix.utils;

import android.content.Context;

/** Unit conversions of the older views. */
public class ConvertUtils {

    private ConvertUtils() {
    }

    /** dp to whole pixels at the screen's density, rounded. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
