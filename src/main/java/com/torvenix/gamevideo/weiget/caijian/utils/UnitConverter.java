package com.torvenix.gamevideo.weiget.caijian.utils;

import android.content.res.Resources;

/**
 * Sizes of the trimmer's views in pixels.
 */
public class UnitConverter {

    /** dp in pixels on this screen, rounded. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
