package com.torvenix.downframework.utils

import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.pellanix.basecommons.view.actionbar.SyvimexActionBar

/**
 * Classes a download by its state (-1 not downloaded, 0 waiting, 1 and 2 downloading, 3 failed,
 * 4 paused, 5 done) and its app status (2 installed, 3 an update is available).
 */
object AppStatusUtils {

    /**
     * The package is downloaded and waits for its install (AppDownloadUtils.dispatchDownloadState
     * installs it instead of downloading again).
     */
    @JvmStatic
    fun isDownloadingState(state: Int, appstatus: Int): Boolean = state == 5 && appstatus == 0

    /** The update's package is downloaded and waits for its install. */
    @JvmStatic
    fun isPausedState(state: Int, appstatus: Int): Boolean = state == 5 && appstatus == 3

    @JvmStatic
    fun isCompletedState(state: Int, appstatus: Int): Boolean = state == 5

    /** The progress bar shows while a task is under way or paused. */
    @JvmStatic
    fun isDownloading(state: Int, appstatus: Int): Boolean = appstatus != 2 && state in 0..4

    /**
     * DownloadStarter takes the state that a tap on the download button is to reach: a tap on a
     * running download (1, 2) pauses it (4), one on a failed or paused download (3, 4) continues
     * it (2); other states go on as they are.
     */
    @JvmStatic
    fun toTappedState(info: AppInfo) {
        val cached = AppCache.getAppInfo(info.appid) ?: info
        if (cached.appstatus == 2) return
        when (cached.state) {
            1, 2 -> cached.state = 4
            3, 4 -> cached.state = 2
        }
    }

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
