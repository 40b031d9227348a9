/*
 * Keeps two in-memory indexes of download records, and no method here touches both of them. The
 * URL-keyed map serves lookups, status toggles and progress writes, and copies most changes to the
 * SQLite download table. The appid-keyed map and its installed-package index are fed from the
 * download manager and saved back asynchronously. Most mutators change the cached instance in
 * place, so every holder of that object sees the change at once. Many public methods are plain
 * aliases that forward to one of a few core operations.
 */
package com.torvenix.downframework.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.downframework.dao.DownloadInfoDao;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.LogUtil;

import app.download.AppDownloadManager;

import java.io.File;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide cache of AppInfo keyed by download URL, mirrored in the download table through
 * DownloadInfoDao. init must run before the first getCache call, because the cache is loaded from
 * the database with the stored context.
 * The download engine keys the same entries by appid (getAppMap): that map starts from the
 * download list of AppDownloadManager (so both hold the same instances) and is saved through its
 * greenDAO table; packageMap holds the entries whose app is installed (appstatus 2).
 */
public class AppCache {

    /**
     * Set only by init and read each time a DownloadInfoDao is created for the URL-keyed map; the
     * lint suppression is needed because a Context sits in a static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * Volatile so the double-checked load in getCache publishes a fully filled map; null until the
     * first getCache call.
     */
    private static volatile ConcurrentHashMap<String, AppInfo> appCache;

    private AppCache() {

    }


    /**
     * The stored context is what every DownloadInfoDao here is opened with, so this must run
     * before any URL-keyed method; only the appid-keyed methods can fall back to the application
     * context through engineContext.
     */
    public static void init(Context context) {
        AppCache.context = context;
    }


    /**
     * 通过URL来检索对应的应用信息信息，这个urlpath对应一个app
     *
     * @param urlPath
     * @return
     */
    public static AppInfo getAppInfo(String urlPath) {
        // Returns null when the URL is not cached; the URL is not screened here, and
        // ConcurrentHashMap throws NullPointerException for a null key.
        return getCache().get(urlPath);
    }

    /**
     * 判断这个urlpath对应的应用是否存在于内存中
     *
     * @param urlPath
     * @return true该应用在AppCache中存在记录 否则为false
     */
    public static boolean isContain(String urlPath) {
        // The empty check also keeps a null key away from ConcurrentHashMap.containsKey, which
        // would throw.
        if (TextUtils.isEmpty(urlPath)) return false;
        return getCache().containsKey(urlPath);
    }

    /**
     * 设置这个urlpath对应的应用的下载状态
     *
     * @param urlPath
     * @param stauts
     */
    public static void setDownStatus(String urlPath, int stauts) {
        // Changes only the in-memory record; the database row keeps its old status.
        if (isContain(urlPath)) {
            AppInfo info = getAppInfo(urlPath);
            info.setStatus(stauts);
        }
    }

    /**
     * 获取缓存的内容
     *
     * @return
     */
    public static Map<String, AppInfo> getCache() {
        if (appCache == null) {
            synchronized (AppCache.class) {
                // The second check inside the lock means that when two threads race past the first
                // check, only one of them loads from the database.
                if (appCache == null) {
                    LogUtil.i(AppCache.class, "AppCache 正在初始化");
                    // Filled in a local map and assigned only when complete, so no reader ever
                    // sees a half-loaded cache.
                    ConcurrentHashMap<String, AppInfo> cache = new ConcurrentHashMap<>();
                    DownloadInfoDao dao = new DownloadInfoDao(context);
                    List<AppInfo> appinfos = dao.queryAll();
                    for (AppInfo appInfo : appinfos) {
                        // If two rows share a URL, the one later in queryAll's result replaces the
                        // earlier one.
                        cache.put(appInfo.getUrl(), appInfo);
                    }
                    appCache = cache;
                }
            }
        }
        return appCache;
    }

    public static void deleteDownloadInfo(AppInfo appInfo) {
        if (appInfo == null)
            return;
        if (TextUtils.isEmpty(appInfo.getUrl()))
            return;
        // Returns early when the URL is not cached, so a record that exists only in the database
        // is left alone.
        if (!isContain(appInfo.getUrl())) return;
        long start = System.currentTimeMillis();
        LogUtil.d(AppCache.class, "删除前  ：  " + start);
        DownloadInfoDao dao = new DownloadInfoDao(context);
        // Order is database row, then status 2 on the shared instance so any holder of it sees the
        // change, then removal from the map, then the files at the saved path.
        dao.deleteByUrl(appInfo.getUrl());
        setDownStatus(appInfo.getUrl(), 2);
        getCache().remove(appInfo.getUrl());//清除缓存
        FileUtil.deleteFiles(appInfo.getApksavedpath());
        long end = System.currentTimeMillis();
        LogUtil.d(AppCache.class, "删除后  ：  " + end);
        LogUtil.d(AppCache.class, "删除耗时 ：  " + (end - start));

    }

    /**
     * 写入数据库和缓存，返回缓存中此前的记录
     */
    public static AppInfo pushAppInfo(AppInfo appInfo) {

        AppInfo oldinfo = null;
        if (appInfo == null || appInfo.getUrl() == null) {
            LogUtil.e(AppCache.class, "appInfo == null || appInfo.getUrl()==null");
            return oldinfo;
        }
        DownloadInfoDao dao = new DownloadInfoDao(context);
        // The database insert comes before the map put; the result is null when there was no
        // earlier record or the input was rejected above.
        dao.insert(appInfo);
        oldinfo = getCache().put(appInfo.getUrl(), appInfo);
        return oldinfo;
    }

    /**
     * Precondition: appinfo is non-null, since getUrl is called unchecked. Start and downloaded
     * size go to 0, status to 2 and appstatus to 0, and the cached instance (not the argument) is
     * written back; progress and total size are left unchanged, and null is returned when the URL
     * is not cached.
     */
    public static AppInfo resetCache(AppInfo appinfo) {
        AppInfo appInfoCache = null;
        if (isContain(appinfo.getUrl())) {
            appInfoCache = getAppInfo(appinfo.getUrl());
            appInfoCache.setStart(0);
            appInfoCache.setDownloadedsize(0);
            appInfoCache.setStatus(2);
            appInfoCache.setAppstatus(0);
            DownloadInfoDao dao = new DownloadInfoDao(context);
            dao.updateAppInfo(appInfoCache);
        }
        return appInfoCache;
    }

    /**
     * Toggles the cached status: 1 becomes 2, 2 or 0 becomes 1, and any other value is kept, so a
     * record at 1 comes back at 2. Only memory changes. An uncached record is first inserted
     * through pushAppInfo.
     */
    public static AppInfo updateAppInfoDownStatus(AppInfo appInfo) {
        if(!isContain(appInfo.getUrl())){
            pushAppInfo(appInfo);
        }
        AppInfo appInfoCache = getAppInfo(appInfo.getUrl());
        boolean is = appInfoCache.getStatus()==1?true:false;

        if (is) {
            appInfoCache.setStatus(2);
            LogUtil.d(AppCache.class, appInfo.getUrl() + " status = " + appInfoCache.getStatus());

        } else if (appInfoCache.getStatus() == 2 || appInfoCache.getStatus() == 0) {
            appInfoCache.setStatus(1);
            LogUtil.d(AppCache.class, appInfo.getUrl() + " status =" + appInfoCache.getStatus());
        }
        return appInfoCache;
    }

    /**
     * 更新下载进度
     *
     * @param appInfo     appInfo
     */
    public static synchronized void updateAppInfoProgress(AppInfo appInfo) {
        // Both overloads lock on the class, so progress writes run one at a time.
        updateAppInfoProgress(appInfo.getUrl(),appInfo.getDownloadedsize(), appInfo.getTotalsize(), appInfo.getProgress(), appInfo.getEnd(), appInfo.getStatus());
    }

    /**
     * 更新下载进度
     *
     * @param downloadedsize 已经下载了多少
     * @param totalsize      下载总大小
     * @param progress       下载进度
     */
    public static synchronized AppInfo updateAppInfoProgress(String urlPath,long downloadedsize, long totalsize, int progress,
                                         long end, int status) {

        // Precondition: the URL is already cached, otherwise getAppInfo returns null and the
        // setters below throw.
        DownloadInfoDao dao = new DownloadInfoDao(context);
        // downloadedsize is passed both as downloaded size and as start, so the resume offset
        // equals the bytes already fetched: 500 downloaded gives start 500 in the row and in the
        // cache.
        dao.updateByUrl(urlPath, downloadedsize, totalsize, progress, downloadedsize, end, status);
        AppInfo appInfoCache = getAppInfo(urlPath);
        appInfoCache.setDownloadedsize(downloadedsize);
        appInfoCache.setTotalsize(totalsize);
        appInfoCache.setProgress(progress);
        appInfoCache.setStart(downloadedsize);
        appInfoCache.setEnd(end);
        appInfoCache.setStatus(status);
        return appInfoCache;
    }

    /**
     * 更新下载源的基本信息
     *
     * @param appInfo
     */
    public static void updateAppInfoBaseInfo(AppInfo appInfo) {
        // Writes the database only; the cached instance keeps whatever fields the caller has not
        // changed on it.
        DownloadInfoDao dao = new DownloadInfoDao(context);
        dao.updateAppBaseInfo(appInfo);
    }

    /**
     * Like updateAppInfoBaseInfo, this writes only the database row.
     */
    public static void updateAppStatus(AppInfo appInfo) {
        DownloadInfoDao dao = new DownloadInfoDao(context);
        dao.updateAppStatus(appInfo);
    }

    /**
     * Created in getAppMap under the class lock; put writes into it directly and so relies on
     * getAppMap having run first.
     */
    private static ConcurrentHashMap<Long, AppInfo> appMap;

    /** 已安装的应用（appstatus 2），按包名 */
    public static final ConcurrentHashMap<String, AppInfo> packageMap = new ConcurrentHashMap<>();

    /**
     * Lets the download-manager methods work before init by using BaseApplication.appContext.
     */
    private static Context engineContext() {
        return context != null ? context : BaseApplication.appContext;
    }

    /**
     * appid -> 应用信息；首次取用时载入下载管理器的下载列表
     */
    public static synchronized Map<Long, AppInfo> getAppMap() {
        if (appMap == null) {
            appMap = new ConcurrentHashMap<>();
            // The first load goes through put, so packageMap is built in the same pass; the stored
            // values are the instances the download manager returns.
            for (AppInfo info : BMDownloadService.getDownloadManager(engineContext()).getAppInfos()) {
                put(info);
            }
        }
        return appMap;
    }

    /**
     * Precondition: appMap exists, which is why each caller goes through getAppMap first. A record
     * with appstatus 2 and a non-empty package name is indexed. Any other record with a non-null
     * package name is removed, so a record that moves from 2 to 0 drops out on its next put.
     */
    private static void put(AppInfo info) {
        appMap.put(info.getAppid(), info);
        if (info.getAppstatus() == 2 && !TextUtils.isEmpty(info.getApppackagename())) {
            packageMap.put(info.getApppackagename(), info);
        } else if (info.getApppackagename() != null) {
            packageMap.remove(info.getApppackagename());
        }
    }

    /**
     * Returns null for an unknown appid; the map is loaded on first use.
     */
    public static AppInfo getAppInfo(long appId) {
        return getAppMap().get(appId);
    }

    public static boolean hasApp(long appId) {
        return getAppMap().containsKey(appId);
    }

    /**
     * 返回缓存中同一 appid 的记录；没有时缓存并返回传入的记录
     */
    public static AppInfo getOrCreate(AppInfo appInfo) {
        // Returning the cached instance keeps one shared object per appid, and the argument is
        // then ignored.
        AppInfo cached = getAppMap().get(appInfo.getAppid());
        if (cached != null) {
            return cached;
        }
        put(appInfo);
        return appInfo;
    }

    /**
     * 写入缓存并保存到数据库
     */
    public static void updateAppInfo(AppInfo appInfo) {
        // Called only for its side effect: it creates appMap before put writes into it.
        getAppMap();
        put(appInfo);
        // Saves through the download manager without waiting for the write to finish.
        AppDownloadManager.updateAppInfoAsync(appInfo);
    }

    public static void update(AppInfo appInfo) {
        updateAppInfo(appInfo);
    }

    public static void saveAppInfo(AppInfo appInfo) {
        updateAppInfo(appInfo);
    }

    /**
     * 只从缓存中移除
     */
    public static void removeAppInfo(AppInfo appInfo) {
        // Memory only: the download list, the stored row and the file are left untouched.
        getAppMap().remove(appInfo.getAppid());
        if (appInfo.getApppackagename() != null) {
            packageMap.remove(appInfo.getApppackagename());
        }
    }

    /**
     * 删除下载任务：停止并移出下载列表、删除数据库记录和已下载的文件，记录仍留在缓存中
     */
    public static void deleteTask(AppInfo appInfo) {
        // Both cache maps keep the record; the file is deleted only when the path is non-empty and
        // the file exists.
        BMDownloadService.getDownloadManager(engineContext()).removeDownload(appInfo);
        if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
            File file = new File(appInfo.getApksavedpath());
            if (file.exists()) {
                file.delete();
            }
        }
    }

    /**
     * 删除应用的下载任务与文件，并移出缓存
     */
    public static void removeApp(AppInfo appInfo) {
        // The task and file go first, then both cache maps drop the record.
        deleteTask(appInfo);
        removeAppInfo(appInfo);
    }

    /**
     * 把缓存中的记录恢复为未下载（状态 -1、进度 0），返回该记录；不在缓存中时返回 null
     */
    public static AppInfo resetAppInfo(AppInfo appInfo) {
        if (appInfo == null) return null;
        // The argument is used only for its appid. The cached instance is changed, and nothing is
        // written to storage.
        AppInfo cached = getAppMap().get(appInfo.getAppid());
        if (cached != null) {
            cached.setState(-1);
            cached.setProgress(0);
            cached.setFakeDownload(0);
            cached.setTaskHandler(null);
            cached.setTaskEntity(null);
        }
        return cached;
    }

    /** 重新下载前删除旧任务（同 deleteTask） */
    public static void refresh(AppInfo appInfo) {
        deleteTask(appInfo);
    }

    public static void updateCache(AppInfo appInfo) {
        // Same as refresh: it deletes the task and file and leaves the cache as it is.
        deleteTask(appInfo);
    }

    /** 取回缓存中恢复为未下载的记录（同 resetAppInfo） */
    public static AppInfo find(AppInfo appInfo) {
        return resetAppInfo(appInfo);
    }

    public static AppInfo getCachedApp(AppInfo appInfo) {
        // Despite the name, this resets the cached record exactly as find and resetAppInfo do.
        return resetAppInfo(appInfo);
    }

    public static void save(AppInfo appInfo) {
        // save, store, remove, containsAppId and getByAppId below are one-line aliases of the
        // appid-keyed operations.
        updateAppInfo(appInfo);
    }

    public static void store(AppInfo appInfo) {
        updateAppInfo(appInfo);
    }

    public static void remove(AppInfo appInfo) {
        removeAppInfo(appInfo);
    }

    public static boolean containsAppId(long appId) {
        return hasApp(appId);
    }

    public static AppInfo getByAppId(long appId) {
        return getAppInfo(appId);
    }
}
