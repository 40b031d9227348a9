package com.torvenix.pellanix.business;

import android.content.Context;

import com.torvenix.pellanix.components.interfaces.IUpdateDownloadButton;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.utils.AppUtil;
import com.torvenix.downframework.utils.FileUtil;

import app.download.DownloadStarter;

/**
 * The older pages' download record of an app and their download button's tap (the components detail page and its
 * lists), on the same cache and starter as the older list rows (BmRecommendItem).
 */
public class BuildAppInfoBiz {

    private BuildAppInfoBiz() {
    }

    /** The app's record: the cached one of its address, else a new one saved under its name. */
    public static AppInfo initAppInfo(String url, String appName, String icon, long appid, String packageName) {
        if (AppCache.isContain(url)) {
            return AppCache.getAppInfo(url);
        }
        AppInfo info = new AppInfo();
        info.setUrl(url);
        info.setAppname(appName);
        info.setApksavedpath(FileUtil.SAVED_PATH + appName + ".apk");
        info.setIcon(icon);
        info.setAppid(appid);
        info.setApppackagename(packageName);
        return info;
    }

    /** Installs a downloaded, uninstalled app; else starts or goes on with its download. The button shows the state. */
    public static void startDownload(Context context, AppInfo appInfo, IUpdateDownloadButton button) {
        AppInfo cached = AppCache.updateAppInfoDownStatus(appInfo);
        if (button != null) {
            button.updateStatus(cached);
        }
        if (appInfo.getStatus() == 3 && appInfo.getAppstatus() == 0) {
            AppUtil.installApk(context, appInfo.getApksavedpath());
            return;
        }
        DownloadStarter.getInstance().startDownload(context, cached, true);
    }
}
