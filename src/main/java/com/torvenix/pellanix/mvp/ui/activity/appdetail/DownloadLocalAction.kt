package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.downframework.data.entity.AppInfo
import kotlin.jvm.functions.Function0

/**
 * Each invoke calls downloadLocalApp with the localInfo captured at construction.
 */
class DownloadLocalAction(
    private val activity: BmAppDetailActivity,
    private val localInfo: AppInfo
) : Function0<Unit> {
    override fun invoke() {
        activity.downloadLocalApp(localInfo)
    }
}
