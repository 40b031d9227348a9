package com.torvenix.pellanix.sandbox.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import app.config.AppConfig
import modalone.ModAloneApp
import com.torvenix.downframework.utils.AppInstallUtils
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.io.File
import com.torvenix.pellanix.sandbox.ui.fragment.NewSandboxHomeFragment
import com.torvenix.pellanix.sandbox.presenter.HomeView
import com.torvenix.pellanix.sandbox.ui.fragment.SandboxHomeFragment
import com.solrotro.virtualbox_core.bean.PackageAppData
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.base.BaseApplication
import com.torvenix.pellanix.sandbox.bean.AppInfoLite

/**
 * Link to the separate 64-bit MOD app ("MOD alone"), which installs and runs the remote games.
 * One shared instance for the process.
 */
class ModAloneUtils private constructor() {

    /** Told of each install step that the MOD app broadcasts ("bm_add_game_*" extras). */
    fun interface SecondPlayProgress {
        fun onProgress(path: String?, packageName: String?, progress: Int)
    }

    private var homeView: HomeView? = null

    /** The sandbox tab that is told of the games the 64-bit MOD app lists, adds and removes. */
    val sandboxHomeView: HomeView?
        get() = homeView

    fun setSandboxHomeView(view: HomeView?) {
        homeView = view
    }

    /** The listener of the install in progress; progress arriving while it is null is dropped. */
    var secondPlayProgress: SecondPlayProgress? = null

    /** True when the game is kept by the 64-bit MOD app rather than this app's own space. */
    fun modInstallApkType(packageName: String?): Boolean =
        !packageName.isNullOrEmpty() && NewSandboxHomeFragment.mModDataRemote.any { it.packageName == packageName }

    /**
     * Starts a game that the 64-bit MOD app keeps: the system starts that app's entry, handed the
     * game's package with the launch options the start screen settled.
     */
    fun start64ShaheDefaultActivity(
        context: Context,
        appName: String,
        packageName: String,
        path: String,
        addSinglePackage: Boolean,
        disNetwork: String
    ) {
        val intent = context.packageManager.getLaunchIntentForPackage(AppConfig.VIRTUAL_APP_PACKAGE) ?: return
        intent.putExtra("packageName", packageName)
            .putExtra("appName", appName)
            .putExtra("appPath", path)
            .putExtra("addSinglePackage", addSinglePackage)
            .putExtra("disNetwork", disNetwork)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** The game's package as the 64-bit MOD app keeps it; null when the app does not keep it. */
    fun getAlonePackageInfo32(packageName: String): PackageInfo? = ModAloneApp.gamePackageInfo(packageName)

    /** The link to the 64-bit MOD app is up (the app was started and answers). */
    fun isConnect(): Boolean = ModAloneApp.isConnected()

    /** Starts the 64-bit MOD app (its one-pixel activity), which brings up the link. */
    fun start64OnePixelActivity(context: Context?) {
        context ?: return
        ModAloneApp.start(context, AppConfig.VIRTUAL_APP_PACKAGE)
    }

    /** Starts the 64-bit MOD app and tells isBindSuccess whether the link came up. */
    fun start64OnePixelActivity(context: Context?, isBindSuccess: ((Boolean) -> Unit)?) {
        start64OnePixelActivity(context)
        isBindSuccess?.invoke(isConnect())
    }

    /** The 64-bit MOD app's update information from the server's last version check; null before one. */
    var mod64Info: ModUpdateVersion? = null

    fun getMod64Info(context: Context): ModUpdateVersion? = mod64Info

    /** The 64-bit MOD app is installed on the phone. */
    fun checkAppInstalled(context: Context?): Boolean =
        context != null && ModAloneApp.packageInfo(context, AppConfig.VIRTUAL_APP_PACKAGE) != null

    /** The installed 64-bit MOD app is older than the version the server offers. */
    fun checkBMVirtualVersion(context: Context): Boolean {
        val offered = getMod64Info(context)?.packageVersionCode?.toIntOrNull() ?: return false
        return checkAppInstalled(context) && Mod64Utils.getInstance().aloneVersion < offered
    }

    /** The server asks for the newer 64-bit MOD app before anything else (update type 1). */
    fun isUpdateForce(context: Context): Boolean =
        getMod64Info(context)?.updateType == 1 && checkBMVirtualVersion(context)

    /** Opens the system installer for the downloaded 64-bit MOD app. */
    fun autoInstallApk(activity: Activity, apk: File): Job =
        CoroutineScope(Dispatchers.Main).launch { AppInstallUtils.installApk(activity, apk.absolutePath, null) }

    /** The 32-bit MOD plug-in's hook for the game's refused (403) requests; "" when the game starts without the accelerator. */
    fun setHook403Alone32(hook: String) {
        ModAloneApp.setHook403(hook)
    }

    /** Drops the link to the 64-bit MOD app. */
    fun disModServiceConnect() {
        ModAloneApp.stop()
    }

    /** Whether the game runs in the 64-bit MOD app; false while the link is down. */
    fun isAppRunProcess(packageName: String): Boolean = isConnect() && ModAloneApp.isRunning(packageName)

    /** Hands the 64-bit MOD app's error log of the game to content; empty while the link is down. */
    fun remoteApkErrLog(packageName: String, content: ((String) -> Unit)?) {
        content?.invoke(if (isConnect()) ModAloneApp.errorLog(packageName) else "")
    }

    /** The 64-bit MOD app's engine version. */
    fun sandboxVersioName(): String = Mod64Utils.getInstance().versionName

    fun sandboxVersionCode(): Int = Mod64Utils.getInstance().aloneVersion

    /** Starts the 64-bit MOD app and hands it the APK to install in its own space. */
    fun installLocal(context: Context, apkPath: String) {
        start64OnePixelActivity(context)
        if (isConnect()) ModAloneApp.install(apkPath)
    }

    /** Hands a game's APK to the 64-bit MOD app for its space (started first when it is not linked yet). */
    fun addApp(packageName: String?, apkPath: String, context: Context?, addSinglePackage: Boolean) {
        context?.let { installLocal(it, apkPath) }
    }

    /** The older tab's form: an app (lite) with its download record (none for one recovered from the old box) and its index in the batch. */
    fun addApp(appInfo: AppInfo?, lite: AppInfoLite, index: Int, addSinglePackage: Boolean) =
        addApp(lite.packageName, lite.path, BaseApplication.getContext(), addSinglePackage)

    /** Hands a game's APK to the linked 64-bit MOD app; done tells whether it took the APK. */
    fun addModApp(packageName: String?, apkPath: String, addSinglePackage: Boolean, done: ((Boolean) -> Unit)?) {
        done?.invoke(isConnect() && ModAloneApp.install(apkPath))
    }

    /** Removes a game from the 64-bit MOD app's space and from the sandbox tab's list of its games. */
    fun delApp(packageName: String, context: Context?) {
        if (isConnect()) ModAloneApp.uninstall(packageName)
        sandboxHomeView?.delAppVirtualBox(packageName, true)
    }

    /** The sandbox tab's entry of a game that the 64-bit MOD app keeps; null when it keeps none of that package. */
    fun modInstallApkData(packageName: String?): PackageAppData? =
        SandboxHomeFragment.mModDataRemote.find { it.packageName == packageName }
            ?: NewSandboxHomeFragment.mModDataRemote.find { it.packageName == packageName }

    /** Installs (or removes) Google's services in the linked 64-bit MOD app's space. */
    fun installGms() {
        if (isConnect()) ModAloneApp.installGms()
    }

    fun unInstallGms() {
        if (isConnect()) ModAloneApp.uninstallGms()
    }

    /** When the sandbox tab opens: an installed 64-bit MOD app that is not linked yet is started, which links it. */
    fun judge(context: Context) {
        if (checkAppInstalled(context) && !isConnect()) start64OnePixelActivity(context)
    }

    /** The linked 64-bit MOD app may read and write the shared storage. */
    fun hasWRPermissions(): Boolean = isConnect() && ModAloneApp.hasStoragePermission()

    /** Starts the 64-bit MOD app, which asks for the storage permission on its own screen. */
    fun start64OnePixelActivityPermissions(context: Context?) {
        start64OnePixelActivity(context)
    }

    /**
     * Asks the linked 64-bit MOD app to take in the old 32-bit sandbox's games (Download/magic32, or jmagic32 for the
     * magic32 channels); recovered gets their packages, "a,b," with a comma after each.
     */
    fun oldShahe32BmRecover(isMagic32: Boolean, recovered: (String) -> Unit) {
        if (isConnect()) recovered(ModAloneApp.recoverOldGames(isMagic32))
    }

    companion object {
        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ModAloneUtils() }

        @get:JvmName("instanceOf")
        val instance: ModAloneUtils
            get() = holder

        @JvmStatic
        fun getInstance(): ModAloneUtils = holder
    }
}
