package com.torvenix.gamevideo.weiget.caijian.utils;

import android.content.res.Resources;

/**
 * The screen the trimmer lays its frame strip out on.
 */
public class DeviceUtil {

    /** The screen width in pixels. */
    public static int getDeviceWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
