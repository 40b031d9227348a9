/*
 * Restarts app downloads. redownloadApp logs an event, checks for a network, and tells the user
 * whether Wi-Fi or mobile data will be used. It then removes the old cached task and calls
 * startDownload, which sets the cached entry's status to 0 and hands it to the download manager.
 */
package com.pellanix.forum.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.DownManage;

public class DownLoadUtils {

    /**
     * 重新下载
     */
    public static void redownloadApp(Context context, AppInfo info) {
        //重新下载
        TrackUtils.onEvent(context, "下载管理器-重新下载", info.getAppname());
        // With no network only a toast is shown, and the cached task is left untouched.
        if (BmNetWorkUtils.isNetworkAvailable()) {
            if (isWifiConnected(context)) {
                BMToast.show(context, "当前正在使用wifi进行重新下载");
            } else {
                BMToast.show(context, "当前正在使用流量进行重新下载");
            }
            //重新下载需要清除之前的任务  
            AppCache.remove(info);
            // The old entry has just been removed from AppCache, so startDownload looks the entry
            // up again after removal.
            startDownload(context, info);
        } else {
            BMToast.show(context, "网络还没准备好，清先连接网络");
        }
    }

    //开始下载
    public static void startDownload(Context context, AppInfo mAppinfo) {
        // The AppInfo sent to the manager is the one AppCache returns for the given entry, not
        // necessarily the argument itself.
        AppInfo info = AppCache.getAppInfo(mAppinfo);
        info.setAppstatus(0);
        DownManage.getInstance().startDownload(context, info, true);
    }

    /**
     * 判断wifi是否连接
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network or when its type is anything other than
        // Wi-Fi.
        return activeNetworkInfo != null && activeNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

}
