package com.torvenix.pellanix.utils;

import android.content.Context;

import com.torvenix.pellanix.basecommons.utils.ConvertUtils;

/**
 * Screen measures for the floating window.
 */
public class WindowUtils {
    private final Context context;

    public WindowUtils(Context context) {
        this.context = context;
    }

    public int getStatusBarHeight() {
        return ConvertUtils.INSTANCE.getStatusBarHeight(context);
    }
}
