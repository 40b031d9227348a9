/*
 * Binds to FileDownloadService on construction and keeps the download list in appInfos. It loads
 * the list from greenDAO, copies rows from the legacy xUtils table into greenDAO, merges them into
 * the list, and then resets in-progress states to 4. addDownload, resumeDownload, pauseDownload,
 * pauseAllDownloads and removeDownload each change the list or a record, forward to the service
 * binder when one is bound, persist through the greenDAO AppInfoDao, and most post a ProgressEvent
 * on EventBus. Database writes requested on the main thread are handed to DownloadExecutor; on
 * other threads they run inline. Because binding is asynchronous, calls made before
 * onServiceConnected update only the list and the database.
 */
package app.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;

import com.pellanix.greendaolib.db.SyvimexDBManager;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.utils.CommontUtilsKt;
import com.torvenix.pellanix.download.bean.TaskEntity;
import com.torvenix.pellanix.download.bean.TaskHandler;
import com.torvenix.pellanix.download.utils.DownloadTaskRegistry;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.data.entity.ResetAppInfo;
import com.torvenix.downframework.service.FileDownloadService;
import com.torvenix.downframework.utils.AppDownloadUtils;
import com.torvenix.downframework.utils.FileUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.util.LogUtils;

import download.DownloadCallback;

import event.ProgressEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.lidroid.xutils.DbUtils;

import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.basecommons.utils.GsonUtils;

import org.greenrobot.eventbus.EventBus;

import com.lidroid.xutils.db.sqlite.Selector;

/**
 * Keeps the in-memory download list (appInfos) and mirrors it into the greenDAO AppInfo table.
 * Rows from the legacy xUtils table are moved into it when an instance is constructed.
 */
public class AppDownloadManager {

    /**
     * Set only in onServiceConnected; every caller checks it for null and skips starting or
     * cancelling a task while it is unset.
     */
    public FileDownloadService.FileDownloadBinder serviceBinder;
    /**
     * Stays null if the greenDAO load in the constructor throws; the constructor replaces null
     * with an empty list at its end, so the list is non-null once construction finishes.
     */
    public List<AppInfo> appInfos;
    /**
     * Only captures the binder; the cast requires the bound service to return a
     * FileDownloadBinder.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            serviceBinder = (FileDownloadService.FileDownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Static, so each new instance overwrites it; addDownload uses it for the installed-package
     * check.
     */
    public static Context appContext;

    /**
     * bindService returns before the connection is made, so serviceBinder is still null when this
     * constructor finishes.
     */
    public AppDownloadManager(Context context) {
        appContext = context;
        Intent intent = new Intent(context, FileDownloadService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        //先从内存中清除
        ProgressTracker.INSTANCE.getEntries().clear();
        DownloadTaskRegistry.INSTANCE.getActiveTasks().clear();
        try {
            // If this throws, appInfos stays null; with legacy rows present, the contains call in
            // the merge loop then throws, the outer catch logs it, and the null check below yields
            // an empty list.
            appInfos = SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().loadAll();
        } catch (Exception e) {
            Log.w("greenDao", "异常1：" + e.getMessage());
        }
        try {
            database = getDatabase();
            //读取旧数据库中的数据
            List<AppInfo> infos = database.findAll(Selector.from(AppInfo.class));
            if (infos != null && appInfos != null)
                Log.w("greenDao", "数据：老-" + infos.size() + " , " + appInfos.size());

            //恢复老数据
            restoreOldData(infos, database);

            //将老数据整合到新数据中
            if (infos != null) {
                for (AppInfo info : infos) {
                    Log.w("greenDao", "旧数据:" + info.getAppname());
                    // Duplicate detection relies on AppInfo.equals, so a legacy row is skipped
                    // only when it is equal to an entry already loaded from greenDAO.
                    if (!appInfos.contains(info)) {
                        Log.w("greenDao", "添加到新数据:" + info.getAppname());
                        appInfos.add(info);
                    }
                }
            }

        } catch (Exception ex) {
            LogUtils.d(ex.getMessage(), ex);
        }

        if (appInfos == null) {
            appInfos = new ArrayList<>();
        } else {
            //数据准备就绪后，将状态为0、1、2的任务改为状态4
            for (AppInfo info : appInfos) {
                // States 0, 1 and 2 become 4, the state pauseDownload sets, because no task runs
                // right after loading; the change is made in memory only and is not written back
                // here.
                if (info.getState() == 2 ||
                        info.getState() == 0 ||
                        info.getState() == 1) {
                    info.setState(4);
                }

            }
        }
    }

    public static DbUtils database;

    /**
     * Builds the legacy xUtils DbUtils lazily at schema version 10 and caches it in the static field.
     */
    public static DbUtils getDatabase() {
        // Built once per process; later calls return the cached instance and ignore the
        // application context.
        if (database == null) {
            DbUtils.DaoConfig builder = new DbUtils.DaoConfig(BaseApplication.instance);
            builder.setDbVersion(10);
            builder.setDbUpgradeListener(new DbUtils.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {
                    // On upgrade, every AppInfo row is read, both tables are dropped, and saveAll
                    // writes the rows back, so AppInfo rows survive while ResetAppInfo rows do
                    // not; a DbException stops the remaining steps and is only printed.
                    if (newVersion > oldVersion) {
                        try {
                            // 先将旧表数据存储 再将表删除 最后向表中新增数据
                            List<AppInfo> oldInfoList = db.findAll(AppInfo.class);
                            db.dropTable(AppInfo.class);
                            db.dropTable(ResetAppInfo.class);
                            db.saveAll(oldInfoList);
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            database = DbUtils.create(builder);
        }
        return database;
    }

    public final void restoreOldData(List<AppInfo> infos, DbUtils database) {
        try {
            if (infos != null && !infos.isEmpty()) {
                // The Gson round trip produces new AppInfo objects, so the greenDAO insert works
                // on copies rather than on the instances merged into appInfos.
                List<AppInfo> appInfos = GsonUtils.getGson().fromJson(GsonUtils.getGson().toJson(infos), TypeToken.getParameterized(List.class, AppInfo.class).getType());
                for (int i = 0; i < appInfos.size(); i++) {
                    Log.e("greenDao", "保存数据:" + appInfos.get(i).toString());
                }
                // All copies are written in one transaction; the legacy table is cleared only if
                // this succeeds, otherwise the catch logs the error and the legacy rows remain for
                // the next start.
                SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().insertOrReplaceInTx(appInfos);
                // 删除数据库中的历史数据
                DownloadExecutor.execute(() -> clearAppInfoTable(database));
            } else Log.w("greenDao", "历史记录为空");
        } catch (Exception e) {
            Log.w("greenDao", "异常2：" + e.getMessage());
        }
    }

    /**
     * Returns true only when PackageManager resolves the package; NameNotFoundException leaves
     * packageInfo null and gives false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return packageInfo != null;
    }

    /**
     * Linear scan that returns the first entry with a matching appid, or null if none matches.
     */
    public AppInfo getAppInfoById(long appid) {
        for (int i = 0; i < appInfos.size(); i++) {
            if (appInfos.get(i).getAppid() == appid) {
                return appInfos.get(i);
            }
        }
        return null;
    }

    /**
     * An early return happens only when neither the argument nor the listed entry has resetUrl set
     * and the package is installed or present in AppCache.packageMap; it returns the argument, not
     * the listed entry.
     */
    public AppInfo addDownload(AppInfo appInfo, DownloadCallback downloadCallback) throws DbException {
        for (int i = 0; i < appInfos.size(); i++) {
            if (appInfos.get(i).getAppid() == appInfo.getAppid()
                    && !appInfo.getResetUrl() && !appInfos.get(i).getResetUrl()) {
                if (isPackageInstalled(appContext, appInfo.getApppackagename())
                        || AppCache.packageMap.containsKey(appInfo.getApppackagename())) {
                    return appInfo;
                }
            }
        }
        // Same composition as buildSavePath, so a default apksavedpath equals buildSavePath(name,
        // appid, url).
        String fileName = AppDownloadUtils.buildFileName(appInfo.getAppname(), appInfo.getAppid()) +
                CommontUtilsKt.getFileSuffix(appInfo.getDownloadUrl());
        String downloadUrl = appInfo.getDownloadUrl().trim();

        // The record keeps the file its task writes (downloadDir + fileName), which deleting or
        // redownloading the task removes.
        if (android.text.TextUtils.isEmpty(appInfo.getApksavedpath())) {
            appInfo.setApksavedpath(FileUtils.downloadDir + fileName);
        }
        // A path already set on the record is kept and is only checked here.
        FileUtils.checkPath(appInfo.getApksavedpath()) ;

        // When an entry with this appid is already listed, that entry is reused and the argument
        // is never added or saved. Task status 0, 1 or 2 returns it unchanged; any other status
        // restarts it under the fileName computed from the argument.
        for (int i = 0; i < appInfos.size(); i++) {
            if (appInfo.getAppid() == appInfos.get(i).getAppid()) {
                AppInfo listedInfo = appInfos.get(i);
                //将已有状态修改后重新加入下载
                if (listedInfo.getTaskEntity() != null && (listedInfo.getTaskEntity() instanceof TaskEntity) &&
                        (((TaskEntity) listedInfo.getTaskEntity()).getTaskStatus() == 2
                        || ((TaskEntity) listedInfo.getTaskEntity()).getTaskStatus() == 1
                        || ((TaskEntity) listedInfo.getTaskEntity()).getTaskStatus() == 0) ) {
                    return listedInfo;
                }

                if (serviceBinder != null) {
                    serviceBinder.getService().startDownloadAsync(listedInfo, FileUtils.downloadDir,
                            fileName);
                }
                EventBus.getDefault().post(new ProgressEvent(listedInfo));
                return listedInfo;
            }
        }

        // Only a new appid reaches this point; the URL is trimmed after the add, which is safe
        // because the list holds this same object.
        appInfos.add(appInfo);
        appInfo.setDownloadUrl(downloadUrl);

        // On the main thread the insert runs on DownloadExecutor, so the row id may not be
        // assigned when this method returns.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            //当前线程为主线程 将此操作交由子线程进行
            DownloadExecutor.execute(()->saveAppInfoAsync(appInfo));
        } else {
            long insertOrReplaceSub = SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().insertOrReplace(appInfo);
            Log.e("greenDao","appinfo1 - 异步添加数据库" + appInfo.getAppname() + " , " + appInfo.getId() + " , " + insertOrReplaceSub);

        }

        // When the service is not yet bound, the record is listed and saved but no task starts
        // until a later call.
        if (serviceBinder != null) {
            serviceBinder.getService().startDownloadAsync(appInfo, FileUtils.downloadDir,
                    fileName);
        }

        EventBus.getDefault().post(new ProgressEvent(appInfo));
        return appInfo;
    }

    public static void saveAppInfoAsync(AppInfo appInfo) {
        // insertOrReplace returns the row id, which is logged next to the entity id.
        long insertOrReplace = SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().insertOrReplace(appInfo);
        Log.e("greenDao","appinfo - 异步添加数据库" + appInfo.getAppname() + " , " + appInfo.getId() + " , " + insertOrReplace);
    }

    /**
     * deleteAll removes the rows but keeps the table; a DbException is logged and ignored.
     */
    public static void clearAppInfoTable(DbUtils database) {
        try {
            database.deleteAll(AppInfo.class);
            return;
        } catch (DbException e) {
            Log.w("greenDao", "异常3：" + e.getMessage());
        }
    }

    public static void deleteAppInfoAsync(AppInfo appInfo) {
        SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().delete(appInfo);
    }

    public static void replaceAppInfoAsync(AppInfo appInfo) {
        SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().insertOrReplace(appInfo);
    }

    public static void updateAppInfoAsync(AppInfo appInfo) {
        SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().insertOrReplace(appInfo);
    }

    public final void saveAllAppInfos() {
        // Writes the whole live list in one transaction on the calling thread.
        SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().insertOrReplaceInTx(appInfos);
    }

    public List<AppInfo> getAppInfos() {
        // Returns the live list, so changes made by callers change the manager's state.
        return appInfos;
    }

    public void removeDownload(AppInfo appInfo) {
        // The iterator allows removal during the scan, and every entry whose appid matches is
        // removed, cancelled in the service and deleted from greenDAO.
        Iterator<AppInfo> iterator = appInfos.iterator();
        while (iterator.hasNext()) {
            AppInfo appInfoTem = iterator.next();
            if (appInfoTem.getAppid() == appInfo.getAppid()) {
                if (serviceBinder != null) {
                    serviceBinder.getService().removeTask(appInfoTem);
                }
                // The handler is cleared before removal, so code holding this AppInfo no longer
                // reaches its task through it.
                appInfoTem.setTaskHandler(null);
                iterator.remove();
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    //当前线程为主线程 将此操作交由子线程进行
                    DownloadExecutor.execute(()->deleteAppInfoAsync(appInfoTem));
                } else {
                    SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().delete(appInfoTem);
                }
            }
        }
        for (int i = 0; i < appInfos.size(); i++) {
            Log.i("TaskList", appInfos.get(i).getAppname() + "--->" + appInfos.get(i).getAppid());
        }

    }

    /**
     * The record is not added to appInfos here; it is restarted, upserted and announced, so
     * callers pass an entry that is already listed or handled elsewhere.
     */
    public void resumeDownload(AppInfo appInfo, DownloadCallback downloadCallback) throws DbException {
        Log.i("DownloadFramework", "resumeDownload");
        String fileName = AppDownloadUtils.buildFileName(appInfo.getAppname(), appInfo.getAppid()) +
                CommontUtilsKt.getFileSuffix(appInfo.getDownloadUrl());
        if (serviceBinder != null) {
            serviceBinder.getService().startDownloadAsync(appInfo, FileUtils.downloadDir,
                    fileName);
        }
        if (Looper.getMainLooper() == Looper.myLooper()) {
            //当前线程为主线程 将此操作交由子线程进行
            DownloadExecutor.execute(()->replaceAppInfoAsync(appInfo));
        } else {
            SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().insertOrReplace(appInfo);
        }
        EventBus.getDefault().post(new ProgressEvent(appInfo));
    }

    public static String buildSavePath(String appName, long id, String downloadUrl) {
        return FileUtils.downloadDir
                + AppDownloadUtils.buildFileName(appName, id)
                + CommontUtilsKt.getFileSuffix(downloadUrl);
    }

    public void pauseAllDownloads() {
        try {

            // This aliases the live list rather than copying it; only entries with a TaskHandler
            // are cancelled, and their states are left unchanged.
            List<AppInfo> appInfoTemList = appInfos;
            for (AppInfo appInfo : appInfoTemList) {
                if (appInfo.getTaskHandler() instanceof TaskHandler) {
                    TaskHandler taskEntity = (TaskHandler) appInfo.getTaskHandler();
                    if (taskEntity != null) {
                        if (serviceBinder != null) {
                            serviceBinder.getService().cancelTask(appInfo);
                        }
                    }
                }
            }

            if (Looper.getMainLooper() == Looper.myLooper()) {
                //当前线程为主线程 将此操作交由子线程进行
                List<AppInfo> snapshot = new ArrayList<>(appInfos);
                DownloadExecutor.execute(()->SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().insertOrReplaceInTx(snapshot));
            } else {
                SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().insertOrReplaceInTx(appInfos);
            }

        } catch (Exception e) {
        }
    }

    /**
     * The state becomes 4 and the event is posted before the row is persisted, so listeners can
     * see state 4 before the database holds it.
     */
    public void pauseDownload(AppInfo appInfo) throws DbException {
        if (serviceBinder != null) {
            serviceBinder.getService().cancelTask(appInfo);
        }

        appInfo.setState(4);

        EventBus.getDefault().post(new ProgressEvent(appInfo));
        if (Looper.getMainLooper() == Looper.myLooper()) {
            //当前线程为主线程 将此操作交由子线程进行
            DownloadExecutor.execute(()-> updateAppInfoAsync(appInfo));
        } else {
            SyvimexDBManager.getInstance().getDaoSession().getAppInfoDao().insertOrReplace(appInfo);
        }
    }
}
