package com.torvenix.pellanix.sandbox.utils

import android.content.Context
import android.os.Build
import app.config.AppConfig
import com.torvenix.pellanix.sandbox.newcommon.SandboxCommonHint
import modalone.ModAloneApp
import virtualapp.HostContextProvider
import virtualapp.PathUtils
import java.io.File

/**
 * The separate 64-bit MOD app as the box sees it on this device: its installed version, and
 * whether the phone can run 64-bit games at all. One shared instance for the process.
 */
class Mod64Utils private constructor() {

    /** The installed 64-bit MOD app's version code; 0 when it is not installed. */
    @Suppress("DEPRECATION")
    val aloneVersion: Int
        get() = ModAloneApp.packageInfo(HostContextProvider.getHostContext(), AppConfig.VIRTUAL_APP_PACKAGE)?.versionCode ?: 0

    /** The installed 64-bit MOD app's version name; empty when it is not installed. */
    val versionName: String
        get() = ModAloneApp.packageInfo(HostContextProvider.getHostContext(), AppConfig.VIRTUAL_APP_PACKAGE)?.versionName ?: ""

    /** The phone has a 64-bit ABI, so the 64-bit MOD app can run on it. */
    fun is64PhoneAbi(context: Context): Boolean = Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()

    /** What checkNewMod last found; the sandbox sets MOD_APK_EXIST once the app is installed. */
    private var modApkExist: Int = MOD_APK_MISSING

    fun setModApkExist(state: Int) {
        modApkExist = state
    }

    /** The 64-bit MOD app on this phone: MOD_APK_MISSING, MOD_APK_OLD (older than the server's) or MOD_APK_EXIST. */
    fun checkNewMod(context: Context): Int {
        val alone = ModAloneUtils.getInstance()
        modApkExist = when {
            !alone.checkAppInstalled(context) -> MOD_APK_MISSING
            alone.checkBMVirtualVersion(context) -> MOD_APK_OLD
            else -> MOD_APK_EXIST
        }
        return modApkExist
    }

    /** The server offers a newer 64-bit MOD app than the installed one. */
    fun hasVirtualUpdata(context: Context): Boolean = ModAloneUtils.getInstance().checkBMVirtualVersion(context)

    /** The version code of the 64-bit MOD app that the server offers; 0 before a version check. */
    fun getOnlineVersionCode(context: Context): Int =
        ModAloneUtils.getInstance().getMod64Info(context)?.packageVersionCode?.toIntOrNull() ?: 0

    /** Downloads the 64-bit MOD app that the server offers and opens its installer (the plug-in dialog). */
    @JvmOverloads
    fun downloadMod64(context: Context?, redownload: Boolean = false, noRecord: Boolean = false) {
        context ?: return
        SandboxCommonHint.instance.downloadAlone(context, null)
    }

    companion object {
        const val MOD_APK_MISSING = 0
        const val MOD_APK_OLD = 1
        const val MOD_APK_EXIST = 2

        private val holder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Mod64Utils() }

        @JvmStatic
        fun getInstance(): Mod64Utils = holder

        /**
         * A save path as the game names it (its data folder "data/data/<package>/...", or a path on its
         * external storage such as "Android/data/<package>/files") as the file inside the virtual space.
         * An absolute path that already exists stays as it is.
         */
        @JvmStatic
        fun getNewFilePath(path: String, context: Context?, packageName: String?): String {
            if (path.startsWith("/") && File(path).exists()) return path
            val pkg = packageName ?: ""
            val relative = path.trimStart('/')
            for (prefix in arrayOf("data/data/$pkg", "data/user/0/$pkg")) {
                if (relative == prefix || relative.startsWith("$prefix/")) {
                    return PathUtils.getSandboxPath(pkg) + relative.substring(prefix.length)
                }
            }
            val external = relative.removePrefix("sdcard/").removePrefix("storage/emulated/0/")
            return PathUtils.obtainAppExternalStorageDir(pkg) + "/" + external
        }
    }
}
