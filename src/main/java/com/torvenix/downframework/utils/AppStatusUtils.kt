package com.torvenix.downframework.utils

import com.torvenix.downframework.data.AppCache
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar

/**
 * Classes a download by its state (0 waiting, 1 and 2 downloading, 3 failed, 4 paused, 5 done)
 * and its app status (2 installed, 3 an update is available).
 */
object AppStatusUtils {

    @JvmStatic
    fun isDownloadingState(state: Int, appstatus: Int): Boolean =
        appstatus != 2 && (state == 0 || state == 1 || state == 2)

    @JvmStatic
    fun isPausedState(state: Int, appstatus: Int): Boolean =
        appstatus != 2 && (state == 3 || state == 4)

    @JvmStatic
    fun isCompletedState(state: Int, appstatus: Int): Boolean = state == 5

    /** The progress bar shows while a task is under way or paused. */
    @JvmStatic
    fun isDownloading(state: Int, appstatus: Int): Boolean =
        isDownloadingState(state, appstatus) || isPausedState(state, appstatus)

    @JvmStatic
    fun isUpgradeAvailable(state: Int, appstatus: Int): Boolean = appstatus == 3

    /** Downloads of the download list not finished yet: waiting, downloading, failed or paused. */
    @JvmStatic
    fun unfinishedDownloadCount(): Int =
        AppCache.getAppMap().values.count { isDownloading(it.state, it.appstatus) }

    /** Shows that count on the badge of the title bar's download button. */
    @JvmStatic
    fun updateDownloadCount(actionBar: SyvimexActionBar?) {
        actionBar?.rightBtn?.setDownloadCount(unfinishedDownloadCount())
    }
}
