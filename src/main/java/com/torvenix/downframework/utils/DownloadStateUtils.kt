package com.torvenix.downframework.utils

/**
 * Download states as the detail pages and the updates list read them (see AppStatusUtils for
 * the state numbers).
 */
object DownloadStateUtils {

    /** A task is under way or paused: the progress bar shows. */
    @JvmStatic
    fun isDownloading(state: Int, appstatus: Int): Boolean = AppStatusUtils.isDownloading(state, appstatus)

    @JvmStatic
    fun isProgressVisible(state: Int, appstatus: Int): Boolean = AppStatusUtils.isDownloading(state, appstatus)

    /** Downloaded and not installed: the package file is expected on disk. */
    @JvmStatic
    fun isStateMatch(state: Int, appstatus: Int): Boolean = state == 5 && appstatus != 2
}
