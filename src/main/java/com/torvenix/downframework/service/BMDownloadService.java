package com.torvenix.downframework.service;

import android.content.Context;

import app.download.AppDownloadManager;

/**
 * 下载服务入口：持有唯一的下载管理器（AppDownloadManager），首次取用时以应用 Context 创建，
 * 创建时绑定 FileDownloadService。
 */
public class BMDownloadService {

    private static volatile AppDownloadManager downloadManager;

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
