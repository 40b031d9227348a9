package com.torvenix.pellanix.download.utils

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.net.URLEncoder

/**
 * Disk cache of strings and Serializable objects (home page lists, game info, flags), one file per
 * key under the app's cache directory. A value put with a save time (in seconds) is dropped once
 * that time has passed; a null value removes the key.
 */
class CacheUtils private constructor(private val dir: File) {

    private class Entry(val value: Serializable, val expiresAt: Long) : Serializable

    private fun file(key: String) = File(dir, URLEncoder.encode(key, "UTF-8"))

    fun put(key: String, value: Serializable?) = put(key, value, -1)

    @Synchronized
    fun put(key: String, value: Serializable?, saveTime: Int) {
        if (value == null) {
            remove(key)
            return
        }
        val expiresAt = if (saveTime > 0) System.currentTimeMillis() + saveTime * 1000L else -1L
        dir.mkdirs()
        ObjectOutputStream(file(key).outputStream()).use { it.writeObject(Entry(value, expiresAt)) }
    }

    fun putString(key: String, value: String?) = put(key, value)

    /** The value under [key], or null when there is none, it expired or it cannot be read. */
    @Synchronized
    fun get(key: String): Any? {
        val f = file(key)
        if (!f.exists()) return null
        val entry = try {
            ObjectInputStream(f.inputStream()).use { it.readObject() as Entry }
        } catch (e: Exception) {
            null
        }
        if (entry == null || (entry.expiresAt > 0 && System.currentTimeMillis() > entry.expiresAt)) {
            f.delete()
            return null
        }
        return entry.value
    }

    fun getString(key: String): String? = get(key) as? String

    @Synchronized
    fun remove(key: String): Boolean = file(key).delete()

    companion object {
        private const val DIR_NAME = "bm_cache"
        @Volatile
        private var instance: CacheUtils? = null

        @JvmStatic
        fun getInstance(context: Context): CacheUtils =
            instance ?: synchronized(this) {
                instance ?: CacheUtils(File(context.applicationContext.cacheDir, DIR_NAME)).also { instance = it }
            }
    }
}
