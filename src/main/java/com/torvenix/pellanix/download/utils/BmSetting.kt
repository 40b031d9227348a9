/*
 * Reads and writes one Boolean preference, whether download prompts appear only on Wi-Fi, in a
 * private SharedPreferences file. Every read goes through getBoolean, and the setter goes through
 * putBoolean.
 */
package com.torvenix.pellanix.download.utils

import android.content.Context

import com.torvenix.pellanix.basecommons.base.BaseApplication

object BmSetting {

    /**
     * 是否仅在Wifi给出下载提示（使用应用的Context读取）
     */
    @JvmStatic
    val isDownloadOnWifiFromApp: Boolean
        get() = getBoolean(BaseApplication.baseApplication, PREF_NAME, KEY_IS_WIFI)

    /**
     * These are mutable, so reassigning them sends all reads and writes to another file or key.
     */
    var PREF_NAME = "pref_setting"
    var KEY_IS_WIFI = "download_iswifi"

    /**
     * 根据是否是Wifi判断是否提示，true:仅在wifi提示，false：不仅wifi提示
     */
    @JvmStatic
    fun isDownloadOnWifi(context: Context): Boolean {
        return getBoolean(context, PREF_NAME, KEY_IS_WIFI)
    }

    /**
     * 是否仅在Wifi给出下载提示
     */
    fun readDownloadOnWifi(context: Context): Boolean {
        return getBoolean(context, PREF_NAME, KEY_IS_WIFI)
    }

    fun getBoolean(context: Context, fileName: String?, key: String?): Boolean {
        val settings = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        // Returns false when the key has never been written.
        return settings.getBoolean(key, false)
    }

    fun putBoolean(context: Context, fileName: String?, key: String?, value: Boolean) {
        val sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
        val editor = sp.edit()
        editor.putBoolean(key, value)
        // commit writes synchronously, so the value is stored before setDownloadOnWifi returns.
        editor.commit()
    }

    @JvmStatic
    fun setDownloadOnWifi(context: Context, isOnWifi: Boolean) {
        putBoolean(context, PREF_NAME, KEY_IS_WIFI, isOnWifi)
    }
}
