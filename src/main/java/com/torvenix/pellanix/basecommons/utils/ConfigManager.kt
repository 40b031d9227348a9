package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Local switches and small records of the app (ad times per game, search histories, developer
 * overrides, one-time tips), in one private preferences file. put stores a value by its type;
 * a null value removes the key.
 */
object ConfigManager {
    private const val FILE_NAME = "bm_config"

    private fun prefs(): SharedPreferences =
        appContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs().edit()
        when (value) {
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    /** The string under [key], "" when none is stored. */
    @JvmStatic
    fun getString(key: String): String = prefs().getString(key, null) ?: ""

    @JvmStatic
    fun getBoolean(key: String): Boolean = prefs().getBoolean(key, false)

    @JvmStatic
    fun getInt(key: String): Int = prefs().getInt(key, 0)

    /** The long under [key], null when none is stored. */
    @JvmStatic
    fun getLong(key: String): Long? = prefs().let { if (it.contains(key)) it.getLong(key, 0L) else null }

    @JvmStatic
    fun contains(key: String): Boolean = prefs().contains(key)

    @JvmStatic
    fun remove(key: String) = prefs().edit().remove(key).apply()
}
