package com.torvenix.pellanix.download.utils

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import com.torvenix.downframework.utils.FileUtils
import java.io.File

/**
 * The download folder's daily tidy-up, run from the exit dialog at most once a day: the
 * installation package of an app that is already installed, at its version or a newer one, is
 * deleted.
 */
class DownloadUtils private constructor(private val context: Context) {

    fun execute() {
        Thread { deleteInstalledPackages() }.start()
    }

    private fun deleteInstalledPackages() {
        val pm = context.packageManager
        val packages = File(FileUtils.downloadDir).listFiles { file -> file.isFile && file.name.endsWith(".apk", true) } ?: return
        for (apk in packages) {
            val archive = pm.getPackageArchiveInfo(apk.path, 0) ?: continue
            val installed = try {
                pm.getPackageInfo(archive.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                continue
            }
            if (versionCode(installed) >= versionCode(archive)) {
                apk.delete()
            }
        }
    }

    private fun versionCode(info: android.content.pm.PackageInfo): Long =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()

    companion object {
        @JvmStatic
        fun getInstance(context: Context): DownloadUtils = DownloadUtils(context.applicationContext)
    }
}
