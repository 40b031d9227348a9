/*
 * Decides how a download begins, based on whether anti-addiction is on. When it is off, the
 * download starts at once. When it is on, the user authentication helper runs first, receiving the
 * app's age rating and id.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.basecommons.utils.ApkDownLoadUtils
import com.torvenix.downframework.data.entity.AppInfo

class AntiAddictionSwitchListener(
    private val activity: BmAppDetailActivity,
    private val modInfo: AppInfo
) : (Boolean) -> Unit {

    override fun invoke(isAntiAddictionOn: Boolean) {
        if (!isAntiAddictionOn) {
            activity.startDownload(modInfo)
        } else {
            // The literal 1 is passed through unchanged. An AntiAddictionDownloadAction is handed
            // over as the action that starts the download.
            ApkDownLoadUtils.getModuleUserAuthentication(activity, modInfo.gameAgeAppropriate, modInfo.appid, 1, AntiAddictionDownloadAction(activity, modInfo))
        }
    }
}
