/*
 * Routes a user's download request by connectivity. With no network it shows a toast, on Wi‑Fi it
 * resumes or marks the entry, and on mobile data it asks for confirmation first.
 * handleDownloadRequest is the entry point, and the two private methods are reached only through
 * it. The same five state values (5, 4, 3, -1, 8) decide, on Wi‑Fi and in the dialog callbacks,
 * whether a task is resumed or only flagged with delSucceed.
 */
package com.torvenix.downframework.utils

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.SettingsPrefs
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import app.download.DownloadStarter
import event.DownloadRestartEvent
import org.greenrobot.eventbus.EventBus

object AppDownloadUtils2 {
    /**
     * A null context returns silently with no toast or state change; on the Wi‑Fi path and after a
     * confirming dialog click, the passed AppInfo is changed in place.
     */
    fun handleDownloadRequest(context: Context?, appInfo: AppInfo) {
        if (context == null) {
            return
        }
        val netState = BmNetWorkUtils
        if (netState.isNetworkAvailable()) {
            if (netState.isWifiConnected()) {
                // Entries in one of these five states are resumed; any other state only gets
                // delSucceed set and refreshed, and no download starts.
                if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3 || appInfo.state == -1 || appInfo.state == 8) {
                    // The refresh comes before resumeDownloadTask because that method reads the
                    // entry back from AppCache with find.
                    AppCache.refresh(appInfo)
                    resumeDownloadTask(context, appInfo)
                } else {
                    appInfo.delSucceed = true
                    AppCache.refresh(appInfo)
                }
            } else {
                confirmMobileDownload(context, appInfo)
            }
        } else {
            ToastUtils.show(context, "网络还没准备好，请先连接网络")
        }
    }

    /**
     * 恢复下载
     */
    private fun resumeDownloadTask(context: Context, model: AppInfo?) {
        // Works on the cached copy found for the model, resetting its appstatus to 0 before the
        // starter runs; afterwards a DownloadRestartEvent is posted on the default EventBus for
        // any subscribers.
        val info = AppCache.find(model)
        if (info != null) {
            info.appstatus = 0
        }
        DownloadStarter.getInstance().startDownload(context, info, true)
        EventBus.getDefault().post(DownloadRestartEvent())
    }

    /**
     * 确认移动网络下载
     */
    private fun confirmMobileDownload(context: Context, model: AppInfo) {
        // When the Wi‑Fi-only setting is on, the warning dialog offers to switch it off; otherwise
        // a plain two-button dialog asks whether to spend mobile data.
        if (SettingsPrefs.isDownloadOverWifiOnly(context)) {
            BmDialogs.showWarmPromptDialog(context, "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?", object : BmCommonDialog.ViewClickListener {
                override fun onViewClick(dialog: BmCommonDialog?, viewID: Int) {
                    // viewID 3 turns the Wi‑Fi-only preference off before continuing, so later
                    // mobile-data requests get the plain dialog; viewID 2 clears both restart
                    // flags; any other id does nothing.
                    if (viewID == 3) {
                        TrackUtils.onEvent(context, "下载管理器_4G网络重新下载", model.appname ?: "")
                        SettingsPrefs.setDownloadOverWifiOnly(context, false)
                        model.restartDownload = true
                        if (model.state != 5 && model.state != 4 && model.state != 3 && model.state != -1 && model.state != 8) {
                            model.delSucceed = true
                            AppCache.refresh(model)
                        } else {
                            AppCache.refresh(model)
                            model.is4GDownload = true
                            resumeDownloadTask(context, model)
                        }
                    } else if (viewID == 2) {
                        model.restartDownload = false
                        model.is4GDownload = false
                    }
                }
            }).show()
        } else {
            // Same click handling as the branch above, except the Wi‑Fi-only preference is left
            // unchanged.
            BmDialogs.showTwoButtonDialog(context, null, "检测到当前处于移动网络,继续下载将消耗流量,是否继续?", "等待WLAN", "继续", object : BmCommonDialog.ViewClickListener {
                override fun onViewClick(dialog: BmCommonDialog?, viewID: Int) {
                    if (viewID == 3) {
                        TrackUtils.onEvent(context, "下载管理器_4G网络重新下载", model.appname ?: "")
                        model.restartDownload = true
                        if (model.state != 5 && model.state != 4 && model.state != 3 && model.state != -1 && model.state != 8) {
                            model.delSucceed = true
                            AppCache.refresh(model)
                        } else {
                            AppCache.refresh(model)
                            model.is4GDownload = true
                            resumeDownloadTask(context, model)
                        }
                    } else if (viewID == 2) {
                        model.restartDownload = false
                        model.is4GDownload = false
                    }
                }
            }).show()
        }
    }

}
