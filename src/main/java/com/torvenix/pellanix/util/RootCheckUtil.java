package com.torvenix.pellanix.util;

import android.content.Context;
import android.os.Build;

import java.io.File;

/**
 * Whether the device is rooted: an su binary in one of the usual system folders, or a build signed
 * with test keys.
 */
public class RootCheckUtil {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
    };

    public static boolean checkRoot(Context context) {
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
