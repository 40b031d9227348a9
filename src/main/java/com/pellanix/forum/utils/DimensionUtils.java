package com.pellanix.forum.utils;

import com.torvenix.pellanix.basecommons.base.BaseApplication;

/**
 * A dimension of the app's resources in pixels, for the forum's views and lists that lay out
 * their rows in code.
 */
public class DimensionUtils {

    private DimensionUtils() {
    }

    public static int getDimensionPixelSize(int dimenId) {
        return BaseApplication.getApp().getResources().getDimensionPixelSize(dimenId);
    }
}
