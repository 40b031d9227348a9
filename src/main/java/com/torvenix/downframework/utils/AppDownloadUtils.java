/*
 * Static helpers that build AppInfo download records and route a user's download request to a
 * dialog, an install or a download start. The builders read a DownloadInfo, and some read its list
 * info as well. Each one either returns the AppCache entry for the app id or fills in a new
 * AppInfo. Several entry points (startDownloadTask, handleDownloadWithChecks,
 * onDownloadAllStarted) first run the package-replacement dialog check and then the save-path
 * check, and every start path ends in startDownload or dispatchDownloadState. AppCache is the
 * shared state: the state and appstatus read for dispatching come from cached entries, and
 * installOrRedownload and replaceApkIfChanged write entries back. Many gates finish later inside
 * dialog listeners or async callbacks, so when a check returns true, the flow carries on there and
 * not in the caller.
 */
package com.torvenix.downframework.utils;

import abi.AbiUtils;

import event.InstallTapEvent;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.adv.GameBidEntity;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils;
import com.torvenix.pellanix.basecommons.utils.WeChatMiniGameUtils;
import com.torvenix.pellanix.basecommons.utils.BmLog;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.CacheUtils;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.basecommons.utils.ToastUtils;
import com.torvenix.pellanix.basecommons.view.dialog.AntiAddictionDialog;
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.download.bean.DownloadInfo;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.download.utils.CommonUtils;
import com.torvenix.pellanix.download.utils.SPUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.DownloadRecordManager;
import com.torvenix.downframework.data.entity.AppInfo;
import com.torvenix.downloadframework.R;

import app.config.AppConfig;

import app.download.AppDownloadManager;
import app.download.DownloadDispatcher;
import app.download.DownloadGuard;
import app.download.DownloadStarter;

import download.DownloadButtonView;

import event.DownloadRestartEvent;

import org.greenrobot.eventbus.EventBus;

import download.ResultCallback;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

import kotlin.Unit;

/**
 * 应用下载 & 安装 工具类
 */
public class AppDownloadUtils {


    /**
     * Builds a file-name stem by removing whitespace and the characters \ / : * ? " < > | from the
     * app name, then appending the app id minus 20. For example, "My Game?" with appId 120 becomes
     * "MyGame100". An empty name skips the regex and is concatenated as it stands.
     */
    public static String buildFileName(String appname, long appId) {
        return (TextUtils.isEmpty(appname) ? appname : Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]")
                .matcher(appname).replaceAll("")) + (appId-20);
    }

    /**
     * Turns a download record into an AppInfo, preferring the AppCache entry for the record's app
     * id over a freshly filled one. Note that this mutates downInfo: an empty version string is
     * replaced with "1.0.0" before use.
     */
    public static AppInfo buildAppInfoFromDownload(DownloadInfo downInfo) {
        AppInfo result;

            // Defaulting the version here keeps the replace() call below from running on an empty
            // or null version string in the new-record branch.
            if (TextUtils.isEmpty(downInfo.getVersionStr())) {
                downInfo.setVersionStr("1.0.0");
            }
            // versionCode stays 0 when the record has none; otherwise the string is parsed with 0
            // passed as the fallback.
            int versionCode=0;
            if (downInfo.getVersionCode() != null) {
                versionCode = CommonUtils.parseIntOrDefault(downInfo.getVersionCode(), 0);
            }

            // When the app id is already cached, none of the field copies below are applied; the
            // cached entry is returned as is, apart from the md5 set after the branch.
            if (AppCache.containsAppId(downInfo.getAppId())) {
                AppInfo appInfo = AppCache.getByAppId(downInfo.getAppId());

                result=appInfo;
            } else {
                AppInfo appInfo = new AppInfo();
                appInfo.setFileMd5(downInfo.getFileMd5());
                appInfo.setGameSize(downInfo.getSize());
                appInfo.setDownloadUrl(downInfo.getDownloadUrl());
                appInfo.setAppname(downInfo.getAppName());
                appInfo.setMasterName(downInfo.getMasterName());
                appInfo.setNameSuffix(downInfo.getNameSuffix());
                // Strips the literal label prefix "版本：" so that only the version text is stored,
                // e.g. "版本：2.1" becomes "2.1".
                appInfo.setVersion(downInfo.getVersionStr().replace("版本：", ""));
                appInfo.setApksavedpath(AppDownloadManager.buildSavePath(downInfo.getAppName(),downInfo.getAppId(),downInfo.getDownloadUrl()));
                appInfo.setIcon(downInfo.getIcon());
                appInfo.setGameCornerMarkers(downInfo.getGameCornerMarkers());
                appInfo.setAppid(downInfo.getAppId());
                appInfo.setApppackagename(downInfo.getPackageName());
                // A secondPlay value of 1 forces sign "4" regardless of the record's own sign; any
                // other value keeps the record's sign, even when it is null.
                appInfo.setSign( downInfo.getSecondPlay() == 1 ? "4" :downInfo.getSign());
                appInfo.setVersioncode(versionCode);
                appInfo.setCategoryId(downInfo.getCategoryId());
                appInfo.setAntiAddictionGameFlag(downInfo.getAntiAddictionGameFlag());
                appInfo.setSecondPlay(downInfo.getSecondPlay());
                appInfo.setOverseasGame(downInfo.getOverseasGame());
                appInfo.setNeedNetwork(downInfo.getNeedNetwork());
                appInfo.setFrameworkSign(downInfo.getFrameworkSign());
                appInfo.setGameAgeAppropriate(downInfo.getGameAgeAppropriate());
                appInfo.setFileLength(downInfo.getFileLength());
                appInfo.setSandboxLocalImport(downInfo.getSandboxLocalImport());
                appInfo.setOpenFloatBall(downInfo.getOpenFloatBall());
                result=appInfo;
            }
            // This runs in both branches, so a cached result also has its app md5 overwritten with
            // the download record's md5.
            result.setAppMd5(downInfo.getMd5());

        return result;
    }

    /**
     * Same build-or-reuse pattern, but the id, URL, package, size, version and signature come from
     * the nested list info, while the name, icon and flags come from the outer record. It also
     * records whether a speed edition exists.
     */
    public static AppInfo buildAppInfoWithSpeed(DownloadInfo downInfo) {
        // Without list info there is nothing to key the cache on, so an empty AppInfo is returned
        // instead of null.
        if(null==downInfo.getListInfo())
        {
            return new AppInfo();
        }
        int versionCode=0;
        if (downInfo.getListInfo().getVersionCode() != null) {
            versionCode = CommonUtils.parseIntOrDefault(downInfo.getListInfo().getVersionCode(), 0);
        }
        AppInfo result;

        if (AppCache.containsAppId(downInfo.getListInfo().getAppId())) {
            AppInfo appInfo = AppCache.getByAppId(downInfo.getListInfo().getAppId());

            // The cached entry may still be null here. If it is, the speed flag is skipped and
            // null is returned as the result.
            if (null != appInfo) {
                appInfo.setHasSpeedEdition(!TextUtils.isEmpty(downInfo.getListInfo().getSpeedUrl()));
            }

            result=appInfo;
        } else {
            AppInfo appInfo = new AppInfo();
            // hasSpeedEdition is true exactly when the list info carries a non-empty speed URL.
            appInfo.setHasSpeedEdition(!TextUtils.isEmpty(downInfo.getListInfo().getSpeedUrl()));
            appInfo.setDownloadUrl(downInfo.getListInfo().getDownloadUrl());
            appInfo.setAppname(downInfo.getAppName());
            appInfo.setMasterName(downInfo.getMasterName());
            appInfo.setNameSuffix(downInfo.getNameSuffix());
            appInfo.setApksavedpath(AppDownloadManager.buildSavePath(downInfo.getAppName(),downInfo.getListInfo().getAppId(),downInfo.getListInfo().getDownloadUrl()));
            appInfo.setIcon(downInfo.getIcon());
            appInfo.setGameCornerMarkers(downInfo.getGameCornerMarkers());
            appInfo.setAppid(downInfo.getListInfo().getAppId());
            appInfo.setApppackagename(downInfo.getListInfo().getPackageName());
            appInfo.setFileMd5(downInfo.getListInfo().getDownloadUrlMd5());
            // 如果原始sign为空，需要根据secondPlay重新设置
            if (TextUtils.isEmpty(downInfo.getSign())) {
                // With an empty original sign, the result is "4" for secondPlay 1 and "0"
                // otherwise. With a non-empty sign, secondPlay 1 still wins over it.
                String sign = downInfo.getSecondPlay() == 1 ? "4" : "0";
                appInfo.setSign(sign);
            } else {
                String sign = downInfo.getSecondPlay() == 1 ? "4" : downInfo.getSign();
                appInfo.setSign(sign);
            }
            appInfo.setVersioncode(versionCode);
            appInfo.setAppMd5(downInfo.getListInfo().getSignature());
            appInfo.setVersion(downInfo.getListInfo().getVersion());
            appInfo.setGameSize(downInfo.getListInfo().getSize());
            // startMode 1 marks the entry as a mod; applyModTag can also set this from the tag
            // list later.
            appInfo.setModName(downInfo.getStartMode() == 1 ? "mod" : "");
            appInfo.setIdentification(downInfo.getIdentification());
            appInfo.setCategoryId(downInfo.getCategoryId());
            appInfo.setAntiAddictionGameFlag(downInfo.getAntiAddictionGameFlag());
            appInfo.setSecondPlay(downInfo.getSecondPlay());
            appInfo.setOverseasGame(downInfo.getOverseasGame());
            appInfo.setNeedNetwork(downInfo.getNeedNetwork());
            appInfo.setFrameworkSign(downInfo.getFrameworkSign());
            appInfo.setGameAgeAppropriate(downInfo.getGameAgeAppropriate());
            appInfo.setSandboxLocalImport(downInfo.getSandboxLocalImport());
            appInfo.setOpenFloatBall(downInfo.getOpenFloatBall());
            appInfo.setFileLength(downInfo.getFileLength());
            result=appInfo;
        }

        return result;
    }

    /**
     * Always overwrites the record's version string with "1.0.0" before delegating, so any version
     * the record carried is discarded. The record itself is changed for the caller too.
     */
    public static AppInfo buildAppInfoWithDefaultVersion(DownloadInfo downInfo) {
        downInfo.setVersionStr("1.0.0");
        return buildAppInfoFromDownload(downInfo);
    }

    /**
     * Builds a history entry. getListInfo() must be non-null, because it is dereferenced before
     * any check.
     */
    public static AppInfo buildAppInfoForHistory(DownloadInfo downInfo) {
        AppInfo result;
        int versionCode=0;
        if (downInfo.getListInfo().getVersionCode() != null) {
            versionCode = CommonUtils.parseIntOrDefault(downInfo.getListInfo().getVersionCode(), 0);
        }
        // The cache lookup and save path use the outer record's app id, while the list info's app
        // id is stored separately as historyId.
        if (AppCache.containsAppId(downInfo.getAppId())) {
            result = AppCache.getByAppId(downInfo.getAppId());
        } else {
            result = new AppInfo();
            result.setDownloadUrl(downInfo.getListInfo().getDownloadUrl());
            result.setAppname(downInfo.getAppName());
            result.setApksavedpath(AppDownloadManager.buildSavePath(downInfo.getAppName(),downInfo.getAppId(),downInfo.getListInfo().getDownloadUrl()));
            result.setIcon(downInfo.getIcon());
            result.setGameCornerMarkers(downInfo.getGameCornerMarkers());
            result.setAppid(downInfo.getAppId());
            result.setHistoryId(downInfo.getListInfo().getAppId());
            result.setApppackagename(downInfo.getListInfo().getPackageName());
            result.setFileMd5(downInfo.getListInfo().getDownloadUrlMd5());
            // History entries always get sign "0"; secondPlay is not consulted here.
            result.setSign("0");
            result.setVersioncode(versionCode);
            result.setAppMd5(downInfo.getListInfo().getSignature());
            result.setVersion(downInfo.getListInfo().getVersion());
            result.setGameSize(downInfo.getListInfo().getSize());
            result.setModName(downInfo.getStartMode() == 1 ? "mod" : "");
            result.setSandboxLocalImport(downInfo.getSandboxLocalImport());
            result.setOpenFloatBall(downInfo.getOpenFloatBall());
        }
        return result;
    }

    /**
     * Always builds a new AppInfo from the outer record without looking in AppCache. The record's
     * sign and version string are copied unchanged, with no "4" override and no prefix stripping.
     */
    public static AppInfo buildNewAppInfo(DownloadInfo downloadInfo) {
        if (TextUtils.isEmpty(downloadInfo.getVersionStr())) {
            downloadInfo.setVersionStr("1.0.0");
        }
        int versionCode=0;
        if (downloadInfo.getVersionCode() != null) {
            versionCode = CommonUtils.parseIntOrDefault(downloadInfo.getVersionCode(), 0);
        }
        AppInfo appInfo = new AppInfo();
        appInfo.setFileMd5(downloadInfo.getFileMd5());
        appInfo.setGameSize(downloadInfo.getSize());
        appInfo.setDownloadUrl(downloadInfo.getDownloadUrl());
        appInfo.setAppname(downloadInfo.getAppName());
        appInfo.setMasterName(downloadInfo.getMasterName());
        appInfo.setNameSuffix(downloadInfo.getNameSuffix());
        appInfo.setVersion(downloadInfo.getVersionStr());
        appInfo.setApksavedpath(AppDownloadManager.buildSavePath(downloadInfo.getAppName(),downloadInfo.getAppId(),downloadInfo.getDownloadUrl()));
        appInfo.setIcon(downloadInfo.getIcon());
        appInfo.setGameCornerMarkers(downloadInfo.getGameCornerMarkers());
        appInfo.setAppid(downloadInfo.getAppId());
        appInfo.setApppackagename(downloadInfo.getPackageName());
        appInfo.setSign(downloadInfo.getSign());
        appInfo.setVersioncode(versionCode);
        appInfo.setCategoryId(downloadInfo.getCategoryId());
        appInfo.setAntiAddictionGameFlag(downloadInfo.getAntiAddictionGameFlag());
        appInfo.setAppMd5(downloadInfo.getMd5());
        appInfo.setSecondPlay(downloadInfo.getSecondPlay());
        appInfo.setOverseasGame(downloadInfo.getOverseasGame());
        appInfo.setNeedNetwork(downloadInfo.getNeedNetwork());
        appInfo.setFrameworkSign(downloadInfo.getFrameworkSign());
        appInfo.setGameAgeAppropriate(downloadInfo.getGameAgeAppropriate());
        appInfo.setFileLength(downloadInfo.getFileLength());
        appInfo.setSandboxLocalImport(downloadInfo.getSandboxLocalImport());
        appInfo.setOpenFloatBall(downloadInfo.getOpenFloatBall());
        return appInfo;
    }

    /**
     * Like buildAppInfoWithSpeed, but without the speed flag and without a null check on the list
     * info. The sign ignores the record's own sign entirely.
     */
    public static AppInfo buildAppInfoFromListInfo(DownloadInfo downloadInfo) {
        int versionCode = 0;
        if (downloadInfo.getListInfo().getVersionCode() != null) {
            versionCode = CommonUtils.parseIntOrDefault(downloadInfo.getListInfo().getVersionCode(), 0);
        }

        AppInfo result;
        // The cache key is the list info's app id, so two records sharing that id resolve to the
        // same cached entry.
        if (AppCache.containsAppId(downloadInfo.getListInfo().getAppId())) {
            result = AppCache.getByAppId(downloadInfo.getListInfo().getAppId());

        } else {
            AppInfo appInfo = new AppInfo();

            appInfo.setDownloadUrl(downloadInfo.getListInfo().getDownloadUrl());
            appInfo.setAppname(downloadInfo.getAppName());
            appInfo.setMasterName(downloadInfo.getMasterName());
            appInfo.setNameSuffix(downloadInfo.getNameSuffix());
            appInfo.setApksavedpath(AppDownloadManager.buildSavePath(downloadInfo.getAppName(),downloadInfo.getListInfo().getAppId(),downloadInfo.getListInfo().getDownloadUrl()));
            appInfo.setIcon(downloadInfo.getIcon());
            appInfo.setGameCornerMarkers(downloadInfo.getGameCornerMarkers());
            appInfo.setAppid(downloadInfo.getListInfo().getAppId());
            appInfo.setApppackagename(downloadInfo.getListInfo().getPackageName());
            appInfo.setFileMd5(downloadInfo.getListInfo().getDownloadUrlMd5());
            // Sign is derived only from secondPlay: "4" when it equals 1, "0" for any other value.
            if (downloadInfo.getSecondPlay()==1) {
                appInfo.setSign("4");
            } else {
                appInfo.setSign("0");
            }
            appInfo.setVersioncode(versionCode);
            appInfo.setAppMd5(downloadInfo.getListInfo().getSignature());
            appInfo.setVersion(downloadInfo.getListInfo().getVersion());
            appInfo.setGameSize(downloadInfo.getListInfo().getSize());
            appInfo.setModName(downloadInfo.getStartMode() == 1 ? "mod" : "");
            appInfo.setIdentification(downloadInfo.getIdentification());
            appInfo.setCategoryId(downloadInfo.getCategoryId());
            appInfo.setAntiAddictionGameFlag(downloadInfo.getAntiAddictionGameFlag());
            appInfo.setSecondPlay(downloadInfo.getSecondPlay());
            appInfo.setOverseasGame(downloadInfo.getOverseasGame());
            appInfo.setNeedNetwork(downloadInfo.getNeedNetwork());
            appInfo.setFrameworkSign(downloadInfo.getFrameworkSign());
            appInfo.setGameAgeAppropriate(downloadInfo.getGameAgeAppropriate());
            appInfo.setSandboxLocalImport(downloadInfo.getSandboxLocalImport());
            appInfo.setOpenFloatBall(downloadInfo.getOpenFloatBall());
            result= appInfo;
        }
        return result;
    }

    /**
     * Marks appInfo as a mod when any tag in the list has start way "mod". A null list info or an
     * empty tag list leaves appInfo untouched, and an existing "mod" is never cleared.
     */
    public static void applyModTag(AppListInfo appListInfo, AppInfo appInfo) {
        if (appListInfo != null && appListInfo.getTagList() != null && appListInfo.getTagList().size() != 0) {
            int tagSize = appListInfo.getTagList().size();
            for (int i = 0; i < tagSize; i++) {
                // The loop breaks at the first match, since one "mod" tag is enough. appInfo is
                // only dereferenced when a match is found.
                if ("mod".equals(appListInfo.getTagList().get(i).getStartWay())) {
                    appInfo.setModName("mod");
                    break;
                }
            }
        }
    }

    /**
     * Installs the downloaded package if its file is still on disk; otherwise it resets the cached
     * entry and asks for a fresh download. When the saved path is empty, neither happens and the
     * method returns without effect.
     */
    public static void installOrRedownload(AppInfo appInfo, Context context, AppInfo cachedAppInfo) {
        if (!TextUtils.isEmpty(appInfo.getApksavedpath())) {
            File apkFile = new File(appInfo.getApksavedpath());
            if (apkFile.exists()) {
                installDownloadedApk(context, appInfo, cachedAppInfo);
                return;
            }
            // The entry is reset to appstatus 0 and state 8 and stored before the dispatcher is
            // messaged, so the stored entry already carries the reset values when message 0 is
            // sent.
            cachedAppInfo.setAppstatus(0);
            cachedAppInfo.setState(8);
            AppCache.store(cachedAppInfo);
            // The context is set on the dispatcher singleton first so that it is in place when
            // sendMessage2 runs.
            DownloadDispatcher.getInstance().setContext(context);
            DownloadDispatcher.getInstance().sendMessage2(0, cachedAppInfo);
            ToastUtils.show(context, "文件不存在，请重新下载");
            return;
        }
    }

    /**
     * Recomputes the save path from name, id and URL. If it no longer matches the stored path (for
     * example because the download URL changed), the old cache entry is dropped and a new download
     * is started at the new path. Returns true only when such a restart happened.
     */
    public static boolean replaceApkIfChanged(Context context, AppInfo appInfo) {

        if (appInfo != null) {
            // A null appInfo skips this check and returns false.
            String actualPath =  AppDownloadManager.buildSavePath(appInfo.getAppname(),appInfo.getAppid(),appInfo.getDownloadUrl());

            if (!TextUtils.equals(actualPath, appInfo.getApksavedpath())) {
                // The entry is removed while it still carries the old path, then given the new
                // path and put back through getOrCreate.
                AppCache.remove(appInfo);
                appInfo.setApksavedpath(AppDownloadManager.buildSavePath(appInfo.getAppname(),appInfo.getAppid(),appInfo.getDownloadUrl()));
                AppInfo cachedAppInfo = AppCache.getOrCreate(appInfo);
                cachedAppInfo.setAppstatus(0);
                // The appstatus is reset to 0 before starting, and a DownloadRestartEvent is
                // posted after the start call.
                DownloadStarter.getInstance().startDownload(context, cachedAppInfo, true);
                EventBus.getDefault().post(new DownloadRestartEvent());
                return true;
            }
        }
        return false;
    }

    /**
     * Offers a re-download when DownloadRecordManager reports that the app's package was replaced,
     * unless the app is in state 7, state 2 or appstatus 3. Returns true as soon as the dialog is
     * shown; the user's choice is handled later in the listener, so callers must stop their own
     * flow on true.
     */
    public static boolean showGameReplaceDialog(Context context, AppInfo appInfo) {
        if (appInfo == null) {
            return false;
        }
        DownloadRecordManager downRecordModel = DownloadRecordManager.getInstance();
        boolean hasPackName = downRecordModel.hasReplacement(appInfo);
        // All four conditions must hold; with no replacement on record, nothing is shown and false
        // is returned.
        if (hasPackName && appInfo.getState() != 7 && appInfo.getAppstatus() != 3 && appInfo.getState() != 2) {
            BmDialogs.showSimpleConfirmDialog(context, "提示", "检测到游戏包有替换，建议重新下载", (bmDialog, which) -> {
                // Button code 3 clears the replacement record, flags the entry for a URL reset and
                // hands it to AppDownloadUtils2 for a fresh request.
                if (which == 3) {
                    BmLog.logInfoWithTag("ljx", "游戏包有替换,重新下载");
                    downRecordModel.clearRecord(appInfo);
                    appInfo.setResetUrl(true);
                    AppDownloadUtils2.INSTANCE.handleDownloadRequest(context, appInfo);
                } else if (appInfo.getState() == 5 && appInfo.getAppstatus() == 2) {
                    startDownload(context, appInfo, null);
                }
            }).show();
            return true;
        }
        return false;
    }

    /**
     * 带异步回调结果的游戏替换检查
     * @param context 上下文
     * @param appInfo 游戏信息
     * @param callback 回调，参数为是否应该继续下载流程（true=继续，false=取消）
     * @return true表示显示了对话框，false表示不需要检查
     */
    public static boolean showGameReplaceDialogWithCallback(Context context, AppInfo appInfo, ResultCallback<Boolean> callback) {
        if (appInfo == null) {
            return false;
        }
        DownloadRecordManager downRecordModel = DownloadRecordManager.getInstance();
        boolean hasPackName = downRecordModel.hasReplacement(appInfo);
        // Same gate as showGameReplaceDialog; only the continuation differs, since it is delegated
        // to the callback instead of calling startDownload.
        if (hasPackName && appInfo.getState() != 7 && appInfo.getAppstatus() != 3 && appInfo.getState() != 2) {
            BmDialogs.showSimpleConfirmDialog(context, "提示", "检测到游戏包有替换，建议重新下载", (bmDialog, which) -> {
                if (which == 3) {
                    BmLog.logInfoWithTag("ljx", "游戏包有替换,重新下载");
                    downRecordModel.clearRecord(appInfo);
                    appInfo.setResetUrl(true);
                    // The re-download request is issued before the callback hears false. A null
                    // callback is tolerated on both paths.
                    AppDownloadUtils2.INSTANCE.handleDownloadRequest(context, appInfo);
                    // 取消继续下载，因为将重新下载url
                    if (callback != null) {
                        callback.onResult(false);
                    }
                } else {
                    // 继续下载
                    if (callback != null) {
                        callback.onResult(true);
                    }
                }
            }).show();
            // This return happens right after show(), before the user answers; the callback fires
            // later from the dialog listener.
            return true;
        }
        return false;
    }

    /**
     * Picks the action for a download tap from the given status and appstatus: direct install for
     * the two special cases below, install after an optional reward dialog, or a download start.
     * The status values come from the caller, which may have read them earlier than this call.
     */
    public static void dispatchDownloadState(int status, int installTypesStatus, Context context, AppInfo appInfo, AppInfo cachedAppInfo, boolean isAllStart) {
        // For secondPlay 1, status 5 with appstatus other than 2 goes to the ABI-specific
        // installer. The method returns in that case even when the file is missing, so nothing
        // else runs. Other statuses fall through to the general branch below.
        if (appInfo.getSecondPlay() == 1) {
            if (status == 5 && installTypesStatus != 2) {
                if (TextUtils.isEmpty(appInfo.getApksavedpath())) {
                    return;
                }
                File apkFile = new File(appInfo.getApksavedpath());
                if(apkFile.exists()){
                    AbiUtils.Companion.installForAbi(context, appInfo, false);
                }
                // Returning here also covers the missing-file case, so no download is restarted
                // from this branch.
                return;
            }
        } else {
            String sign = appInfo.getSign();
            int categoryId = appInfo.getCategoryId();
            // The same direct-install shortcut applies to non-secondPlay apps with sign "0" in
            // category 2 or 8, but through AppInstallUtils with the path and app id.
            if (Objects.equals(sign, "0") && (categoryId == 2 || categoryId == 8) && status == 5 && installTypesStatus != 2) {
                if (TextUtils.isEmpty(appInfo.getApksavedpath())) {
                    return;
                }
                File apkFile = new File(appInfo.getApksavedpath());
                if(apkFile.exists()){
                    AppInstallUtils.installApk(context, appInfo.getApksavedpath(), appInfo.getAppid());
                }
                return;
            }
        }
        // For states accepted by isDownloadingState or isPausedState, the path goes toward
        // installOrRedownload; every other state starts or resumes the download through
        // DownloadStarter.
        if (AppStatusUtils.isDownloadingState(status,installTypesStatus) || AppStatusUtils.isPausedState(status,installTypesStatus)) {
            boolean isNotify = CacheUtils.getBoolean(context, "alert_bamencoins", "gain_coins_tips");
            SystemUserCache cacheUser = SystemUserCache.getSystemUserCache();
            int userTaskTimes = cacheUser.userTaskTimes;
            int uplimitTimes = cacheUser.upLimit;
            // The reward dialog is skipped when the user opted out, or when the task count has
            // reached the limit. For example, userTaskTimes 3 with upLimit 3 goes straight to
            // install.
            if (isNotify || userTaskTimes >= uplimitTimes) {
                installOrRedownload(appInfo, context, cachedAppInfo);
                return;
            }
            CoinRewardDialog dialog = new CoinRewardDialog(context);
            // The checkbox only stores the opt-out flag and tracks which choice was made; it does
            // not install by itself.
            dialog.getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    CacheUtils.putBoolean(context, "alert_bamencoins", "gain_coins_tips", true);
                    TrackUtils.onEvent(context, "全部应用_下载完成点击提示不再提醒进行安装", appInfo.getAppname());
                } else {
                    CacheUtils.putBoolean(context, "alert_bamencoins", "gain_coins_tips", false);
                    TrackUtils.onEvent(context, "全部应用_下载完成点击提示知道了进行安装", appInfo.getAppname());
                }
            });
            // Only the confirm button continues to installOrRedownload; closing the dialog any
            // other way does not install.
            dialog.getConfirmButton().setOnClickListener(v -> {
                dialog.dismiss();
                installOrRedownload(appInfo, context, cachedAppInfo);
            });
            dialog.show();
        } else {
            // isAllStart is passed straight through to DownloadStarter.
            DownloadStarter.getInstance().startDownload(context, cachedAppInfo, isAllStart);
        }

    }

    /**
     * Installs a finished download. appInfo supplies the path, package, size, sign and autoResume
     * flag, while appbean (the cached entry) decides the mod handling through its modName,
     * modListId and state.
     */
    public static void installDownloadedApk(Context context, AppInfo appInfo, AppInfo appbean) {

        // Sign "1" gets its own tracking event. Only non-mod, non-"1" installs post the sticky
        // InstallTapEvent.
        if (TextUtils.equals("1", appInfo.getSign())) {
            TrackUtils.onEvent(context, "游戏加速包点击安装", appInfo.getAppname());
        } else if (!"mod".equals(appbean.getModName())) {
            TrackUtils.onEvent(context, "全部应用_下载完成直接点击了安装按钮", appInfo.getAppname());
            EventBus.getDefault().postSticky(new InstallTapEvent(appInfo));
        }
        if ("mod".equals(appbean.getModName())) {
            // A mod with modListId 1, 2 or 3 in state 5 either installs directly (when autoResume
            // is set) or goes through DownloadGuard's local install. Every other mod goes to
            // AbiUtils.install.
            if ((appbean.getModListId() == 1 || appbean.getModListId() == 2 || appbean.getModListId() == 3) && appbean.getState() == 5) {
                if ("mod".equals(appbean.getModName()) && appInfo.isAutoResume()) {
                    launchInstall(appbean,context);
                } else {
                    BmLog.logWarnWithTag("lxy", "本地安装44444");
                    DownloadGuard.getInstance().startLocalDownload(context, appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getGameSize(),appInfo.getAppid());
                }
            } else {
                AbiUtils.Companion.install(context, appInfo);
            }
        } else {
            BmLog.logWarnWithTag("lxy", "下载-本地-1");
            // Non-mod packages with sign "6" are skipped here, so no install is started for them.
            if (!"6".equals(appInfo.getSign())) {
                BmLog.logWarnWithTag("lxy", "下载-本地-2");
                DownloadGuard.getInstance().startLocalDownload(context, appInfo.getApksavedpath(), appInfo.getApppackagename(), appInfo.getGameSize(),appInfo.getAppid());
            }
        }
    }

    /**
     * Thin delegate kept so that the mod auto-resume path in installDownloadedApk has a single
     * install call.
     */
    public static void launchInstall(AppInfo appbean,Context context) {

        AbiUtils.Companion.install(context, appbean);
    }

    /**
     * Common start path: tracks the tap, resolves the cached entry and dispatches with isAllStart
     * set to true.
     */
    public static void startDownload(Context context, AppInfo initialAppInfo, DownloadButtonView buttonView) {
        TrackUtils.onEvent(context, "全部应用_开始下载", initialAppInfo.getAppname());
        AppInfo cachedAppInfo = AppCache.getOrCreate(initialAppInfo);
        // State is read from the cached entry rather than from initialAppInfo, so the dispatch
        // reflects what AppCache holds.
        int installTypesStatus = cachedAppInfo.getAppstatus();
        int status = cachedAppInfo.getState();
        // The button is bound to the cached entry only on Wi-Fi and only when a button was passed.
        // A null button is allowed and simply skips binding.
        if (BmNetWorkUtils.isWifiConnected() && buttonView != null) {
            buttonView.bindAppInfo(cachedAppInfo);
            if (AppStatusUtils.isCompletedState(status,installTypesStatus)) {
                buttonView.bindAppInfo(cachedAppInfo);
            }
        }
        // initialAppInfo is passed as the app and the cached entry separately;
        // dispatchDownloadState reads secondPlay, sign, category and path from the first one.
        dispatchDownloadState(status, installTypesStatus, context, initialAppInfo, cachedAppInfo, true);
    }

    /**
     * Entry point for a single app's download button. It needs a package name and a download URL,
     * and returns silently when either is empty.
     */
    public static void startDownloadTask(Context context, AppInfo appInfo, DownloadButtonView buttonView, String detailUrl) {
        if (TextUtils.isEmpty(appInfo.getApppackagename())) {
            return;
        }
        if (TextUtils.isEmpty(appInfo.getDownloadUrl())) {
            return;
        }
        // A details route is stored per package name. A caller-supplied detailUrl wins; otherwise
        // a details route is built with historyId when it is above 0, else the app id (e.g.
        // historyId 0 and appid 57 gives appId=57).
        if (!TextUtils.isEmpty(detailUrl)) {
            SPUtils.setPack(appInfo.getApppackagename(), detailUrl);
        } else {
            SPUtils.setPack(appInfo.getApppackagename(), "bm://app.details?pageCode=details&appId=" + (appInfo.getHistoryId() > 0 ? appInfo.getHistoryId() : appInfo.getAppid()));
        }
        // Order matters: the replacement dialog, then the save-path restart, then the normal click
        // handling. Each earlier step returns true when it has taken over the flow.
        if (showGameReplaceDialog(context, appInfo)) {
            return;
        }
        if (replaceApkIfChanged(context, appInfo)) {
            return;
        }
        handleDownloadClick(context, appInfo, buttonView);
    }

    /**
     * Handles a click once the replacement checks have passed: it runs the
     * real-name/anti-addiction gate when required, the update dialog when an upgrade is available,
     * and a plain start otherwise.
     */
    public static void handleDownloadClick(Context context, AppInfo appInfo, DownloadButtonView buttonView) {
        // Real-name checking applies only to a non-mod app in category 2 or 8 with appstatus 0 and
        // state 5 whose anti-addiction flag equals AppConfig.sortMode.
        boolean needRealNameAuth = appInfo.getAppstatus() == 0 && appInfo.getState() == 5 && appInfo.getAntiAddictionGameFlag() == AppConfig.sortMode && !"mod".equals(appInfo.getModName()) && (appInfo.getCategoryId() == 2 || appInfo.getCategoryId() == 8);
        // The update check is evaluated up front but only used when no real-name check is needed;
        // the gate takes priority.
        boolean inUpdatableState = AppStatusUtils.INSTANCE.isUpgradeAvailable(appInfo.getState(),appInfo.getAppstatus());
        if (needRealNameAuth) {
            // Offline users whose adult status is not 1 only see the real-name prompt, and its
            // button opens RealNameActivity; no download starts on this path.
            if (!BmNetWorkUtils.isNetworkConnected() && SystemUserCache.getCommonAdultStatus() != 1) {
                AntiAddictionDialog dialog = AntiAddictionDialog.create(context, 1);
                dialog.setTitleText(context.getString(R.string.apk_real_name_prompt))
                        .setContent(context.getString(R.string.apk_small_purchase_real_content))
                        .setAntiAddictionTime(CacheUtils.getString("anti_addiction_copywriting"))
                        .setRealNameButtonText(context.getString(R.string.apk_go_real_name_authentication))
                        .setOnGameRealNameListener(antiDialog -> {
                            Bundle bundle = new Bundle();
                            bundle.putString("moduleCode", "common_real_name_type");
                            bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType2());
                            bundle.putBoolean("stand_alone_game_real_name", true);
                            ARouterUtils.navigate(bundle, "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity", context);
                            return Unit.INSTANCE;
                        })
                        .show();
            } else {
                // Otherwise the decision is async: antiAddictionSwitch reports a Boolean, and
                // checkRealNameThenDownload continues from it.
                ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(context, result -> {
                    checkRealNameThenDownload(context, appInfo, buttonView, result);
                    return Unit.INSTANCE;
                });
            }
        } else if (inUpdatableState) {
            // An available upgrade opens the update dialog instead of starting the download from
            // here.
            GameUpdateUtils.INSTANCE.updateDialogShow(context, appInfo.getApppackagename(), appInfo);
        } else {
            startDownload(context, appInfo, buttonView);
        }
    }

    /**
     * A true result requires the module user authentication (age rating, app id, mode 1) before
     * starting; false starts right away. Returns Unit so it can serve as a Kotlin function body.
     */
    private static Unit checkRealNameThenDownload(Context context, AppInfo appInfo, DownloadButtonView buttonView, Boolean result) {
        if (result) {
            // The start runs only when the authentication call invokes its completion lambda.
            ApkDownLoadUtils.INSTANCE.getModuleUserAuthentication(context, appInfo.getGameAgeAppropriate(), appInfo.getAppid(), 1, () -> {
                startDownloadCallback(context, appInfo, buttonView);
                return Unit.INSTANCE;
            });
        } else {
            startDownload(context, appInfo, buttonView);
        }
        return Unit.INSTANCE;
    }

    /**
     * Wrapper that returns Unit so startDownload can be used as a Kotlin callback.
     */
    private static Unit startDownloadCallback(Context context, AppInfo appInfo, DownloadButtonView buttonView) {
        startDownload(context, appInfo, buttonView);
        return Unit.INSTANCE;
    }

    /**
     * Shows the same real-name prompt used by the offline gates, with no download attached. The
     * button opens RealNameActivity with the common real-name module code.
     */
    public static void showRealNameDialog(Context context) {
        AntiAddictionDialog dialog = AntiAddictionDialog.create(context, 1);
        dialog.setTitleText(context.getString(R.string.apk_real_name_prompt)).setContent(context.getString(R.string.apk_small_purchase_real_content)).setAntiAddictionTime(CacheUtils.getString("anti_addiction_copywriting")).setRealNameButtonText(context.getString(R.string.apk_go_real_name_authentication)).setOnGameRealNameListener(antiDialog -> {
            Bundle bundle = new Bundle();
            bundle.putString("moduleCode", "common_real_name_type");
            bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType2());
            bundle.putBoolean("stand_alone_game_real_name", true);
            ARouterUtils.navigate(bundle, "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity", context);
            return Unit.INSTANCE;
        }).show();
    }

    /**
     * When the app has a mini-program allowlist and has not started yet (appstatus 0, state -1),
     * the mini game is launched first and the download begins from its bid-list result; otherwise
     * the normal task path runs.
     */
    public static void startDownloadWithMiniGame(Context context, AppInfo appInfo, String[] miniProgramArray, DownloadButtonView buttonView, String detailUrl) {
        boolean hasMiniProgram = miniProgramArray != null && miniProgramArray.length != 0;
        // invitDown already includes hasMiniProgram, so the combined check below is decided by
        // invitDown alone.
        boolean invitDown = hasMiniProgram && appInfo.getAppstatus() == 0 && appInfo.getState() == -1;
        if (hasMiniProgram && invitDown) {
            // The download continues only if WeChatMiniGameUtils invokes this callback.
            WeChatMiniGameUtils.INSTANCE.launchMiniGame(context, appInfo.getApppackagename(), miniProgramArray, bidList -> onBidListResult(appInfo, context, buttonView, detailUrl, bidList));
        } else {
            startDownloadTask(context, appInfo, buttonView, detailUrl);
        }
    }

    /**
     * The game's mini-program allowlist as the server sends it (AppDetailEntity.appAllowlist): one
     * string of comma-separated entries.
     */
    public static void startDownloadWithMiniGame(Context context, AppInfo appInfo, String allowList, DownloadButtonView buttonView, String detailUrl) {
        // A null or empty allowlist becomes a null array, which sends the request down the plain
        // task path. split drops trailing empty entries, so "a,b," gives ["a","b"].
        String[] miniProgramArray = TextUtils.isEmpty(allowList) ? null : allowList.split(",");
        startDownloadWithMiniGame(context, appInfo, miniProgramArray, buttonView, detailUrl);
    }

    /**
     * Uses the first bid's APK URL as the download URL when any bids are returned; with no bids,
     * the existing URL is kept.
     */
    private static Unit onBidListResult(AppInfo appInfo, Context context, DownloadButtonView buttonView, String detailUrl, List<? extends GameBidEntity> bidList) {
        if (bidList != null && !bidList.isEmpty()) {
            appInfo.setDownloadUrl(bidList.get(0).getApk_url());
        }
        // startDownloadTask still rejects an empty URL, so a bid with an empty APK URL ends the
        // flow silently.
        startDownloadTask(context, appInfo, buttonView, detailUrl);
        return Unit.INSTANCE;
    }

    /**
     * Same real-name gate as handleDownloadClick, but without the replacement checks and without
     * the update dialog.
     */
    public static void handleDownloadWithAntiAddiction(Context context, AppInfo appInfo, DownloadButtonView buttonView) {
        boolean needRealNameAuth = appInfo.getAppstatus() == 0 && appInfo.getState() == 5 && appInfo.getAntiAddictionGameFlag() == AppConfig.sortMode && !"mod".equals(appInfo.getModName()) && (appInfo.getCategoryId() == 2 || appInfo.getCategoryId() == 8);
        if (needRealNameAuth) {
            if (!BmNetWorkUtils.isNetworkConnected() && SystemUserCache.getCommonAdultStatus() != 1) {
                AntiAddictionDialog dialog = AntiAddictionDialog.create(context, 1);
                dialog.setTitleText(context.getString(R.string.apk_real_name_prompt)).setContent(context.getString(R.string.apk_small_purchase_real_content)).setAntiAddictionTime(CacheUtils.getString("anti_addiction_copywriting")).setRealNameButtonText(context.getString(R.string.apk_go_real_name_authentication)).setOnGameRealNameListener(antiDialog -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("moduleCode", "common_real_name_type");
                    bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType2());
                    bundle.putBoolean("stand_alone_game_real_name", true);
                    ARouterUtils.navigate(bundle, "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity", context);
                    return Unit.INSTANCE;
                }).show();
            } else {
                ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(context, result -> {
                    checkRealNameThenStart(context, appInfo, buttonView, result);
                    return Unit.INSTANCE;
                });
            }
        } else {
            startDownload(context, appInfo, buttonView);
        }
    }

    /**
     * Continuation of the async gate for handleDownloadWithAntiAddiction; same logic as
     * checkRealNameThenDownload.
     */
    private static Unit checkRealNameThenStart(Context context, AppInfo appInfo, DownloadButtonView buttonView, Boolean result) {
        if (result) {
            ApkDownLoadUtils.INSTANCE.getModuleUserAuthentication(context, appInfo.getGameAgeAppropriate(), appInfo.getAppid(), 1, () -> {
                startDownloadAfterCheck(context, appInfo, buttonView);
                return Unit.INSTANCE;
            });
        } else {
            startDownload(context, appInfo, buttonView);
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit so startDownload can serve as the authentication completion callback.
     */
    private static Unit startDownloadAfterCheck(Context context, AppInfo appInfo, DownloadButtonView buttonView) {
        startDownload(context, appInfo, buttonView);
        return Unit.INSTANCE;
    }

    /**
     * Runs the replacement and save-path checks before the same real-name gate; unlike
     * handleDownloadClick, there is no update dialog.
     */
    public static void handleDownloadWithChecks(Context context, AppInfo appInfo, DownloadButtonView buttonView) {
        if (showGameReplaceDialog(context, appInfo)) {
            return;
        }
        if (replaceApkIfChanged(context, appInfo)) {
            return;
        }
        // Same real-name condition as the other gates; all five parts must hold for the gate to
        // run.
        boolean needRealNameAuth = appInfo.getAppstatus() == 0 && appInfo.getState() == 5 && appInfo.getAntiAddictionGameFlag() == AppConfig.sortMode && !"mod".equals(appInfo.getModName()) && (appInfo.getCategoryId() == 2 || appInfo.getCategoryId() == 8);
        if (needRealNameAuth) {
            if (!BmNetWorkUtils.isNetworkConnected() && SystemUserCache.getCommonAdultStatus() != 1) {
                AntiAddictionDialog dialog = AntiAddictionDialog.create(context, 1);
                dialog.setTitleText(context.getString(R.string.apk_real_name_prompt)).setContent(context.getString(R.string.apk_small_purchase_real_content)).setAntiAddictionTime(CacheUtils.getString("anti_addiction_copywriting")).setRealNameButtonText(context.getString(R.string.apk_go_real_name_authentication)).setOnGameRealNameListener(antiDialog -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("moduleCode", "common_real_name_type");
                    bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType2());
                    bundle.putBoolean("stand_alone_game_real_name", true);
                    ARouterUtils.navigate(bundle, "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity", context);
                    return Unit.INSTANCE;
                }).show();
            } else {
                ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(context, result -> {
                    checkRealNameThenStartOld(context, appInfo, buttonView, result);
                    return Unit.INSTANCE;
                });
            }
        } else {
            startDownload(context, appInfo, buttonView);
        }
    }

    /**
     * Continuation of the async gate for handleDownloadWithChecks; a true result requires
     * authentication before startDownload.
     */
    private static Unit checkRealNameThenStartOld(Context context, AppInfo appInfo, DownloadButtonView buttonView, Boolean result) {
        if (result) {
            ApkDownLoadUtils.INSTANCE.getModuleUserAuthentication(context, appInfo.getGameAgeAppropriate(), appInfo.getAppid(), 1, () -> {
                startDownloadAfterRealName(context, appInfo, buttonView);
                return Unit.INSTANCE;
            });
        } else {
            startDownload(context, appInfo, buttonView);
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns Unit so startDownload can serve as the authentication completion callback.
     */
    private static Unit startDownloadAfterRealName(Context context, AppInfo appInfo, DownloadButtonView buttonView) {
        startDownload(context, appInfo, buttonView);
        return Unit.INSTANCE;
    }

    /**
     * Start path for bulk "start all" requests: it tracks the start with the channel name, stores
     * the details route, runs the replacement and save-path checks, then the real-name gate, and
     * finally dispatches using the caller's isAllStart.
     */
    public static void onDownloadAllStarted(Context context, AppInfo appInfo, boolean isAllStart) {
        TrackUtils.onEvent(context, AppChannelUtils.getChannel(context) + " 所有开始下载的应用", appInfo.getAppname() + "开始下载了");
        // Unlike startDownloadTask, this always writes the built details route and never a
        // caller-supplied one.
        SPUtils.setPack(appInfo.getApppackagename(), "bm://app.details?pageCode=details&appId=" + (appInfo.getHistoryId() > 0 ? appInfo.getHistoryId() : appInfo.getAppid()));
        if (showGameReplaceDialog(context, appInfo)) {
            return;
        }
        if (replaceApkIfChanged(context, appInfo)) {
            return;
        }
        // Status and appstatus are captured before the gate, so an async dispatch later uses these
        // values even if the entry changes while a dialog is open. They are read from appInfo, not
        // from the cached entry.
        int installTypesStatus = appInfo.getAppstatus();
        int status = appInfo.getState();
        boolean needRealNameAuth = appInfo.getAppstatus() == 0 && appInfo.getState() == 5 && appInfo.getAntiAddictionGameFlag() == AppConfig.sortMode && !"mod".equals(appInfo.getModName()) && (appInfo.getCategoryId() == 2 || appInfo.getCategoryId() == 8);
        if (needRealNameAuth) {
            if (!BmNetWorkUtils.isNetworkConnected() && SystemUserCache.getCommonAdultStatus() != 1) {
                AntiAddictionDialog dialog = AntiAddictionDialog.create(context, 1);
                dialog.setTitleText(context.getString(R.string.apk_real_name_prompt)).setContent(context.getString(R.string.apk_small_purchase_real_content)).setAntiAddictionTime(CacheUtils.getString("anti_addiction_copywriting")).setRealNameButtonText(context.getString(R.string.apk_go_real_name_authentication)).setOnGameRealNameListener(antiDialog -> {
                    Bundle bundle = new Bundle();
                    bundle.putString("moduleCode", "common_real_name_type");
                    bundle.putInt("authentication_type", SystemUserCache.getCommonRealNameType2());
                    bundle.putBoolean("stand_alone_game_real_name", true);
                    ARouterUtils.navigate(bundle, "com.torvenix.pellanix.usercenter.ui.activity.RealNameActivity", context);
                    return Unit.INSTANCE;
                }).show();
            } else {
                // After the async decision, checkRealNameThenDispatch dispatches with the captured
                // values instead of re-reading state.
                ApkDownLoadUtils.INSTANCE.antiAddictionSwitch(context, result -> {
                    checkRealNameThenDispatch(context, appInfo, status, installTypesStatus, isAllStart, result);
                    return Unit.INSTANCE;
                });
            }
        } else {
            // With no gate, the cached entry is resolved here and dispatched directly, bypassing
            // startDownload and its tracking and button binding.
            AppInfo cachedAppInfo = AppCache.getOrCreate(appInfo);
            dispatchDownloadState(status, installTypesStatus, context, appInfo, cachedAppInfo, isAllStart);
        }
    }

    /**
     * A true result waits for user authentication before dispatching; false dispatches
     * immediately. Both paths use the status values captured by onDownloadAllStarted.
     */
    private static Unit checkRealNameThenDispatch(Context context, AppInfo appInfo, int status, int installTypesStatus, boolean isAllStart, Boolean result) {
        if (result) {
            ApkDownLoadUtils.INSTANCE.getModuleUserAuthentication(context, appInfo.getGameAgeAppropriate(), appInfo.getAppid(), 1, () -> {
                dispatchDownloadWithStatus(appInfo, status, installTypesStatus, context, isAllStart);
                return Unit.INSTANCE;
            });
        } else {
            AppInfo cachedAppInfo = AppCache.getOrCreate(appInfo);
            dispatchDownloadState(status, installTypesStatus, context, appInfo, cachedAppInfo, isAllStart);
        }
        return Unit.INSTANCE;
    }

    /**
     * Resolves the cached entry only at callback time, then dispatches with the status values
     * captured earlier; returns Unit for Kotlin interop.
     */
    private static Unit dispatchDownloadWithStatus(AppInfo appInfo, int status, int installTypesStatus, Context context, boolean isAllStart) {
        AppInfo cachedAppInfo = AppCache.getOrCreate(appInfo);
        dispatchDownloadState(status, installTypesStatus, context, appInfo, cachedAppInfo, isAllStart);
        return Unit.INSTANCE;
    }
}
