/*
 * Deferred download step: invoking it only asks the activity to start downloading the given app.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.downframework.data.entity.AppInfo

class AntiAddictionDownloadAction(
    private val activity: BmAppDetailActivity,
    private val modInfo: AppInfo
) : () -> Unit {

    override fun invoke() {
        activity.startDownload(modInfo)
    }
}
