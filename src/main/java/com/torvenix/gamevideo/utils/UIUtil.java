package com.torvenix.gamevideo.utils;

import android.content.Context;

/**
 * Sizes for views built in code.
 */
public class UIUtil {

    /** dp in pixels for this context's screen, rounded. */
    public static int dip2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
