/*
 * Checks installed apps against the server for newer builds and turns each hit into an update
 * entry in the download cache. onStartCommand refreshes the installed-package map in
 * GetAppListUtils.packageMd5 when needed. It then sends every package not flagged in preferences,
 * with its MD5, and hands the parsed reply to getUpdateList, or an empty map on any failure.
 * getUpdateList picks at most one candidate per package and calls setInfo. setInfo either updates
 * a cached AppInfo or rewrites the installed AppInfo into a new cache and download-list entry. UI
 * events go out through the static handler, and the isSend flag limits the start-download event to
 * one per reply.
 */
package com.torvenix.pellanix.mvp.ui.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.download.utils.CommonUtils;
import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil;
import com.pellanix.basecommonlib.utils.MySubscriber;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.http.BmTaskCenterModule;
import com.torvenix.pellanix.basecommons.utils.PublicParams;
import com.torvenix.downframework.android.interfaces.NotifyAppStartDownEvent;
import com.torvenix.downframework.android.interfaces.NotifyProgressEvent;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downframework.manage.BMDownloadManager;
import com.torvenix.downframework.service.BMDownloadService;
import com.torvenix.downframework.utils.BuildAppInfoBiz;
import com.torvenix.downframework.utils.FileUtil;
import com.torvenix.downframework.utils.GetAppListUtils;
import com.fennonor.utils.MODInstalledAppUtils;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

public class UpdateAppPackageService extends Service {
    /**
     * Set by setInfo once it sends the start-download message (what 1), and reset to false only at
     * the end of a non-empty getUpdateList pass. This makes each reply fire that event at most
     * once; an empty reply returns before the reset and leaves the flag as it was.
     */
    private boolean isSend = false;

    /**
     * Turns setInfo results into sticky EventBus events posted from the handler's looper thread
     * rather than the io thread the reply runs on. what 0 posts NotifyProgressEvent, what 1 posts
     * NotifyAppStartDownEvent, and any other value is dropped. Sticky posting lets a subscriber
     * that registers later still receive the latest event.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    EventBus.getDefault().postSticky(new NotifyProgressEvent(msg.obj));
                    break;
                case 1:
                    EventBus.getDefault().postSticky(new NotifyAppStartDownEvent(msg.obj));
                    break;
                default:
                    break;
            }

        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started, and all work begins in
        // onStartCommand.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Rebuilds the installed-package map in two cases: when both it and
        // MODInstalledAppUtils.mLists are empty, or when mLists exists and the map holds no more
        // entries than mLists. If mLists is null but the map already has entries, the existing map
        // is reused.
        if (MODInstalledAppUtils.mLists == null && GetAppListUtils.packageMd5.size() == 0){
            GetAppListUtils.convertPackageInfoToAppDataDown(this);
        }else if(MODInstalledAppUtils.mLists != null && (GetAppListUtils.packageMd5.size()<=MODInstalledAppUtils.mLists.size())){
            GetAppListUtils.convertPackageInfoToAppDataDown(this);
        }
        List<AppInfo> listmapPackageInfo = new ArrayList<>(GetAppListUtils.packageMd5.values());
        int size = listmapPackageInfo.size();
        Map<String, String> map = PublicParams.getPublicParams(this);
        // count numbers only the packages actually sent, so the indexed form keys stay contiguous:
        // with three packages where the second is already flagged, the keys use indices 0 and 1,
        // not 0 and 2.
        int count = 0;
        for (int i = 0; i < size; i++) {
            //如果不在已通知的名单内
            if (!DataPreferencesUtil.getBoolean(listmapPackageInfo.get(i).getApppackagename())) {
                map.put("appPackageNameDtoList[" + count + "].packageName", listmapPackageInfo.get(i).getApppackagename());
                // A null or empty MD5 is sent as an empty string, so every listed package carries
                // both keys.
                map.put("appPackageNameDtoList[" + count + "].appMD5", TextUtils.isEmpty(listmapPackageInfo.get(i).getAppMd5()) ? "" : listmapPackageInfo.get(i).getAppMd5());
                count++;
            }
        }
        // Both subscription and observation use the io scheduler, so getUpdateList and setInfo run
        // off the main thread and reach the UI only through handler; getUpdateList is
        // synchronized, so replies from repeated starts are processed one at a time.
        BmTaskCenterModule.getInstance().listAppPackageInfo(map)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MySubscriber<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Every failure path passes an empty map, which getUpdateList treats as no
                        // updates.
                        getUpdateList(new HashMap<>());
                    }

                    @Override
                    public void onNext(ResponseBody o) {
                        if (o == null) {
                            getUpdateList(new HashMap<>());
                        } else {
                            try {
                                String jsonStr = o.string();
                                if (TextUtils.isEmpty(jsonStr)) {
                                    getUpdateList(new HashMap<>());
                                } else if (!(jsonStr.contains("\"msg\":") && jsonStr.contains("\"status\":")) && !jsonStr.equals("{}") && !jsonStr.equals("[]")) {
                                    HashMap<String, List<AppListInfo>> allAppInfo = new Gson().fromJson(jsonStr, new TypeToken<HashMap<String, List<AppListInfo>>>() {
                                    }.getType());
                                    getUpdateList(allAppInfo);
                                } else {
                                    getUpdateList(new HashMap<>());
                                }
                            } catch (Exception e) {
                                getUpdateList(new HashMap<>());
                                e.printStackTrace();
                            }
                        }
                    }
                });
        // Returns before the request completes; the reply is handled asynchronously by the
        // subscriber above.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 获取更新列表
     */
    private synchronized void getUpdateList(HashMap<String, List<AppListInfo>> allAppInfo) {
        // An empty map returns here without resetting isSend.
        if (allAppInfo.size() == 0) {
            return;
        }

        for (Map.Entry<String, List<AppListInfo>> entry : allAppInfo.entrySet()) {

            List<AppListInfo> appListInfos = entry.getValue();
            AppInfo appInfo = GetAppListUtils.packageMd5.get(entry.getKey());
            // Keys with no installed counterpart are skipped.
            if (appInfo == null) {
                continue;
            }
            int len = appListInfos.size();
            // flag is set once index 0 yields an update, which skips index 1, so each package gets
            // at most one setInfo call.
            boolean flag = false;
            for (int i = 0; i < len; i++) {
                if (flag) {
                    continue;
                }
                AppListInfo appListInfo = appListInfos.get(i);
                //为0时是“助手更新”
                if (i == 0) {
                    // Candidate 0 is applied with modListId 1 only when its package name is
                    // non-empty and its version code is strictly above the installed one.
                    if (appListInfo != null && !TextUtils.isEmpty(appListInfo.getPackageName())
                            && CommonUtils.getStringToInt(appListInfo.getVersionCode(), 0) > (appInfo.getVersioncode())) {
                        setInfo(appInfo, appListInfo, 1);
                        flag = true;
                    }
                    // 1正式MOD 2测试员MOD 3管理员MOD
                    //为1时是“本体更新”
                } else if (i == 1) {  //MOD更新正常走这里
                    // Candidate 1 uses modListId 2 when it is newer and either side lacks an MD5,
                    // or when the installed entry has autoResume set. With both MD5s present and
                    // autoResume off, it uses modListId 3 when newer, or at an equal version code
                    // when candidate 0 is null or older.
                    if (appListInfo != null && !TextUtils.isEmpty(appListInfo.getPackageName())) {
                        int versionCode = CommonUtils.getStringToInt(appListInfo.getVersionCode(), 0);
                        String oldAppMd5 = appInfo.getAppMd5();
                        int oldVersionCode = appInfo.getVersioncode();
                        if (TextUtils.isEmpty(oldAppMd5)) {   //当前没有md5(直接走这里)
                            if (versionCode > oldVersionCode) {
                                setInfo(appInfo, appListInfo, 2);
                            }
                        } else {
                            if (!TextUtils.isEmpty(appListInfo.getAppMd5())) {
                                if (appInfo.isAutoResume()) {
                                    if (versionCode > oldVersionCode) {
                                        setInfo(appInfo, appListInfo, 2);
                                    }
                                } else {
                                    if (versionCode > oldVersionCode) {
                                        setInfo(appInfo, appListInfo, 3);
                                    } else {
                                        // Example: installed code 10 with an MD5 and autoResume
                                        // off, candidate 1 at 10 and candidate 0 at 9. The codes
                                        // are equal and 9 < 10, so setInfo runs with 3; with
                                        // candidate 0 at 10 nothing is applied. get(0) is in range
                                        // because this runs only at i == 1.
                                        AppListInfo appListInfo2 = appListInfos.get(0);
                                        if (versionCode == oldVersionCode) {
                                            if (appListInfo2 == null) {
                                                setInfo(appInfo, appListInfo, 3);
                                            } else {
                                                int versionCode2 = CommonUtils.getStringToInt(appListInfo2.getVersionCode(), 0);
                                                if (versionCode2 < versionCode) {
                                                    setInfo(appInfo, appListInfo, 3);
                                                }
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (versionCode > oldVersionCode)
                                    setInfo(appInfo, appListInfo, 2);
                            }
                        }
                    }
                }
            }
        }
        // Re-arms the single start-download event for the next reply.
        isSend = false;
    }

    /**
     * 设置AppInfo的属性值,并提交一个更新AppInfo的通知
     */
    private void setInfo(AppInfo obj, AppListInfo appListInfo, int modListId) {
        Log.i("UPD", obj.getApppackagename() + "*********" + obj.getAppname());
        // isUpdateInfo records whether this call moved a cached entry into appstatus 3; only then
        // is a progress event sent, so rechecking an entry already at 3 sends none.
        boolean isUpdateInfo = false;
        //判断是不是内存中已经存在的数据

        if (AppCache.isContainId(appListInfo.getId())) {
            AppInfo cacheAppInfo = AppCache.getAppInfoById(appListInfo.getId());
            cacheAppInfo.setAutoResume(obj.isAutoResume());
            // The label becomes "版本:<installed>-><new>" unless the existing version text already
            // contains that prefix, in which case it is kept as is rather than rebuilt.
            if (!TextUtils.isEmpty(cacheAppInfo.getVersion())) {
                if (!cacheAppInfo.getVersion().contains("版本:")) {
                    cacheAppInfo.setVersion("版本:" + obj.getVersion() + "->" + appListInfo.getVersion());
                }
            } else {
                cacheAppInfo.setVersion("版本:" + obj.getVersion() + "->" + appListInfo.getVersion());
            }
            cacheAppInfo.setAppMd5(appListInfo.getAppMd5());
            if (cacheAppInfo.getAppstatus() != 3) {
                isUpdateInfo = true;
                cacheAppInfo.setAppstatus(3);
                cacheAppInfo.setState(7);
                cacheAppInfo.setProgress(0);
            }
            // A stored game size of exactly 1 is replaced with the server size; any other stored
            // size is kept.
            if (cacheAppInfo.getGameSize() == 1) {
                cacheAppInfo.setGameSize(appListInfo.getSize());
            }
            cacheAppInfo.setModListId(modListId);
            cacheAppInfo.setVersioncode(CommonUtils.getStringToInt(appListInfo.getVersionCode(), 0));
            cacheAppInfo.setModDetailsId(appListInfo.getId());
            cacheAppInfo.setDownloadUrl(appListInfo.getDownloadUrl());
            AppCache.updateAppStatus(cacheAppInfo);
            if (isUpdateInfo) {
                Message message = new Message();
                message.what = 0;
                message.obj = cacheAppInfo;
                handler.sendMessage(message);
            }
            // Only the first setInfo call of a pass sends the start-download event, carrying that
            // entry.
            if (!isSend) {
                isSend = true;
                Message message = new Message();
                message.what = 1;
                message.obj = cacheAppInfo;
                handler.sendMessage(message);
            }

        } else {
            boolean isExist = false;

            // The cast throws ClassCastException if the cache is not a ConcurrentHashMap; the
            // values are copied so the scan reads a fixed list.
            ConcurrentHashMap<String, AppInfo> appCache = (ConcurrentHashMap<String, AppInfo>) AppCache.getCache();
            final List<AppInfo> appInfoList = new ArrayList<>(appCache.values());
            for (AppInfo appInfo : appInfoList) {
                // isExist skips the rest of the scan after the first package-name match, whether
                // or not that entry was found by id.
                if (isExist) {
                    continue;
                }
                if (TextUtils.equals(appListInfo.getPackageName(), appInfo.getApppackagename())) {

                    int id = appInfo.getAppid();
                    AppInfo cacheAppInfo = AppCache.getAppInfoById(id);
                    if (cacheAppInfo == null) {
                        // A name match whose id is no longer in the cache still counts as
                        // existing, so no new entry is built for this package in this call.
                        isExist = true;
                    } else {
                        cacheAppInfo.setAutoResume(obj.isAutoResume());
                        if (!TextUtils.isEmpty(cacheAppInfo.getVersion())) {
                            if (!cacheAppInfo.getVersion().contains("版本:")) {
                                cacheAppInfo.setVersion("版本:" + obj.getVersion() + "->" + appListInfo.getVersion());
                            }
                        } else {
                            cacheAppInfo.setVersion("版本:" + obj.getVersion() + "->" + appListInfo.getVersion());
                        }
                        cacheAppInfo.setAppMd5(appListInfo.getAppMd5());
                        if (cacheAppInfo.getGameSize() == 1) {
                            cacheAppInfo.setGameSize(appListInfo.getSize());
                        }
                        // A missing save path is derived from the cached name and id under
                        // FileUtil.SAVED_PATH.
                        if (TextUtils.isEmpty(cacheAppInfo.getApksavedpath())) {
                            cacheAppInfo.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(cacheAppInfo.getAppname(), cacheAppInfo.getAppid()) + ".apk");
                        }
                        cacheAppInfo.setVersioncode(CommonUtils.getStringToInt(appListInfo.getVersionCode(), 0));
                        cacheAppInfo.setModDetailsId(appListInfo.getId());
                        // Unlike the id-matched branch, this one also overwrites the package name
                        // and icon from the candidate.
                        cacheAppInfo.setApppackagename(appListInfo.getPackageName());
                        cacheAppInfo.setIcon(appListInfo.getIcon());
                        cacheAppInfo.setDownloadUrl(appListInfo.getDownloadUrl());
                        cacheAppInfo.setModListId(modListId);
                        if (cacheAppInfo.getAppstatus() != 3) {
                            isUpdateInfo = true;
                            cacheAppInfo.setAppstatus(3);
                            cacheAppInfo.setState(7);
                            cacheAppInfo.setProgress(0);
                        }
                        AppCache.updateAppStatus(cacheAppInfo);
                        if (isUpdateInfo) {
                            Message message = new Message();
                            message.what = 0;
                            message.obj = cacheAppInfo;
                            handler.sendMessage(message);
                        }
                        if (!isSend) {
                            isSend = true;
                            Message message = new Message();
                            message.what = 1;
                            message.obj = cacheAppInfo;
                            handler.sendMessage(message);
                        }

                        isExist = true;
                    }
                }
            }
            // With no usable cache entry, obj is rewritten in place to describe the server build,
            // and obj is the same AppInfo instance held in GetAppListUtils.packageMd5. Its app id,
            // name, package, icon and save path all come from the candidate, so that map shows
            // those values afterwards too.
            if (!isExist) {
                if (!TextUtils.isEmpty(obj.getVersion())) {
                    if (!obj.getVersion().contains("版本:")) {
                        obj.setVersion("版本:" + obj.getVersion() + "->" + appListInfo.getVersion());
                    }
                } else {
                    obj.setVersion("版本:" + obj.getVersion() + "->" + appListInfo.getVersion());
                }
                obj.setAppMd5(appListInfo.getAppMd5());
                obj.setAppstatus(3);
                obj.setVersioncode(CommonUtils.getStringToInt(appListInfo.getVersionCode(), 0));
                obj.setState(7);
                obj.setProgress(0);
                obj.setAppid(appListInfo.getId());
                obj.setApksavedpath(FileUtil.SAVED_PATH + BuildAppInfoBiz.getSaveApkName(appListInfo.getName(), appListInfo.getId()) + ".apk");
                obj.setAppname(appListInfo.getName());
                obj.setApppackagename(appListInfo.getPackageName());
                obj.setIcon(appListInfo.getIcon());
                obj.setDownloadUrl(appListInfo.getDownloadUrl());
                obj.setModListId(modListId);
                obj.setGameSize(appListInfo.getSize());
                obj.setModDetailsId(appListInfo.getId());
                BuildAppInfoBiz.isAppMOD(appListInfo, obj);
                // The entry joins the download manager's list only if no item there has the same
                // app id, so repeated checks do not duplicate it; a null manager skips this step,
                // but the cache is still updated.
                BMDownloadManager bmDownloadManager = BMDownloadService.getDownloadManager(getApplicationContext());
                if (bmDownloadManager != null) {
                    boolean exist = false;
                    List<AppInfo> appInfoLis = bmDownloadManager.getDownloadInfoList();
                    int size = appInfoLis.size();
                    for (int i = 0; i < size; i++) {
                        if (appInfoLis.get(i).getAppid() == obj.getAppid()) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        bmDownloadManager.getDownloadInfoList().add(obj);
                    }
                }
                // This branch sends no progress event, only the start-download event when it is
                // the first of the pass.
                AppCache.pushAppInfo(obj);
                AppCache.updateAppStatus(obj);
                if (!isSend) {
                    isSend = true;
                    Message message = new Message();
                    message.what = 1;
                    message.obj = obj;
                    handler.sendMessage(message);
                }
            }
        }
    }
}
