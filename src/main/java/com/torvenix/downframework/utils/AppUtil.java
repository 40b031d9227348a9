package com.torvenix.downframework.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import android.net.Uri;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.downframework.data.entity.AppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 安装检测用的应用工具：安装包信息、已安装检测、安装与启动、运行检测，
 * 以及安装前的 SHA-1 比对（安装包与已安装的同一包的 APK 完全相同时无需重装）。
 */
public class AppUtil {

    /** 安装前是否比对 SHA-1 */
    public static boolean sha1CheckEnabled = true;

    public static boolean isSha1CheckEnabled() {
        return sha1CheckEnabled;
    }

    /**
     * 安装包与已安装的同名应用的 APK 的 SHA-1 相同时返回 true
     */
    public static boolean checkSha1(String apkPath) {
        Context context = BaseApplication.appContext;
        AppInfo apk = getApkInfo(context, apkPath);
        if (apk == null) return false;
        PackageInfo installed = getPackageInfo(context, apk.getApppackagename());
        if (installed == null || installed.applicationInfo == null) return false;
        byte[] a = sha1(new File(apkPath));
        byte[] b = sha1(new File(installed.applicationInfo.sourceDir));
        return a != null && Arrays.equals(a, b);
    }

    private static byte[] sha1(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) != -1) digest.update(buf, 0, len);
            return digest.digest();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 读取安装包的包名与版本，无法解析时返回 null
     */
    public static AppInfo getApkInfo(Context context, String apkPath) {
        if (context == null || apkPath == null) return null;
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(apkPath, 0);
        if (info == null) return null;
        AppInfo appInfo = new AppInfo();
        appInfo.setApppackagename(info.packageName);
        appInfo.setVersion(info.versionName);
        appInfo.setVersioncode(info.versionCode);
        return appInfo;
    }

    public static PackageInfo getPackageInfo(Context context, String packageName) {
        return AppInstallUtils.getPackageInfo(context, packageName);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        return AppInstallUtils.isInstalled(context, packageName);
    }

    /** The installed packages that are not system apps. */
    public static List<PackageInfo> listInstallAppNotSystem(Context context) {
        List<PackageInfo> apps = new ArrayList<>();
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                apps.add(info);
            }
        }
        return apps;
    }

    public static void installApk(Context context, String apkPath) {
        AppInstallUtils.installApk(context, apkPath, null);
    }

    /** Asks the system to uninstall the package (its confirm screen). */
    public static void uninstallApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean launchApp(Context context, String packageName) {
        return AppInstallUtils.launchApp(context, packageName);
    }

    /**
     * 应用是否有进程在运行
     */
    public static boolean isAppRunning(Context context, String packageName) {
        if (context == null || packageName == null) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (packageName.equals(process.processName)
                    || (process.pkgList != null && Arrays.asList(process.pkgList).contains(packageName))) {
                return true;
            }
        }
        return false;
    }
}
