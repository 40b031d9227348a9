package com.torvenix.pellanix.basecommons.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import com.torvenix.pellanix.download.utils.SystemUserCache

/**
 * The device identity sent with requests: the device id kept in the session cache (created once
 * through GetDeviceId), the advertising ids and user agent that the start-up stored there, the
 * Android id and the build's model, brand and OS version.
 */
object SystemUtil {

    /** The cached device id; on first use it is taken from GetDeviceId and cached. */
    @JvmStatic
    fun getImei(context: Context?): String {
        val cached = SystemUserCache.getImei()
        if (!TextUtils.isEmpty(cached)) return cached!!
        val id = GetDeviceId.getDeviceId(context ?: appContext())
        SystemUserCache.saveImei(id)
        return id
    }

    /** Fills the device id cache at start-up. */
    @JvmStatic
    fun initDeviceInfo(context: Context?) {
        getImei(context)
    }

    @JvmStatic
    fun getOaid(): String = SystemUserCache.getSyvimexOaid()

    @JvmStatic
    fun getVaid(): String = SystemUserCache.getSyvimexVaid().orEmpty()

    @JvmStatic
    fun getAaid(): String = SystemUserCache.getSyvimexAaid().orEmpty()

    @JvmStatic
    fun getUserAgent(): String = SystemUserCache.getUserAgent().orEmpty()

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getAndroidId(context: Context?): String =
        Settings.Secure.getString((context ?: appContext()).contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** The Wi-Fi MAC address the system reports (a fixed placeholder on Android 6 and later). */
    @SuppressLint("HardwareIds", "WifiManagerPotentialLeak")
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getMacAddress(context: Context?): String {
        val wifi = (context ?: appContext()).applicationContext
            .getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager?
        return wifi?.connectionInfo?.macAddress.orEmpty()
    }

    @JvmStatic
    fun getModel(): String = Build.MODEL

    @JvmStatic
    fun getBrand(): String = Build.BRAND

    @JvmStatic
    fun getManufacturer(): String = Build.MANUFACTURER

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE

    /** Opens this app's page in the system settings, where the user grants permissions. */
    @JvmStatic
    fun openPermissionSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
