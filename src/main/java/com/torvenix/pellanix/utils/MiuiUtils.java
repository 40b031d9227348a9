package com.torvenix.pellanix.utils;

import java.lang.reflect.Method;

public class MiuiUtils {

    public static boolean isMIUI() {
        try {
            @SuppressWarnings("rawtypes")
            Class clz = Class.forName("android.os.SystemProperties");
            @SuppressWarnings("unchecked")
            Method mtd = clz.getDeclaredMethod("getInt", String.class, int.class);
            Integer version = (Integer) mtd.invoke(null, "ro.miui.ui.version.code", 0);
            if (version == 3) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }

}
