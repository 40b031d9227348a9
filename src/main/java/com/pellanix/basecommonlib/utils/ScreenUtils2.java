package com.pellanix.basecommonlib.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Status-bar helpers of the trading screens; they colour and measure the status bar the same way
 * as StatusBarUtils.
 */
public class ScreenUtils2 {

    public static void setStatusBarColor(Activity activity, int color, int alpha) {
        StatusBarUtils.setColor(activity, color, alpha);
    }

    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }
}
