package com.torvenix.pellanix.utils;

/**
 * Guards the floating window's buttons against a second tap that follows the first too quickly.
 */
public class ClickUtils {
    private static final long INTERVAL = 500;
    private static long lastClickTime;

    /** True when the previous accepted tap was less than half a second ago; an accepted tap is remembered. */
    public static boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
