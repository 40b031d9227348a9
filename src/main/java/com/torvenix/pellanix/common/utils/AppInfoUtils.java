package com.torvenix.pellanix.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The system pages about an installed app.
 */
public class AppInfoUtils {
    /** Request code of the app-details page; MIUIActivity closes when the page returns. */
    public static final int REQUEST_APP_DETAILS = 636;

    public static void showInstalledAppDetails(Activity activity, String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null));
        activity.startActivityForResult(intent, REQUEST_APP_DETAILS);
    }
}
