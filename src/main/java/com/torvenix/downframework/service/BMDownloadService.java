package com.torvenix.downframework.service;

import android.content.Context;

import java.util.List;

import app.download.AppDownloadManager;
import com.torvenix.downframework.data.entity.AppInfo;

/**
 * 下载服务入口：持有唯一的下载管理器（AppDownloadManager），首次取用时以应用 Context 创建，
 * 创建时绑定 FileDownloadService。
 */
public class BMDownloadService {

    private static volatile AppDownloadManager downloadManager;

    private final Context context;

    private BMDownloadService(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 旧页面的取法：getInstance(ctx).getDownloadList() 读下载管理器的任务列表
     */
    public static BMDownloadService getInstance(Context context) {
        return new BMDownloadService(context);
    }

    public List<AppInfo> getDownloadList() {
        return getDownloadManager(context).getAppInfos();
    }

    /**
     * 启动下载服务（应用启动时调用）
     */
    public static void start(Context context) {
        getDownloadManager(context);
    }

    public static AppDownloadManager getDownloadManager(Context context) {
        if (downloadManager == null) {
            synchronized (BMDownloadService.class) {
                if (downloadManager == null) {
                    downloadManager = new AppDownloadManager(context.getApplicationContext());
                }
            }
        }
        return downloadManager;
    }
}
