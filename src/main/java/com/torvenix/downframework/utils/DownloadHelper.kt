package com.torvenix.downframework.utils

import android.content.Context
import com.torvenix.downframework.data.entity.AppInfo
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import permission.PermissionHelper

/**
 * Download helpers shared by the list and detail screens: the download records built for the apps
 * on screen, by app id (cleared at each start), and the checksum of a local package file.
 */
object DownloadHelper {

    @JvmField
    val cache: MutableMap<Long, AppInfo> = ConcurrentHashMap()

    /**
     * The update check of the installed games: once the installed-apps list may be read, the
     * installed packages are put into GetAppListUtils.appInfoCache and [onGranted] runs; refused,
     * nothing runs.
     */
    @JvmStatic
    fun checkUpdatePermission(context: Context, onGranted: () -> Unit) {
        PermissionHelper.requestInstalledApps(context, {
            GetAppListUtils.cacheInstalledApps(context)
            onGranted()
        })
    }

    /**
     * The file's digest as lower-case hex under [algorithm] ("MD5", "SHA-1" ...); "" when the file
     * is missing or cannot be read.
     */
    @JvmStatic
    fun getFileDigest(context: Context?, path: String?, algorithm: String): String {
        val file = path?.let { File(it) } ?: return ""
        if (!file.isFile) return ""
        return try {
            val digest = MessageDigest.getInstance(algorithm)
            FileInputStream(file).use { input ->
                val buffer = ByteArray(8192)
                while (true) {
                    val read = input.read(buffer)
                    if (read < 0) break
                    digest.update(buffer, 0, read)
                }
            }
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            ""
        }
    }
}
