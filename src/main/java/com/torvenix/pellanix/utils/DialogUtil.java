package com.torvenix.pellanix.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppDownloadUtils;

import download.DownloadButtonView;

/**
 * Confirm dialogs of the older detail screens.
 */
public class DialogUtil {

    /** Asks with msg; OK starts the app's download on its button. */
    public static void showDownloadDialog(String msg, final Context context, final AppInfo appInfo, final DownloadButtonView button) {
        new AlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> AppDownloadUtils.startDownload(context, appInfo, button))
                .show();
    }
}
