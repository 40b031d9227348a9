package com.torvenix.pellanix.utils;

import android.os.Build;

/**
 * Which maker's system the phone runs, read from Build's manufacturer and brand (the tutorial
 * pages open that maker's floating-window permission page).
 */
public final class RomChecker {

    private RomChecker() {
    }

    private static boolean is(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    public static boolean isXiaomi() {
        return is("Xiaomi") || is("Redmi");
    }

    public static boolean isHonor() {
        return is("Honor");
    }

    public static boolean isSmartisan() {
        return is("smartisan");
    }

    public static boolean isHuawei() {
        return is("HUAWEI");
    }

    public static boolean isMeizu() {
        return is("Meizu");
    }

    public static boolean isOppo() {
        return is("OPPO");
    }

    public static boolean isVivo() {
        return is("vivo");
    }
}
