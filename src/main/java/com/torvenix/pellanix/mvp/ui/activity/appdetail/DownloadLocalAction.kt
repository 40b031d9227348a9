package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.downframework.data.entity.AppInfo
import kotlin.jvm.functions.Function0

/**
 * Each invoke starts (or continues) the download of the localInfo captured at construction.
 */
class DownloadLocalAction(
    private val activity: BmAppDetailActivity,
    private val localInfo: AppInfo
) : Function0<Unit> {
    override fun invoke() {
        activity.startDownload(localInfo)
    }
}
