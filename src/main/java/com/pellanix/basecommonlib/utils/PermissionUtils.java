package com.pellanix.basecommonlib.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.torvenix.pellanix.basecommons.utils.GuideRecordUtils;
import com.torvenix.pellanix.basecommons.weight.guild.core.Controller;

/**
 * First-run records of the older screens, in the same store as the guides' records
 * ({@link GuideRecordUtils}).
 */
public final class PermissionUtils {
    /** The voucher tab's guide over its card count. */
    public static final String KEY_GUIDE = "cardwrap_guide";

    public static final String[] PHONE_PERMISSIONS = {Manifest.permission.READ_PHONE_STATE};
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionUtils() {
    }

    /** Whether every one of permissions is granted. */
    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether key was already recorded; records it, so the first call alone answers false. */
    public static boolean check(Context context, String key) {
        boolean shown = GuideRecordUtils.isShown(context, key);
        if (!shown) {
            context.getSharedPreferences(Controller.PREFS, Context.MODE_PRIVATE).edit().putBoolean(key, true).apply();
        }
        return shown;
    }
}
