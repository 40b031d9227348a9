package com.torvenix.downframework.service;

import android.content.Context;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.download.AppDownloadManager;
import app.download.DownloadStarter;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.DeletTaskResumDownloadEvent;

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
                    if (!EventBus.getDefault().isRegistered(RESTART_AFTER_DELETE)) {
                        EventBus.getDefault().register(RESTART_AFTER_DELETE);
                    }
                }
            }
        }
        return downloadManager;
    }

    private static final RestartAfterDelete RESTART_AFTER_DELETE = new RestartAfterDelete();

    /**
     * 重新下载进行中的任务：页面先标记 delSucceed 再删除任务；任务停止写文件后报告取消，
     * 发出 DeletTaskResumDownloadEvent，这里（在该报告之后，主线程排队）从头重新下载该记录。
     */
    public static class RestartAfterDelete {
        @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
        public void onTaskDeleted(DeletTaskResumDownloadEvent event) {
            event.getAppInfo().setDelSucceed(false);
            AppInfo info = AppCache.resetAppInfo(event.getAppInfo());
            if (info == null) return;
            info.setDelSucceed(false);
            info.setAppstatus(0);
            DownloadStarter.getInstance().startDownload(AppDownloadManager.appContext, info, true);
        }
    }
}
