package com.torvenix.pellanix.basecommons.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Process

/**
 * The installed build's identity: package, version, and the distribution channel that the
 * manifest's UMENG_CHANNEL meta-data names (reported to the servers as the channel and as the
 * statistics number). The TalkingData app id is the TD_APP_ID meta-data.
 */
object AppChannelUtils {
    private fun metaData(context: Context, key: String): String? = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.get(key)?.toString()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** The channel, "" when the manifest names none. */
    @JvmStatic
    fun getChannel(context: Context?): String =
        context?.let { metaData(it, "UMENG_CHANNEL") } ?: ""

    @JvmStatic
    fun getStatisticsNo(context: Context?): String = getChannel(context)

    @JvmStatic
    fun getTalkingDataAppId(context: Context?): String =
        context?.let { metaData(it, "TD_APP_ID") } ?: ""

    @JvmStatic
    fun getPackageName(context: Context?): String = (context ?: appContext()).packageName

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(context: Context?): Int = try {
        val ctx = context ?: appContext()
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    @JvmStatic
    fun getVersionName(context: Context?): String? = try {
        val ctx = context ?: appContext()
        ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }

    /** The name of the process this code runs in (the package name in the main process). */
    @JvmStatic
    fun getAppProcessName(context: Context?): String? {
        val am = (context ?: appContext()).getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return am?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
    }
}
