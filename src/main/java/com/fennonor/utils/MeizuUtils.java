package com.fennonor.utils;

import android.content.Context;
import android.content.Intent;

/**
 * The overlay permission on Meizu phones, which grant it in their own security app; where that
 * page is absent, the system's overlay page.
 */
public final class MeizuUtils {

    private MeizuUtils() {
    }

    public static boolean checkPermission(Context context) {
        return FloatWindowUtils.checkPermission(context);
    }

    public static void applyPermission(Context context) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else {
            FloatWindowUtils.applyPermission(context);
        }
    }
}
