package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value cache of the user session and small app settings (SystemUserCache's KEY_* values,
 * switches, copywriting). Everything without a context goes to PreferenceStore's file, so a value
 * written under a key here is read back under that key by CacheUtils and PreferenceStore alike.
 * getInt and getLong answer null for a key never written.
 */
object CacheUtils {
    private fun prefs(): SharedPreferences = PreferenceStore.prefs()

    @JvmStatic
    fun getString(key: String): String? = prefs().getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    @JvmStatic
    fun getInt(key: String): Int? = prefs().let { if (it.contains(key)) it.getInt(key, 0) else null }

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs().edit().putInt(key, value).apply()

    @JvmStatic
    fun getLong(key: String): Long? = prefs().let { if (it.contains(key)) it.getLong(key, 0L) else null }

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs().edit().putLong(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String): Boolean = prefs().getBoolean(key, false)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    /** The developer switches read with the caller's context and their own default. */
    @JvmStatic
    fun getBoolean(context: Context?, key: String, defValue: Boolean): Boolean =
        (context?.applicationContext?.getSharedPreferences(PreferenceStore.FILE_NAME, Context.MODE_PRIVATE)
            ?: prefs()).getBoolean(key, defValue)

    /** A flag kept in its own preferences file [fileName] (e.g. "alert_bamencoins"). */
    @JvmStatic
    fun getBoolean(context: Context, fileName: String, key: String): Boolean =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getBoolean(key, false)

    @JvmStatic
    fun putBoolean(context: Context, fileName: String, key: String, value: Boolean) =
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply()

    @JvmStatic
    fun hasKey(key: String): Boolean = prefs().contains(key)

    @JvmStatic
    fun remove(key: String) = prefs().edit().remove(key).apply()
}
