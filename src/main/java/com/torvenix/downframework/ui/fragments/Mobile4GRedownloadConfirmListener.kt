/*
 * Handles the dialog that asks whether to redownload over mobile data. View id 2 clears the
 * restart and 4G flags. View id 3 logs an event, turns off WiFi-only downloading and marks a
 * restart. It then either starts the download through the fragment or, for any other state, sets
 * delSucceed and saves the app to AppCache.
 */
package com.torvenix.downframework.ui.fragments

import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.SettingsPrefs
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo

/**
 * 4G 网络重新下载确认监听，确认时同时关闭仅 WiFi 下载
 *
 * @param activity 上下文 Activity
 * @param appInfo 应用信息
 * @param fragment 下载管理器 Fragment
 */
class Mobile4GRedownloadConfirmListener(
    private val activity: FragmentActivity,
    private val appInfo: AppInfo,
    private val fragment: BmDownloadManagerFragment
) : BmCommonDialog.ViewClickListener {
    
    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
        when (viewId) {
            2 -> {
                appInfo.restartDownload = false
                appInfo.is4GDownload = false
            }
            3 -> {
                TrackUtils.onEvent(activity, "下载管理器_4G网络重新下载", appInfo.appname.orEmpty())
                SettingsPrefs.setDownloadOverWifiOnly(activity, false)
                appInfo.restartDownload = true
                // Only states 5, 4, 3, -1 and 8 start a download at once; for example, state 4
                // saves the info, sets is4GDownload, then calls startDownload.
                if (appInfo.state == 5 ||
                    appInfo.state == 4 ||
                    appInfo.state == 3 ||
                    appInfo.state == -1 ||
                    appInfo.state == 8) {
                    AppCache.updateAppInfo(appInfo)
                    appInfo.is4GDownload = true
                    fragment.startDownload(appInfo)
                } else {
                    appInfo.delSucceed = true
                    AppCache.updateAppInfo(appInfo)
                }
            }
        }
    }
}
