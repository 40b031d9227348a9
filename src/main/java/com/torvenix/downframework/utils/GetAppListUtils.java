/*
 * Builds and keeps a shared per-package cache of app records for user-installed apps and for APKs
 * stored under a fixed folder in the app's data directory, and updates the install status of
 * download records. Each record holds the package name, the MD5 of its first signing certificate,
 * and its version name and code. cacheInstalledApps fills the cache with putIfAbsent, while
 * loadModApps overwrites entries with put on an RxJava io thread, so a mod entry wins whichever of
 * the two runs first. The status methods read the installed or archived package and stored
 * preferences, then set status 2 or reset it. They call AppCache.update only when a cached
 * record's saved APK is missing.
 */
package com.torvenix.downframework.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.utils.DataPreferencesUtil;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.pellanix.download.bean.ObjectUtils;
import com.torvenix.downframework.data.AppCache;
import com.torvenix.downframework.data.entity.AppInfo;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscription;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述:    获取手机的所有的应用(除系统应用）
 * 功能：   对比获取的应用列表有哪些
 */

public class GetAppListUtils {

    /**
     * 设置mod应用的名称和auto_resume
     */
    public static void loadModApps(List<String> list, final Context context) {
        // Nothing is scanned without a context, since both the APK paths and the package manager
        // come from it.
        if (context == null) return;
        // The scan runs asynchronously on an io thread, so the method returns before any entry is
        // cached, and a caller reading appInfoCache right away may not see mod entries yet.
        Flowable.just(list).map(new Function<List<String>, Object>() {
            @Override
            public Object apply(List<String> strings) throws Exception {
                int len = strings.size();
                for (int i = 0; i < len; i++) {
                    String pkgName = strings.get(i);
                    // getCacheDir().getParent() is the app's data directory, so package p.q is
                    // looked up at <data dir>/shahe/data/app/p.q/base.apk.
                    String mModPkg = context.getCacheDir().getParent() + "/shahe/data/app/" + pkgName + "/base.apk";
                    PackageInfo mInfo = getArchivePackageInfo(context, mModPkg);
                    // A package whose APK is missing or cannot be parsed gets null from the
                    // package manager and is skipped without any error.
                    if (mInfo != null) {//还有这种方式获得签名
                        String sign = getPackageSignatureMd5(mInfo);
                        AppInfo appInfo = new AppInfo();
                        appInfo.setApppackagename(mInfo.packageName);
                        appInfo.setAppMd5(sign);
                        appInfo.setVersion(mInfo.versionName);
                        appInfo.setVersioncode(mInfo.versionCode);
                        // Mod entries are tagged with modName "mod" and autoResume, and put
                        // replaces any entry that cacheInstalledApps stored for the same package.
                        appInfo.setModName("mod");
                        appInfo.setAutoResume(true);
                        appInfoCache.put(mInfo.packageName, appInfo);
                    }
                }
                // RxJava 2 does not let a map function return null, so an empty string is emitted
                // as the unused result.
                return "";
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new MySubscriber());
    }

    /**
     * Requests GET_SIGNATURES because the overload hashes each package's first signature.
     */
    public static void cacheInstalledApps(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> mApps = pm.getInstalledPackages(PackageManager.GET_SIGNATURES);
        cacheInstalledApps(context, mApps);
    }

    /** As cacheInstalledApps(Context), from a package list the caller has already read (with signatures). */
    public static void cacheInstalledApps(Context context, List<PackageInfo> mApps) {
        for (PackageInfo info : mApps) {
            // The host app's own package is never cached.
            if (context.getApplicationInfo().packageName.equals(info.packageName)) continue;
            // System packages are skipped unless their name is one of the two accepted by
            // isWhitelistedStore.
            boolean isSystemFlag = isSystemAppNotWhitelisted(info);//是否系统应用
            if (isSystemFlag) continue;
            ApplicationInfo ai = info.applicationInfo;
            String sourceDir = ai.publicSourceDir;
            // Falls back from publicSourceDir to sourceDir, and a package with neither is left
            // out.
            if (sourceDir == null) sourceDir = ai.sourceDir;
            if (sourceDir == null) continue;

            String packageMd5 = getPackageSignatureMd5(info);
            final AppInfo appInfo = new AppInfo();
            appInfo.setApppackagename(info.packageName);
            appInfo.setAppMd5(packageMd5);
            appInfo.setVersion(info.versionName);
            appInfo.setVersioncode(info.versionCode);
            // putIfAbsent keeps an entry already in the cache, such as one from loadModApps, so an
            // installed copy never replaces a mod record.
            appInfoCache.putIfAbsent(info.packageName, appInfo);

        }
    }

    /**
     * Resets a record for a new mod download: it stores the mod list id and the list item's
     * version, sets state 7, status 3 and progress 0, then saves the record through
     * AppCache.update.
     */
    public static void prepareModDownload(AppInfo appInfo, int modId, AppListInfo itemBean) {
        appInfo.setModListId(modId);
        appInfo.setVersion(itemBean.getVersion());
        appInfo.setState(7);
        appInfo.setAppstatus(3);
        appInfo.setProgress(0);
        AppCache.update(appInfo);
    }

    public static void updateAppStatus(final Context context, final AppInfo download, boolean isMod) {
        // Speed-edition records never reach the general path below. Their status becomes 2 only
        // when the package is installed, the state is 5 or 8 and the device runs API 26 or later;
        // otherwise nothing changes.
        if (download.getHasSpeedEdition()) {
            if (AppUtil.isAppInstalled(context, download.getApppackagename()) && (download.getState() == 5 || download.getState() == 8)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    download.setAppstatus(2);  //设置为已安装
                    return;
                }
            }
            return;
        }
        // A non-mod app that is no longer installed loses status 2. If DownUtil.isCompletedClean
        // then accepts the record and its saved APK is gone, the state becomes 8, and the record
        // is saved when AppCache holds it.
        if (!AppUtil.isAppInstalled(context, download.getApppackagename()) && !isMod) {
            if (download.getAppstatus() == 2) {
                download.setAppstatus(0);
                if (DownUtil.isCompletedClean(download.getState(), download.getAppstatus())) {
                    if (!FileUtil.isPathExisting(download.getApksavedpath())) {
                        download.setAppstatus(0);
                        download.setState(8);
                        if (AppCache.hasApp(download.getAppid())) {
                            AppCache.update(download);
                        }
                    }
                }
            }
        } else {
            // Mods count as installed without asking the package manager, and are tagged the same
            // way as loadModApps entries.
            if (isMod) {//mod
                download.setModName("mod");
                download.setAutoResume(true);
            }
            download.setAppstatus(2);//安装
        }
    }

    /**
     * Same rules as the general path of updateAppStatus, but installation is checked by the list
     * item's package name instead of the record's, and there is no speed-edition branch.
     */
    public static void updateStatusFromList(final Context context, final AppInfo download, AppListInfo itemBean, boolean isMod) {
        if (!AppUtil.isAppInstalled(context, itemBean.getPackageName()) && !isMod) {
            if (download.getAppstatus() == 2) {
                download.setAppstatus(0);
                if (DownUtil.isCompletedClean(download.getState(), download.getAppstatus())) {
                    if (!FileUtil.isPathExisting(download.getApksavedpath())) {//针对的是该应用被删除
                        download.setAppstatus(0);
                        download.setState(8);
                        if (AppCache.hasApp(download.getAppid())) {
                            AppCache.update(download);
                        }
                    }
                }
            }
        } else {
            if (isMod) {//mod
                download.setModName("mod");
                download.setAutoResume(true);
            }
            download.setAppstatus(2);//安装
        }
    }

    /**
     * Works like updateAppStatus without the speed-edition branch, except that status 2 is set
     * only on a version match. Mods are compared against the archived APK, and installed apps
     * against the installed package.
     */
    public static void refreshAppStatus(final Context context, final AppInfo download, boolean isMod1) {
        if (!AppUtil.isAppInstalled(context, download.getApppackagename()) && !isMod1) {
            if (download.getAppstatus() == 2) {
                download.setAppstatus(0);
                if (DownUtil.isCompletedClean(download.getState(), download.getAppstatus())) {
                    if (!FileUtil.isPathExisting(download.getApksavedpath())) {//针对的是该应用被删除
                        download.setAppstatus(0);
                        download.setState(8);
                        if (AppCache.hasApp(download.getAppid())) {
                            AppCache.update(download);
                        }
                    }
                }
            }
        } else {
            if (isMod1) {//mod
                download.setModName("mod");
                download.setAutoResume(true);
                String modpath = context.getCacheDir().getParent() + "/shahe/data/app/" + download.getApppackagename() + "/base.apk";
                PackageInfo packageInfo = getArchivePackageInfo(context, modpath);
                // The key is the app id followed by "versionName", e.g. "42versionName" for id 42;
                // when a value is stored, it replaces the record's own version in the comparison.
                String modeVersionName = DataPreferencesUtil.getStringOrEmpty(download.getAppid() + "versionName");
                // If the mod APK cannot be read, the record's status stays as it was.
                if (packageInfo != null) {
                    if (!TextUtils.isEmpty(modeVersionName)) {
                        if (ObjectUtils.Companion.isNotEmpty(packageInfo) && TextUtils.equals(packageInfo.versionName, modeVersionName)) {
                            download.setAppstatus(2);//安装
                        } else {
                            // A stored version that differs from the APK's resets an installed mod
                            // to status 0 and state 8, without saving through AppCache.
                            if (download.getAppstatus() == 2) {
                                download.setAppstatus(0);
                                download.setState(8);
                            }
                        }
                    } else {
                        // With no stored version, a mismatch against the record's version leaves
                        // the status unchanged.
                        if (ObjectUtils.Companion.isNotEmpty(packageInfo) && TextUtils.equals(packageInfo.versionName, download.getVersion()))
                            download.setAppstatus(2);//安装
                    }
                }
            } else {

                // The key is historyId followed by "history"; a missing value reads as 0, which
                // falls through to comparing with the record's own version.
                long historyPacklongId = DataPreferencesUtil.readLong(download.getHistoryId() + "history", 0L);
                PackageInfo packageInfo = AppUtil.getPackageInfo(context, download.getApppackagename());
                // Only when the stored long equals this record's app id is the installed version
                // checked against the version name stored for that id.
                if (historyPacklongId > 0 && historyPacklongId == download.getAppid()) {
                    String modeVersionName = DataPreferencesUtil.getStringOrEmpty(download.getAppid() + "versionName");
                    if (ObjectUtils.Companion.isNotEmpty(packageInfo) && TextUtils.equals(packageInfo.versionName, modeVersionName))
                        download.setAppstatus(2);//安装
                } else {
                    if (ObjectUtils.Companion.isNotEmpty(packageInfo) && TextUtils.equals(packageInfo.versionName, download.getVersion()))
                        download.setAppstatus(2);//安装
                }
            }
        }
    }

    /**
     * The argument is an APK file path, not a package name; the result carries signatures and is
     * null when the file cannot be parsed.
     */
    public static PackageInfo getArchivePackageInfo(Context context, String realmodpath) {
        PackageManager manager = context.getPackageManager();
        return manager.getPackageArchiveInfo(realmodpath, PackageManager.GET_SIGNATURES);
    }

    /**
     * Shared by the io thread of loadModApps and the calling threads, hence a concurrent map keyed
     * by package name.
     */
    public static ConcurrentHashMap<String, AppInfo> appInfoCache = new ConcurrentHashMap<>();

    public static final String MD5_ALGORITHM = "MD5";
    private static final String ERROR_TEXT = "error!";

    /**
     * Returns "" for a null package or one without signatures. Otherwise it returns the
     * 32-character lowercase hex MD5 of the first signature only, or "error!" if MD5 is
     * unavailable.
     */
    public static String getPackageSignatureMd5(PackageInfo packageInfo) {
        String signatureMd5 = "";
        if (packageInfo == null) return signatureMd5;
        Signature[] signatures = packageInfo.signatures;
        if (signatures != null && signatures.length != 0) {
            final int SIG_LENGTH = signatures.length;
            if (SIG_LENGTH > 0) {
                signatureMd5 = computeDigest(signatures[0], MD5_ALGORITHM);
            }
        }
        return signatureMd5;
    }

    /**
     * packageName is passed on as an archive file path, so it has to point to an APK file; the
     * result is null when that file cannot be read.
     */
    public static Signature[] getPackageSignatures(Context context, String packageName) {
        PackageInfo packageInfo = getArchivePackageInfo(context, packageName);
        if (packageInfo == null) {
            return null;
        }
        return packageInfo.signatures;
    }

    /**
     * Returns null unless signatures are found and digestAlgorithm equals "MD5"; the loop breaks
     * after the first signature, so only that one is hashed.
     */
    public static String getSignatureDigest(Context context, String packageName, String digestAlgorithm) {
        String strDigestAlgorithm = null;
        Signature[] signatures = getPackageSignatures(context, packageName);
        if (signatures == null || signatures.length == 0) {
            return strDigestAlgorithm;
        }
        for (Signature signature : signatures) {
            if (MD5_ALGORITHM.equals(digestAlgorithm)) {
                strDigestAlgorithm = computeDigest(signature, MD5_ALGORITHM);
                break;
            }
        }
        return strDigestAlgorithm;
    }

    /**
     * Joins, with commas, the labels of the same packages cacheInstalledApps keeps, e.g. labels A
     * and B give "A,B"; with no such apps the result is an empty string.
     */
    public static String getUserAppNames(Context context) {
        List<PackageInfo> mApps = context.getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
        PackageManager mPackageManager = context.getPackageManager();

        String appNameSb = "";
        for (PackageInfo info : mApps) {
            if (context.getApplicationInfo().packageName.equals(info.packageName)) continue;
            if (!isSystemAppNotWhitelisted(info)) {
                ApplicationInfo ai = info.applicationInfo;
                String sourceDir = ai.publicSourceDir;
                if (sourceDir == null) sourceDir = ai.sourceDir;
                if (sourceDir == null) continue;
                appNameSb = appNameSb + ai.loadLabel(mPackageManager).toString() + ",";
            }
        }
        // Drops the trailing comma the loop leaves, so "A,B," becomes "A,B".
        if (appNameSb.length() > 0) {
            appNameSb = appNameSb.substring(0, appNameSb.length() - 1);
        }
        return appNameSb;
    }

    public static boolean isSystemAppNotWhitelisted(PackageInfo info) {
        // True only for packages flagged FLAG_SYSTEM whose name is not whitelisted; callers treat
        // false as a user app.
        return ((info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) && (!isWhitelistedStore(info.packageName));
    }

    public static boolean isWhitelistedStore(String pkg) {
        return ((pkg.equals("com.android.vending")) || (pkg.equals("com.google.android.gms")));
    }

    /**
     * Hashes the signature's encoded bytes with the named algorithm and returns lowercase hex, or
     * "error!" when the algorithm is not available.
     */
    public static String computeDigest(Signature signature, String digestAlgorithm) {
        byte[] bytes = signature.toByteArray();
        StringBuilder hexString = new StringBuilder();
        String md5 = ERROR_TEXT;
        try {
            MessageDigest algorithm = MessageDigest.getInstance(digestAlgorithm);
            if (algorithm != null) {
                byte[] digest = algorithm.digest(bytes);
                for (byte b : digest) {
                    // & binds tighter than |, so the byte becomes 0..255 and the added 0x100
                    // forces three hex digits: 0x0A gives "10a" and substring(1,3) keeps "0a",
                    // while -1 gives "1ff" and keeps "ff".
                    String appendString = Integer.toHexString(0xFF & b | 0x100).substring(1, 3);
                    hexString.append(appendString);
                }
                md5 = hexString.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    /**
     * Runs the mod scan to its end; the scan's value is not used, a failure is only printed.
     */
    private static final class MySubscriber implements FlowableSubscriber<Object> {
        @Override
        public void onSubscribe(Subscription s) {
            // Requests without bound, so the single emitted value is delivered at once and the
            // chain can complete.
            s.request(Long.MAX_VALUE);
        }

        @Override
        public void onNext(Object o) {
        }

        @Override
        public void onError(Throwable t) {
            t.printStackTrace();
        }

        @Override
        public void onComplete() {
        }
    }
}
