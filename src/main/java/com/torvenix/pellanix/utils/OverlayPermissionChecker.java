package com.torvenix.pellanix.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the page where the user lets this app draw over other apps: the maker's own permission
 * page where the phone has one, else the system's overlay setting for this app (from Android 6),
 * else the app's details page.
 */
public final class OverlayPermissionChecker {

    private OverlayPermissionChecker() {
    }

    public static void openXiaomiSettings(Context context) {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", context.getPackageName());
        openOrDefault(context, intent);
    }

    public static void openHonorSettings(Context context) {
        openHuaweiSettings(context);
    }

    public static void openHuaweiSettings(Context context) {
        openOrDefault(context, new Intent().setClassName("com.huawei.systemmanager",
                "com.huawei.permissionmanager.ui.MainActivity"));
    }

    public static void openSmartisanSettings(Context context) {
        openOrDefault(context, new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS_NEW")
                .putExtra("index", 17));
    }

    public static void openMeizuSettings(Context context) {
        openOrDefault(context, new Intent("com.meizu.safe.security.SHOW_APPSEC")
                .putExtra("packageName", context.getPackageName()));
    }

    public static void openOppoSettings(Context context) {
        openOrDefault(context, new Intent().setClassName("com.coloros.safecenter",
                "com.coloros.safecenter.permission.PermissionManagerActivity"));
    }

    public static void openVivoSettings(Context context) {
        openOrDefault(context, new Intent().setClassName("com.vivo.permissionmanager",
                "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity")
                .putExtra("packagename", context.getPackageName()));
    }

    public static void openDefaultSettings(Context context) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        Intent intent = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)
                : new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        start(context, intent);
    }

    private static void openOrDefault(Context context, Intent intent) {
        if (!start(context, intent)) {
            openDefaultSettings(context);
        }
    }

    private static boolean start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            return false;
        }
    }
}
