package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's key-value settings: one private preferences file on the application context.
 * CacheUtils reads and writes the same file.
 */
object PreferenceStore {
    const val FILE_NAME = "bm_preference_store"

    @JvmStatic
    fun prefs(): SharedPreferences =
        appContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    fun getString(key: String): String? = prefs().getString(key, null)

    @JvmStatic
    fun putString(key: String, value: String?) = prefs().edit().putString(key, value).apply()

    @JvmStatic
    fun getBoolean(key: String): Boolean = prefs().getBoolean(key, false)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs().edit().putBoolean(key, value).apply()

    /** True when the flag under [key] was set with putBoolean(key, true). */
    @JvmStatic
    fun isFlagSet(key: String): Boolean = getBoolean(key)
}
