package com.torvenix.pellanix.business;

import android.content.Context;

import com.torvenix.pellanix.components.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppDownloadUtils;
import com.torvenix.downframework.utils.BuildAppInfoBiz;

/**
 * The older list rows' download entry: builds an app's download record from its listing and
 * hands it to the download engine.
 */
public class AppDownloadHelper {

    /**
     * sign is "1" where url is the speed-up address, "0" for the plain one.
     */
    public static AppInfo createAppInfo(String url, String name, String icon, long appId, String packageName,
                                        String versionCode, String sign) {
        return BuildAppInfoBiz.createAppInfo(0L, url, name, icon, appId, packageName, versionCode, "", sign);
    }

    /**
     * Starts (or resumes, installs, opens, as its state asks) the download and shows the record's
     * new state on the row's button.
     */
    public static void startDownload(Context context, AppInfo appInfo, IUpdateDownloadButton button) {
        AppDownloadUtils.startDownload(context, appInfo, null);
        AppInfo cached = AppCache.getAppInfo(appInfo.getDownloadUrl());
        if (button != null && cached != null) {
            button.updateStatus(cached);
        }
    }
}
