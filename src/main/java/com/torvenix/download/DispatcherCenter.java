package com.torvenix.download;

import android.content.Context;

import com.torvenix.download.function.util.MapUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.pellanix.interfaces.MultiListener;

import java.io.File;

import app.download.DownloadStarter;

/**
 * One download row's dispatcher (ui.item.DownloadItem): starts or continues the row's download on the app's
 * download engine (DownloadStarter), marks its address running in MapUtils and shows it on its listener's view item.
 */
public class DispatcherCenter {

    private final Context context;
    private MultiListener listener;

    public DispatcherCenter(Context context) {
        this.context = context;
    }

    public void setListener(MultiListener listener) {
        this.listener = listener;
    }

    /** Downloads url into saveDir as appName.apk (a known download of that address goes on where it stopped). */
    public void execute(String url, String saveDir, String appName, String packageName, String icon,
                        boolean confirmMobileData) {
        AppInfo info = AppCache.getAppInfo(url);
        if (info == null) {
            info = new AppInfo();
            info.setUrl(url);
            info.setAppname(appName);
            info.setApksavedpath(saveDir + File.separator + appName + ".apk");
            info.setIcon(icon);
            info.setApppackagename(packageName);
        }
        MapUtils.switchRunning(url, true);
        if (listener != null && listener.getViewItem() != null) {
            listener.getViewItem().showProgressBar();
        }
        DownloadStarter.getInstance().startDownload(context, AppCache.updateAppInfoDownStatus(info), confirmMobileData);
    }
}
