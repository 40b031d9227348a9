package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.torvenix.downframework.utils.FileUtils
import java.io.File

/**
 * Sizes formatted for display.
 */
object BMFormatUtil {

    /**
     * The size of the installation packages (.apk) kept in the download folder, e.g. "35.2MB";
     * the exit dialog shows it.
     */
    @JvmStatic
    fun formatPkgSize(context: Context?): String {
        val packages = File(FileUtils.downloadDir).listFiles { file -> file.isFile && file.name.endsWith(".apk", true) }
        return FileUtils.formatSize(packages?.sumOf { it.length() } ?: 0L)
    }
}
