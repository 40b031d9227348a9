/*
 * Keeps the in-memory download list and its database copy, and drives tasks through the bound
 * FileDownloadService. Construction binds the service, loads all AppInfo rows, keeps one row per
 * app id and moves rows in states 0, 1 or 2 to state 4. addDownload, resumeDownload, pauseDownload
 * and removeDownload change the list or entries, hand tasks to the binder's task manager when it
 * is connected, and write rows through the static dbUtils. Most of them also post a sticky
 * NotifyProgressEvent. The same static dbUtils is used by FileDownloadDbCallback to save progress.
 */
package com.torvenix.downframework.manage;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.download.interfaces.Callback;
import com.torvenix.pellanix.forum.event.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.ResetAppInfo;
import com.torvenix.downframework.service.FileDownloadService;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.EventBus;

public class BMDownloadManager {

    /**
     * Static and created once by getOrCreateDbUtils, so every instance and FileDownloadDbCallback
     * share one database handle.
     */
    public static DbUtils dbUtils; // ORM操作对象
    /**
     * Holds at most one entry per app id after construction, and addDownload appends only when no
     * entry has the same app id. It is iterated without locking.
     */
    public List<AppInfo> appList; // 列表对象
    /**
     * Null until onServiceConnected runs, because bindService connects asynchronously. Every
     * method checks it and skips the task-manager call while it is null.
     */
    public FileDownloadService.DownloadBinder downloadBinder;
    /**
     * Static, so each constructor call overwrites it. addDownload uses it for the
     * installed-package check.
     */
    public static Context appContext;


    /* 绑定下载服务 */
    public ServiceConnection serviceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (FileDownloadService.DownloadBinder) service;
        }
    };

    /**
     * 构造函数
     */
    public BMDownloadManager(Context context) {
        appContext = context;
        dbUtils = getOrCreateDbUtils();
        // 绑定下载服务
        context.bindService(new Intent(context, FileDownloadService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
        try {
            List<AppInfo> list = dbUtils.findAll(Selector.from(AppInfo.class));
            ConcurrentHashMap<Long, AppInfo> checkMap = new ConcurrentHashMap<>();
            ConcurrentHashMap<Long, AppInfo> delMap = new ConcurrentHashMap<>();
            // The first row seen for an app id goes into checkMap and later rows go into delMap.
            // When a later row replaces one in delMap, the replaced row is compared at once.
            if (list != null) {// 在下载信息不为空时，恢复之前状态     相同对象去重
                if (list.size() != 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (checkMap.containsKey(list.get(i).getAppid())) {
                            AppInfo replaced = delMap.put(list.get(i).getAppid(), list.get(i));
                            if (replaced != null) {
                                AppInfo kept = checkMap.get(replaced.getAppid());
                                // Example: rows for one app arrive with ids 3, 8 and 6. Row 3 goes
                                // to checkMap and row 8 to delMap. Row 6 then replaces 8 in
                                // delMap, so 8 is compared with 3 and wins, and dbUtils.a gets row
                                // 3. The pass below compares 6 with 8, so dbUtils.a gets row 6 and
                                // only row 8 stays.
                                if (replaced.getId() > kept.getId()) {
                                    checkMap.put(replaced.getAppid(), replaced);
                                    dbUtils.a(kept);
                                } else {
                                    dbUtils.a(replaced);
                                }
                            }
                        } else {
                            checkMap.put(list.get(i).getAppid(), list.get(i));
                        }
                    }
                    // Second pass: each row still in delMap is compared with the kept one, so rows
                    // that were never replaced are also resolved.
                    if (delMap.size() != 0) {
                        List<AppInfo> delList = new ArrayList<>(delMap.values());
                        for (int i = 0; i < delList.size(); i++) {
                            AppInfo info = delList.get(i);
                            AppInfo info1 = checkMap.get(info.getAppid());
                            if (info1 != null) {//保留id较大的记录
                                if (info.getId() > info1.getId()) {
                                    checkMap.put(info.getAppid(), info);
                                    dbUtils.a(info1);
                                } else {
                                    dbUtils.a(info);
                                }
                            }
                        }
                    }

                    // appList is built only when rows were read. An empty table or a DbException
                    // leaves it null until the check below.
                    appList = new ArrayList<>(checkMap.values());
                }
            }
        } catch (DbException e) {
            LogUtils.b(e.getMessage(), e);
        }
        // After this, appList is never null. Loaded entries in states 0, 1 or 2 are set to 4, the
        // same state pauseDownload assigns.
        if (appList == null) {
            appList = new ArrayList<AppInfo>();
        } else {
            for (AppInfo app : appList) {
                if ((app.getState() == 2)
                        || (app.getState() == 0) ||
                        (app.getState() == 1)) {
                    app.setState(4);
                    continue;
                }
            }
        }
    }

    /**
     * 获取或创建一个dbUtils
     *
     * @return
     */
    public static DbUtils getOrCreateDbUtils() {
        // Created lazily with BaseApplication.appContext, not a caller's context, so the database
        // is always tied to the application context.
        if (dbUtils == null) {
            DbUtils.DaoConfig daoConfig = new DbUtils.DaoConfig(BaseApplication.appContext);
            // Version 4, so opening a database with a lower version runs the listener below.
            daoConfig.setDbVersion(4);
            daoConfig.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils dbUtils, int i, int i1) {
                    // Runs only when the version rises. All AppInfo rows are read first, then both
                    // classes go to dbUtils.d and the saved list goes to dbUtils.c, so the read
                    // must precede the d calls. A DbException is printed and skips the remaining
                    // steps.
                    if (i1 > i) {
                        try {
                            List<AppInfo> list = dbUtils.findAll(AppInfo.class);
                            dbUtils.d(AppInfo.class);
                            dbUtils.d(ResetAppInfo.class);
                            dbUtils.c(list);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            dbUtils = DbUtils.create(daoConfig);
            dbUtils.b(false);
        }
        return dbUtils;
    }

    /**
     * 恢复下载
     *
     * @param appInfo  下载资源信息
     * @param callBack 下载开启回调
     */
    public void resumeDownload(AppInfo appInfo, final Callback callBack) throws DbException {
        Log.i("DownloadFramework", "resumeDownload");
        // The name is built from the app name and app id plus .apk, the same rule addDownload
        // uses, so a resumed task targets the same file.
        String fileName = BuildAppInfoBiz.buildFileName(appInfo.getAppname(),
                appInfo.getAppid()) + ".apk";
        if (downloadBinder != null) {
            downloadBinder.getTaskManager().addTask(appInfo, FileUtil.downloadDir, fileName);
        }
        // The row is written and the sticky event posted even when the binder is not yet connected
        // and no task was added.
        dbUtils.e(appInfo);

        EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
    }

    /**
     * 根据appId获取appInfo
     *
     * @param appId
     * @return
     */
    public AppInfo findByAppId(long appId) {
        // Linear scan that returns the first entry with this app id, or null when none matches.
        AppInfo appInfo = null;
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).getAppid() == appId) {
                appInfo = appList.get(i);
                return appInfo;
            }
        }
        return null;
    }


    /**
     * 获取下载列表
     *
     * @return
     */
    public List<AppInfo> getAppList() {
        return appList;
    }

    /**
     * 取消下载
     *
     * @param appInfo 下载资源信息
     */
    public void removeDownload(AppInfo appInfo) throws DbException {
        // Iterator.remove lets entries be dropped during the walk. Every entry with the app id is
        // removed, not only the first.
        Iterator<AppInfo> it = appList.iterator();
        while (it.hasNext()) {
            AppInfo entity = it.next();
            if (entity.getAppid() == appInfo.getAppid()) {
                if (downloadBinder != null) {
                    downloadBinder.getTaskManager().stopTask(entity);
                }
                // The task handler is cleared before the entry goes to dbUtils.a. A DbException
                // there is printed and the loop continues.
                entity.setTaskHandler(null);
                it.remove();
                try {
                    dbUtils.a(entity);
                } catch (DbException e) {
                    e.printStackTrace();
                }
            }
        }
        for (int i = 0; i < appList.size(); i++) {
            Log.i("LIU", appList.get(i).getAppname() + "--->" + appList.get(i).getAppid());
        }
    }

    /**
     * 停止所有任务并保存列表
     */
    public void cancelAllTasks() throws DbException {
        // Only entries with a task handler are stopped, and only while the binder is connected.
        // The whole list, stopped or not, is then passed to dbUtils.e.
        for (AppInfo appInfo : appList) {
            if (appInfo.getTaskHandler() != null) {
                if (downloadBinder != null) {
                    downloadBinder.getTaskManager().stopTask(appInfo);
                }
            }
        }
        dbUtils.e(appList);
    }

    public void pauseDownload(AppInfo appInfo) throws DbException {
        if (downloadBinder != null) {
            downloadBinder.getTaskManager().stopTask(appInfo);
        }
        // State 4 is set whether or not the binder was connected. The event is posted before the
        // row is saved.
        appInfo.setState(4);
        EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
        dbUtils.e(appInfo);
    }

    /**
     * 添加下载
     *
     * @param appInfo
     * @param callBack
     */
    public AppInfo addDownload(AppInfo appInfo,
                               Callback callBack) throws DbException {
        // If an entry has the same app id, neither side has a reset URL, and the package is
        // installed or listed in AppCache.packageNameMap, the passed object is returned. In that
        // case the list and the task are left untouched.
        for (int i = 0; i < appList.size(); i++) {
            if (appList.get(i).getAppid() == appInfo.getAppid() && !appInfo.isResetUrl() && !appList.get(i).isResetUrl()) {
                if (isPackageInstalled(appContext, appInfo.getApppackagename()) || AppCache.packageNameMap.containsKey(appInfo.getApppackagename())) {
                    return appInfo;
                }
            }
        }
        String fileName = BuildAppInfoBiz.buildFileName(appInfo.getAppname(),appInfo.getAppid()) + ".apk";
        // Trimmed here, but stored back only on the new-entry path below.
        String url = appInfo.getDownloadUrl().trim();
        // 如果资源存在
        for (int i = 0; i < appList.size(); i++) {
            // A listed entry with this app id is used instead of the passed object, so callers
            // must work with the returned AppInfo.
            if (appInfo.getAppid() == appList.get(i).getAppid()) {
                AppInfo listedInfo = appList.get(i);
                // Checks the task entity of the listed entry. States 0, 1 and 2 return without
                // re-adding the task.
                if (listedInfo.getTaskEntity() != null && (listedInfo.getTaskEntity().getState() == 2
                        || listedInfo.getTaskEntity().getState() == 1
                        || listedInfo.getTaskEntity().getState() == 0)) {
                    return listedInfo;
                }
                // Any file at the saved path is deleted just before the task is added.
                FileUtil.deleteFile(listedInfo.getApksavedpath());
                if (downloadBinder != null) {
                    downloadBinder.getTaskManager().addTask(listedInfo, FileUtil.downloadDir, fileName);
                }
                EventBus.getDefault().postSticky(new NotifyProgressEvent(listedInfo));
                return listedInfo;
            }
        }
        // New entry: the file at its saved path is removed, and the entry is appended and saved
        // with the trimmed URL. Then its task is added and the event posted.
        FileUtil.deleteFile(appInfo.getApksavedpath());
        appList.add(appInfo);
        try {
            appInfo.setDownloadUrl(url);
            dbUtils.d(appInfo);
        } catch (DbException e) {
        }
        if (downloadBinder != null) {
            downloadBinder.getTaskManager().addTask(appInfo, FileUtil.downloadDir, fileName);
        }
        EventBus.getDefault().postSticky(new NotifyProgressEvent(appInfo));
        return appInfo;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo info = null;
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // leaving info null and the result false.
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return info != null;
    }
}
