/*
 * Implements ISandbox by forwarding every call to helpers: ModAloneUtils, Mod64Utils,
 * MODInstalledAppUtils, ModStartUtils, VirtualCore, VirtualAppManager, PathUtils, FloatCommonStart
 * and ARouter navigation. For several per-package queries, ModAloneUtils.modInstallApkType picks
 * the backend. When it is true, process checks, version lookups and app starts go to
 * ModAloneUtils, or to ModStartUtils with true. Otherwise they go to VirtualCore, or to
 * ModStartUtils with false. The class keeps no state of its own. The only shared data it touches
 * are MODInstalledAppUtils's list and icon map, which other code reads.
 */
package com.torvenix.pellanix.sandbox.utils

import sandboxapi.ISandbox
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.DelayedTaskUtils
import com.torvenix.pellanix.sandbox.newcommon.FloatCommonStart
import com.torvenix.downframework.data.entity.AppInfo
import com.solrotro.virtualbox_core.VirtualCore
import virtualapp.PathUtils
import virtualapp.VirtualAppManager
import java.util.zip.ZipFile

/**
 * No instance fields; the ABI tables sit in the companion object, so separate instances behave the
 * same.
 */
class SandboxImpl : ISandbox {
    override fun checkAppInfo64(packageName: String?): Boolean {
        // A null package name returns false without consulting ModAloneUtils.
        packageName?.let {
            return ModAloneUtils.getInstance().modInstallApkType(it)
        }
        return false
    }

    override fun downloadInstallStartLocal(context: Context, appInfo: AppInfo) {
        val b = Bundle()
        // putSerializable needs AppInfo to be Serializable; the whole object travels in the bundle
        // under "apk_info".
        b.putSerializable("apk_info", appInfo);
        // On the main thread the route opens at once; on any other thread the same navigation is
        // handed to DelayedTaskUtils.post instead of being called from the current thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ARouterUtils.navigate(
                b,
                "com.torvenix.pellanix.sandbox.ui.activity.LocalDownloadInstallStartActivity",
                context
            )
        } else {
            DelayedTaskUtils.post({
                ARouterUtils.navigate(
                    b,
                    "com.torvenix.pellanix.sandbox.ui.activity.LocalDownloadInstallStartActivity",
                    context
                )
            })
        }
    }

    override fun downloadInstallStartSandbox(context: Context, isRemoteApk: Boolean, appInfo: AppInfo) {
        val b = Bundle()
        b.putSerializable("apk_info", appInfo);
        // Besides "apk_info", this route also receives isRemoteApk under "is_64apk".
        b.putBoolean("is_64apk", isRemoteApk);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ARouterUtils.navigate(
                b,
                "com.torvenix.pellanix.sandbox.ui.activity.ModDownloadInstallStartActivity",
                context
            )
        } else {
            DelayedTaskUtils.post({
                ARouterUtils.navigate(
                    b,
                    "com.torvenix.pellanix.sandbox.ui.activity.ModDownloadInstallStartActivity",
                    context
                )
            })
        }
    }

    override fun getModApps(context: Context) {
        MODInstalledAppUtils.getModApps(context);
    }

    override fun installModApkPath(packageName: String): String? {
        // The result is null when VirtualAppManager does not report the package installed, or
        // returns no application info.
        if (VirtualAppManager.isAppInstalled(packageName)) {
            val installedAppInfo = VirtualAppManager.getApplicationInfo(packageName)
            installedAppInfo?.let {
                // TextUtils.isEmpty treats null like "", so sourceDir is used whenever
                // publicSourceDir is null or empty.
                return if (TextUtils.isEmpty(it.publicSourceDir)) it.sourceDir else it.publicSourceDir
            }

        }
        return null
    }

    override fun installToSandbox(context: Context, appInfo: AppInfo) {
        return SandboxUtils.installToMod(context, appInfo);
    }

    override fun installToSandboxNoProgress(context: Context, appInfo: AppInfo) {
        return SandboxUtils.installToSandboxNoProgress(context, appInfo);
    }

    override fun isApk64So(path: String?): Boolean {
        return VirtualCore.getInstance().isBlankPath(path);
    }

    override fun isAppRunProcess(packageName: String): Boolean {
        // A package that modInstallApkType accepts is checked by ModAloneUtils; any other package
        // is answered by VirtualCore's install check.
        return if (ModAloneUtils.getInstance().modInstallApkType(packageName))
            ModAloneUtils.getInstance().isAppRunProcess(packageName)
        else VirtualCore.getInstance().isAppInstalled(packageName);
    }

    override fun isPhoneApk(): Boolean {
        // True only when VirtualCore reports neither phoneSimulator nor hostSo64.
        return VirtualCore.getInstance()
                .phoneSimulator.not() && VirtualCore.getInstance().hostSo64
                .not()
    }

    /**
     * A null path gives false. Otherwise the result is the negation of isPathSupported, so a
     * supported path yields false.
     */
    override fun isSandboxInstallHostOrRemote(apkPath: String?): Boolean = apkPath?.let {
        VirtualCore.getInstance().isPathSupported(apkPath)
    }?.not() ?: false

    override fun isSimulator(): Boolean {
        return VirtualCore.getInstance().phoneSimulator
    }

    override fun modAloneVersionCode(packageName: String): Int {
        return Mod64Utils.getInstance().aloneVersion
    }

    override fun modAloneVersionName(packageName: String): String {
        return Mod64Utils.getInstance().versionName
    }

    override fun remoteApkErrLog(packageName: String, content: ((String) -> Unit)?) {
        // When aloneVersion is below 3809000, the callback receives "" and ModAloneUtils is never
        // asked. A null callback is simply not invoked.
        if (Mod64Utils.getInstance()
                .aloneVersion < 3809000
        ) content?.invoke("") else ModAloneUtils.getInstance().remoteApkErrLog(packageName, content)
    }

    override fun sandInstallAppNumber(): Int {
        // Reads the size of the shared MODInstalledAppUtils list at the moment of the call.
        return MODInstalledAppUtils.mLists.size
    }

    override fun sandboxHasExternalPremission(): Boolean {
        return true
    }

    override fun sandboxIs64PhoneAbi(context: Context): Boolean {
        return Mod64Utils.getInstance().is64PhoneAbi(context)
    }

    /**
     * The APK at the path (SandBox32And64Util hands on the saved APK's path) carries native
     * libraries for 64-bit ABIs only, so the 32-bit space can't run it and the 64-bit MOD app must.
     * An APK without native libraries, or one that can't be read, runs anywhere: false.
     */
    override fun sandboxIs64ApkAbi(packageName: String?): Boolean {
        // The argument is treated as a file path; null or empty returns false before any file is
        // opened.
        if (packageName.isNullOrEmpty()) return false
        val abis = try {
            // use closes the zip even on failure. Each "lib/" entry is split on '/' and its second
            // segment taken, so "lib/arm64-v8a/libx.so" adds "arm64-v8a".
            ZipFile(packageName).use { zip ->
                zip.entries().asSequence().map { it.name }.filter { it.startsWith("lib/") }
                    .map { it.split('/')[1] }.toSet()
            }
        } catch (e: Exception) {
            // Any exception while opening or listing the archive counts as false.
            return false
        }
        // Example: {arm64-v8a} gives true; {arm64-v8a, armeabi-v7a} gives false; an empty set
        // gives false.
        return abis.any { it in ABIS_64 } && abis.none { it in ABIS_32 }
    }

    override fun sandboxIsAppInstalled(packageName: String?): Boolean {
        return MODInstalledAppUtils.isAppInstalled(packageName)
    }

    override fun sandboxIsRemoteService(): Boolean {
        return ModAloneUtils.getInstance().isConnect();
    }

    override fun sandboxPath(statsut: Int, packageName: String): String {
        // Only 1 selects the app directory, built with "0" as the second argument. 0 and every
        // other value select the external storage directory.
        return when (statsut) {
            0 -> PathUtils.obtainAppExternalStorageDir(packageName)
            1 -> PathUtils.getAppDir(packageName, "0").absolutePath
            else -> PathUtils.obtainAppExternalStorageDir(packageName)
        }
    }

    override fun sandboxPutIcon(packageName: String, iconDrawable: Drawable?) {
        // Keyed by package, so a later call replaces the earlier icon for that package.
        MODInstalledAppUtils.SANDBOXAPPICON[packageName] = iconDrawable;
    }

    override fun sandboxShowDialogRequestPermissions(context: Context) {

    }

    override fun sandboxStart64OnePixelActivity(context: Context) {
        return ModAloneUtils.getInstance().start64OnePixelActivity(context)
    }

    override fun sandboxStop64AllService() {
        return ModAloneUtils.getInstance().disModServiceConnect()
    }

    override fun sandboxStop64Service(packageName: String) {
        // Only the exact package "com.pellanix.virtual" drops the ModAloneUtils connection; any
        // other name does nothing.
        if (TextUtils.equals("com.pellanix.virtual", packageName))
            ModAloneUtils.getInstance().disModServiceConnect()
    }

    override fun sandboxVersioName(packageName: String): String {
        // Same routing as isAppRunProcess: ModAloneUtils answers for accepted packages,
        // VirtualCore for the rest.
        if (ModAloneUtils.getInstance().modInstallApkType(packageName))
            return ModAloneUtils.getInstance()
                .sandboxVersioName()
        return VirtualCore.getInstance().versionName;
    }

    override fun sandboxVersionCode(packageName: String): Int {
        // Mirrors sandboxVersioName, returning the code from the same backend that would supply
        // the name.
        if (ModAloneUtils.getInstance().modInstallApkType(packageName))
            return ModAloneUtils.getInstance()
                .sandboxVersionCode();
        return VirtualCore.getInstance().versionCode;
    }

    override fun secondPlayStartSandbox(
        context: Context,
        appId: String,
        packageName: String,
        appName: String?,
        openFloatBall: Int
    ) {
        // All other options keep their defaults
        return FloatCommonStart.getInstance()
            .gameStart(context, appId, packageName, appName, openFloatBall = openFloatBall);
    }

    override fun start64OnePixelActivityInstallApk(context: Context, apkPath: String) {
        return ModAloneUtils.getInstance()
            .installLocal(context, apkPath);
    }

    override fun startSandbox(pkg:String,isApk64: Boolean) {
        // The caller decides which side starts the app; no modInstallApkType check happens here.
        return ModStartUtils.startApp(pkg, isApk64);
    }

    override fun startSandbox(pkg: String) {
        // The flag passed to ModStartUtils comes from modInstallApkType for this package.
        if (ModAloneUtils.getInstance().modInstallApkType(pkg))
            return ModStartUtils.startApp(pkg, true);
        else return ModStartUtils.startApp(pkg, false);
    }

    companion object {
        /**
         * Used only by sandboxIs64ApkAbi; an ABI directory in neither set, such as "mips", counts
         * toward neither side.
         */
        private val ABIS_64 = setOf("arm64-v8a", "x86_64")
        private val ABIS_32 = setOf("armeabi-v7a", "armeabi", "x86")
    }
}
