/*
 * Builds AppInfo download records from list items, package entities or raw fields, and routes a
 * download or install request for such a record. Each builder first asks AppCache for the id and
 * returns the cached record when there is one, filling a new record only otherwise, so a new
 * source mostly does not overwrite an existing record. The start methods store a package-to-link
 * mapping through SPUtils and stop early when promptIfUrlReplaced shows its dialog. Otherwise
 * dispatchDownloadAction either hands the cached record to DownloadStarter or takes the install
 * path. The install path checks that the saved APK exists, then installs it or resets the record.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.AppPackageEntity;
import com.torvenix.pellanix.basecommons.utils.ARouterUtils;
import com.pellanix.basecommonlib.utils.BMToast;
import com.torvenix.pellanix.basecommons.utils.BmLog;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil;
import com.torvenix.pellanix.basecommons.utils.TrackUtils;
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.download.interfaces.IUpdateDownloadButton;
import com.torvenix.pellanix.download.utils.BmNetWorkUtils;
import com.torvenix.pellanix.download.utils.CommonUtils;
import com.torvenix.pellanix.download.utils.SPUtils;
import com.torvenix.pellanix.download.utils.SystemUserCache;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.DownloadRecordManager;
import com.torvenix.downframework.data.entity.AppInfo;
import app.download.DownloadGuard;
import app.download.DownloadStarter;
import event.InstallTapEvent;
import event.AppInfoEvent;

import java.io.File;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class BuildAppInfoBiz {


    //游戏下载的封装
    public static AppInfo fromAppListInfo(AppListInfo appListInfo) {
        return buildAppInfo(appListInfo);
    }

    /**
     * The version code is parsed only when getVersion() is non-null, and stays 0 otherwise. A
     * cached record is returned as is, apart from markModTags, which runs on cached and new
     * records alike.
     */
    public static AppInfo buildAppInfo(AppListInfo appListInfo) {

        AppInfo temp;
        int appVersionCode = 0;
        if (appListInfo.getVersion() != null) {
            appVersionCode = CommonUtils.parseIntOrDefault(appListInfo.getVersionCode(), 0);
        }
        if (AppCache.hasApp(appListInfo.getId())) {
            //说明已经创建,直接从数据库的缓存中取
            temp = AppCache.getAppInfo(appListInfo.getId());
        } else {
            temp = new AppInfo();
            // A non-empty speed-up URL replaces the normal download URL, and the sign below then
            // becomes "1"; without one the sign is "0".
            temp.setDownloadUrl(TextUtils.isEmpty(appListInfo.getSpeedUpUrl()) ? appListInfo.getDownloadUrl() : appListInfo.getSpeedUpUrl());
            temp.setAppname(appListInfo.getName());
            // The saved path is the download folder plus the sanitized name with its id suffix
            // plus ".apk": "Star Run" with id 120 gives downloadDirPath + "StarRun100.apk".
            temp.setApksavedpath(FileUtil.downloadDirPath +
                    BuildAppInfoBiz.sanitizeFileName(appListInfo.getName(), appListInfo.getId()) + ".apk");
            temp.setIcon(appListInfo.getIcon());
            temp.setAppid(appListInfo.getId());
            temp.setApppackagename(appListInfo.getPackageName());
            temp.setSign(TextUtils.isEmpty(appListInfo.getSpeedUpUrl()) ? "0" : "1");
            temp.setVersioncode(appVersionCode);
            temp.setAppMd5(appListInfo.getAppMd5());
            temp.setVersion(appListInfo.getVersion());
            temp.setGameSize(appListInfo.getSize());
        }
        //添加mod游戏标签
        markModTags(appListInfo, temp);
        return temp;
    }


    /**
     * Delegates with version "1.0.0" and an empty file MD5.
     */
    public static AppInfo createAppInfo(long appSize, String downloadUrl, String appName, String appIcon, long appId,
                                        String packageName, String versionCode, String appMd5, String sign) {
        return createAppInfoWithVersion(appSize, downloadUrl, appName, appIcon, appId, packageName, versionCode, appMd5,
                sign, "1.0.0",
                "");
    }

    /**
     * An empty version becomes "1.0.0", and a null version code becomes 0. The app MD5 is set
     * after the cache branch, so it also overwrites the value on a cached record.
     */
    public static AppInfo createAppInfoWithVersion(long appSize, String downloadUrl, String appName, String appIcon, long appId,
                                                   String packageName, String versionCode, String appMd5, String sign, String version, String fileMd5) {
        AppInfo temp;
        if (TextUtils.isEmpty(version)) {
            version = "1.0.0";
        }
        int appVersionCode = 0;
        if (versionCode != null) {
            appVersionCode = CommonUtils.parseIntOrDefault(versionCode, 0);
        }
        if (AppCache.hasApp(appId)) {
            //说明已经创建,直接从数据库的缓存中取
            temp = AppCache.getAppInfo(appId);
        } else {
            temp = new AppInfo();
            temp.setFileMd5(fileMd5);
            temp.setGameSize(appSize);
            temp.setDownloadUrl(downloadUrl);
            temp.setAppname(appName);
            temp.setVersion(version);
            temp.setApksavedpath(FileUtil.downloadDirPath +
                    BuildAppInfoBiz.sanitizeFileName(appName, appId) + ".apk");
            temp.setIcon(appIcon);
            temp.setAppid(appId);
            temp.setApppackagename(packageName);
            temp.setSign(sign);
            temp.setVersioncode(appVersionCode);
        }
        temp.setAppMd5(appMd5);
        return temp;
    }

    /**
     * The cache lookup, app id and saved path all use entityId, not the entity's own app id. The
     * entity's app id is kept as the history id, which the start methods prefer for the details
     * link when it is positive. An isNormalApp of 1 sets the mod name "mod".
     */
    public static AppInfo buildAppInfoFromEntityId(AppPackageEntity infoEntity, String app_name,
                                                   String icon, int isNormalApp, long entityId) {
        AppInfo temp;
        int appVersionCode = 0;
        if (infoEntity.getVersionCode() != null) {
            appVersionCode = CommonUtils.parseIntOrDefault(infoEntity.getVersionCode(), 0);
        }
        if (AppCache.hasApp(entityId)) {
            //说明已经创建,直接从数据库的缓存中取
            temp = AppCache.getAppInfo(entityId);
        } else {
            temp = new AppInfo();
            temp.setDownloadUrl(infoEntity.getDownloadUrl());
            temp.setAppname(app_name);
            temp.setApksavedpath(FileUtil.downloadDirPath +
                    BuildAppInfoBiz.sanitizeFileName(app_name, entityId) + ".apk");
            temp.setIcon(icon);
            temp.setAppid(entityId);
            temp.setHistoryId(infoEntity.getAppId());
            temp.setApppackagename(infoEntity.getPackageName());
            temp.setFileMd5(infoEntity.getDownloadUrlMd5());
            temp.setSign("0");
            temp.setVersioncode(appVersionCode);
            temp.setAppMd5(infoEntity.getSignature());
            temp.setVersion(infoEntity.getVersion());
            temp.setGameSize(infoEntity.getSize());
            //mod 的化
            temp.setModName(isNormalApp == 1 ? "mod" : "");
        }
        return temp;
    }
    /**
     * Builds through buildEntityAppInfo and then, when hasSpeedEdition is true, swaps in the speed
     * URL, its MD5 and sign "1". This also changes a record that came from AppCache.
     */
    public static AppInfo buildSpeedAppInfo(AppPackageEntity infoEntity, String appName, String icon,
                                            int isNormalApp,boolean hasSpeedEdition){
        AppInfo appInfo = buildEntityAppInfo(infoEntity,appName,icon,isNormalApp);
        if (hasSpeedEdition){
            appInfo.setDownloadUrl(infoEntity.getSpeedUrl());
            appInfo.setFileMd5(infoEntity.getSpeedUrlMd5());
            appInfo.setSign("1");
        }
        return appInfo;
    }
    //将实体类转化为AppInfo
    public static AppInfo buildEntityAppInfo(AppPackageEntity infoEntity, String appName, String icon, int isNormalApp) {
        // Converts an entity into an AppInfo. On a cached record only the speed-edition flag is
        // refreshed (true when the entity's speed URL is non-empty), and only if the cache
        // returned non-null. A new record starts with the default URL, its MD5 and sign "0".
        AppInfo temp;
        int appVersionCode = 0;
        if (infoEntity.getVersionCode() != null) {
            appVersionCode = CommonUtils.parseIntOrDefault(infoEntity.getVersionCode(), 0);
        }
        if (AppCache.hasApp(infoEntity.getAppId())) {
            //说明已经创建,直接从数据库的缓存中取
            temp = AppCache.getAppInfo(infoEntity.getAppId());
            if (temp != null){
                temp.setHasSpeedEdition(!TextUtils.isEmpty(infoEntity.getSpeedUrl()));
            }
        } else {
            temp = new AppInfo();
            temp.setHasSpeedEdition(!TextUtils.isEmpty(infoEntity.getSpeedUrl()));
            temp.setDownloadUrl(infoEntity.getDownloadUrl());//目前传输默认地址
            temp.setAppname(appName);
            temp.setApksavedpath(FileUtil.downloadDirPath +
                    BuildAppInfoBiz.sanitizeFileName(appName, infoEntity.getAppId()) + ".apk");
            temp.setIcon(icon);
            temp.setAppid(infoEntity.getAppId());
            temp.setApppackagename(infoEntity.getPackageName());
            temp.setFileMd5(infoEntity.getDownloadUrlMd5());//目前默认地址
            temp.setSign("0");//目前默认地址
            temp.setVersioncode(appVersionCode);
            temp.setAppMd5(infoEntity.getSignature());
            temp.setVersion(infoEntity.getVersion());
            temp.setGameSize(infoEntity.getSize());
            //mod 的化
            temp.setModName(isNormalApp == 1 ? "mod" : "");
        }
        return temp;
    }
    /**
     * Same as the entity builder, except that the identification is stored, and only on a new
     * record. A cached record keeps its earlier identification and does not get its speed-edition
     * flag refreshed.
     */
    public static AppInfo buildIdentifiedAppInfo(AppPackageEntity infoEntity, String appName, String icon, int isNormalApp, int identification) {
        AppInfo temp;
        int appVersionCode = 0;
        if (infoEntity.getVersionCode() != null) {
            appVersionCode = CommonUtils.parseIntOrDefault(infoEntity.getVersionCode(), 0);
        }
        if (AppCache.hasApp(infoEntity.getAppId())) {
            //说明已经创建,直接从数据库的缓存中取
            temp = AppCache.getAppInfo(infoEntity.getAppId());
        } else {
            temp = new AppInfo();
            temp.setDownloadUrl(infoEntity.getDownloadUrl());//目前传输默认地址
            temp.setAppname(appName);
            temp.setApksavedpath(FileUtil.downloadDirPath +
                    BuildAppInfoBiz.sanitizeFileName(appName, infoEntity.getAppId()) + ".apk");
            temp.setIcon(icon);
            temp.setAppid(infoEntity.getAppId());
            temp.setApppackagename(infoEntity.getPackageName());
            temp.setFileMd5(infoEntity.getDownloadUrlMd5());//目前默认地址
            temp.setSign("0");//目前默认地址
            temp.setVersioncode(appVersionCode);
            temp.setAppMd5(infoEntity.getSignature());
            temp.setVersion(infoEntity.getVersion());
            temp.setGameSize(infoEntity.getSize());
            //mod 的化
            temp.setModName(isNormalApp == 1 ? "mod" : "");
            temp.setIdentification(identification);
        }

        return temp;
    }

    /**
     * @param name  字符串.
     * @param appId 游戏id
     * @return String 去掉空格和换行的正则，把appId加到游戏名后面保证唯一标识
     */
    public static String sanitizeFileName(String name, long appId) {
        if (!TextUtils.isEmpty(name)) {
            // Removes whitespace and the characters \ / : * ? " < > | from the name.
            name = Pattern.compile("[\\s\\\\/:\\*\\?\\\"<>\\|]").matcher(name).replaceAll("");
        }
        // Appends appId minus 20. For example, "a/b c" with id 45 gives "abc25". An empty name
        // leaves just the number, and a null name concatenates as "null25".
        return name + (appId - 20);
    }

    public static void startDownloadWithLink(Context context, AppInfo appInfo, IUpdateDownloadButton callback, String link) {
        // A record without a package name is ignored, because the link mapping is keyed by
        // package.
        if (TextUtils.isEmpty(appInfo.getApppackagename())) {
            return;
        }
        if (!TextUtils.isEmpty(link)) {
            //--保存当前包名与跳转链接的关系--//
            SPUtils.setPack(appInfo.getApppackagename(), link);
        } else {
            // With no link given, falls back to a details link for the history id when it is
            // positive, else for the app id.
            SPUtils.setPack(appInfo.getApppackagename(), "bm://app.details?pageCode=details&appId=" + (appInfo.getHistoryId() > 0 ? appInfo.getHistoryId() : appInfo.getAppid()));
        }

        // When the replacement dialog is shown, any restart happens from the dialog, so this call
        // stops here.
        if (promptIfUrlReplaced(context, appInfo)) return;

        startDownloadAndUpdate(context, appInfo, callback);
    }

    /**
     * Reads state and appstatus from the cached copy of the record. The button callback is
     * notified only when the network is connected and a callback was passed. The record is always
     * dispatched with startDownload true.
     */
    public static void startDownloadAndUpdate(Context context, AppInfo appInfo, IUpdateDownloadButton callback) {
        TrackUtils.onEvent(context, "全部应用-开始下载", appInfo.getAppname());

        int appstatus;
        int state;
        AppInfo temp = AppCache.getCachedApp(appInfo);
        appstatus = temp.getAppstatus();
        state = temp.getState();
        if (BmNetWorkUtils.isNetworkConnected() && callback != null) {
            callback.updateStatus(temp);
            if (DownUtil.isActiveOrQueued(state, appstatus)) {
                callback.updateStatus(temp);
            }
        }

        dispatchDownloadAction(state, appstatus, context, appInfo, temp, true);
    }

    /**
     * Unlike startDownloadAndUpdate, state and appstatus come from the given record rather than
     * the cached one, and an empty package name does not stop the call.
     */
    public static void startAppDownload(Context context, AppInfo appInfo, boolean instantDownload) {

        String pm = AppChannelUtils.getChannel(context);
        String eventName = pm + " 所有开始下载的应用";
        String detes = appInfo.getAppname() + "开始下载了";
        TrackUtils.onEvent(context, eventName, detes);

        SPUtils.setPack(appInfo.getApppackagename(), "bm://app.details?pageCode=details&appId="
                + (appInfo.getHistoryId() > 0 ? appInfo.getHistoryId() : appInfo.getAppid()));

        if (promptIfUrlReplaced(context, appInfo)) return;
        int appstatus;
        int state;

        appstatus = appInfo.getAppstatus();
        state = appInfo.getState();

        AppInfo temp = AppCache.getCachedApp(appInfo);
        dispatchDownloadAction(state, appstatus, context, appInfo, temp, instantDownload);
    }

    /**
     * Returns true, and shows the dialog, only when DownloadRecordManager reports a replacement,
     * state is neither 7 nor 2, and appstatus is not 3. A null record returns false.
     */
    public static boolean promptIfUrlReplaced(Context context, AppInfo appInfo) {
        if (appInfo == null) return false;
        DownloadRecordManager downloadRecord = DownloadRecordManager.getInstance();
        if (downloadRecord.hasReplacement(appInfo) && appInfo.getState() != 7
                && appInfo.getAppstatus() != 3 && appInfo.getState() != 2) {
            BMDialogUtils.createCommonDialog2(context, "提示", "检测到游戏包有替换，建议重新下载", (dialog1, witch) -> {
                // Only the button value 3 clears the record, flags a URL reset and restarts the
                // download. Any other choice just closes the dialog, and the caller has already
                // stopped.
                if (witch == 3) {
                    BmLog.debug("devlog", "游戏包有替换,重新下载");
                    downloadRecord.clearRecord(appInfo);
                    appInfo.setResetUrl(true);
                    RestartDownloadUtils.INSTANCE.restart(context, appInfo);
                }
            }).show();
            return true;
        }
        return false;
    }

    public static void dispatchDownloadAction(int state, int appstatus, Context context ,AppInfo appInfo, AppInfo temp, boolean startDownload) {
        // Finished or install-ready records go to the install path. Everything else is handed to
        // DownloadStarter with the cached record.
        if (DownUtil.isCompletedClean(state, appstatus) || DownUtil.isCompletedWithStatus3(state, appstatus)) {
            //第一次选中后保存状态，后不再提示
            boolean alertSyvimexCoins = DataPreferencesUtil.getBooleanFromPrefs(context, "alert_bamencoins", "gain_coins_tips");
            SystemUserCache systemUserCache = SystemUserCache.getSystemUserCache();
            // The tips dialog appears only while the "no more" preference is false and the task
            // count is below its limit. For example, 2 against 3 shows it, while 3 against 3
            // installs directly.
            if (!alertSyvimexCoins && systemUserCache.userTaskTimes < systemUserCache.upLimit) {
                InstallAppTipsDialog installAppTipsDialog = new InstallAppTipsDialog(context);
                // Ticking the box stores true and unticking stores false, so whether the dialog
                // appears again depends on the box state when the user confirms.
                installAppTipsDialog.getNoMoreCheckBox().setOnCheckedChangeListener((buttonView, isCheck) -> {
                    if (isCheck) {
                        DataPreferencesUtil.putBooleanInPrefs(context, "alert_bamencoins", "gain_coins_tips", true);
                        TrackUtils.onEvent(context, "全部应用-下载完成点击提示不再提醒进行安装", appInfo.getAppname());
                    } else {
                        DataPreferencesUtil.putBooleanInPrefs(context, "alert_bamencoins", "gain_coins_tips", false);
                        TrackUtils.onEvent(context, "全部应用-下载完成点击提示知道了进行安装", appInfo.getAppname());
                    }
                });

                installAppTipsDialog.getConfirmButton().setOnClickListener((view) -> {
                    installAppTipsDialog.dismiss();
                    checkApkAndInstall(appInfo, context, temp);
                });
                installAppTipsDialog.show();
            } else {
                checkApkAndInstall(appInfo, context, temp);
            }
        } else {
            DownloadStarter.getInstance().startDownload(context, temp, startDownload);
        }
    }

    /**
     * Tracking comes first. Speed-pack records (sign "1") log their own event. Other non-mod
     * records log an event and post a sticky InstallTapEvent.
     */
    public static void installApp(Context context,AppInfo appInfo, AppInfo temp) {
        if (TextUtils.equals("1", appInfo.getSign())) {
            TrackUtils.onEvent(context, "游戏加速包点击安装", appInfo.getAppname());
        } else if (!"mod".equals(temp.getModName())) {
            /* application-下载完成直接点击了安装按钮*/
            TrackUtils.onEvent(context, "全部应用-下载完成直接点击了安装按钮", appInfo.getAppname());
            EventBus.getDefault().postSticky(new InstallTapEvent(appInfo));
        }

        if ("mod".equals(temp.getModName())) {
            // Mod records with mod list id 1, 2 or 3 and state 5 either post the auto-resume
            // message or start the local install directly. Other mod records open the mod install
            // screen through ARouter, passing the record and its URL.
            if ((temp.getModListId() == 1 || temp.getModListId() == 2 || temp.getModListId() == 3) && temp.getState() == 5) {
                if ("mod".equals(temp.getModName()) && appInfo.isAutoResume()) {
                    postAppMessage(temp, context);
                } else {
                    DownloadGuard.getInstance().startLocalDownload(context, appInfo.getApksavedpath(), appInfo.getApppackagename(),
                            appInfo.getGameSize(), appInfo.getAppid());
                }
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("apk_info", appInfo);
                bundle.putString("apk_downloadurl", appInfo.getDownloadUrl());
                ARouterUtils.navigate(bundle, "/modManager/InstallModAppActivity");
            }
        } else {
            DownloadGuard.getInstance().startLocalDownload(context, appInfo.getApksavedpath(), appInfo.getApppackagename(),
                    appInfo.getGameSize(), appInfo.getAppid());
        }
    }

    public static void checkApkAndInstall(AppInfo appInfo, Context context, AppInfo temp) {
        // An empty saved path returns silently, with no reset and no toast.
        if (TextUtils.isEmpty(appInfo.getApksavedpath())) return;
        File fPath = new File(appInfo.getApksavedpath());
        if (fPath.exists()) {
            installApp(context, appInfo, temp);
        } else {
            // A missing APK file resets the cached record to appstatus 0 and state 8, saves it to
            // AppCache and broadcasts it, so listeners can refresh their buttons.
            temp.setAppstatus(0);
            temp.setState(8);

            AppCache.updateAppInfo(temp);
            EventBus.getDefault().post(new AppInfoEvent(temp));
            BMToast.show(context, "文件不存在，请重新下载");
        }
    }

    public static void postAppMessage(AppInfo appInfo , Context context) {
        // The message is not sent through a Handler. It is posted on EventBus with what set to
        // -1003 and the record as obj.
        Message message = new Message();
        message.what = -1003;
        message.obj = appInfo;
        EventBus.getDefault().post(message);
    }

    /**
     * Sets the mod name to "mod" when any tag's start way equals "mod". It never clears an
     * existing mod name, and a null or empty tag list changes nothing.
     */
    public static void markModTags(AppListInfo appListInfo, AppInfo appInfo) {
        if (appListInfo != null && appListInfo.getTagList() != null && appListInfo.getTagList().size() != 0) {
            int size = appListInfo.getTagList().size();

            for (int i = 0; i < size; ++i) {
                String tagName = appListInfo.getTagList().get(i).getStartWay();
                if ("mod".equals(tagName)) {
                    appInfo.setModName("mod");
                    break;
                }
            }

        }
    }

}
