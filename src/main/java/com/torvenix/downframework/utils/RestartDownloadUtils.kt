/*
 * Restarts a download for an AppInfo, choosing a path by network state: with no network it shows a
 * toast, on Wi-Fi it restarts at once, and on a mobile network it first asks for confirmation in a
 * dialog. restart is the only public entry point. It and both dialog listeners share one rule:
 * states 5, 4, 3, -1 and 8 go to restartDownloadNow, and any other state only marks delSucceed in
 * the cache. restartDownloadNow starts the download from the cached copy of the app and then posts
 * NotifyRestartDownloadEvent over EventBus.
 */
package com.torvenix.downframework.utils

import android.content.Context
import com.pellanix.basecommonlib.utils.BMToast
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.download.utils.BmNetWorkUtils
import com.torvenix.pellanix.download.utils.BmSetting
import com.torvenix.pellanix.forum.event.NotifyRestartDownloadEvent
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import org.greenrobot.eventbus.EventBus
import app.download.DownloadStarter

object RestartDownloadUtils {

    private fun restartDownloadNow(mContext: Context, appInfo: AppInfo) {
        // The download starts from the AppCache record, not from the object passed in; appstatus
        // is reset to 0 on that record only when the record is non-null.
        val newAppInfo = AppCache.getCachedApp(appInfo)
        newAppInfo?.apply {
            appstatus = 0
        }
        DownloadStarter.getInstance().startDownload(mContext, newAppInfo, true)

        EventBus.getDefault().post(NotifyRestartDownloadEvent())
    }

    /**
     * 显示 4G 网络重新下载对话框.
     *
     * @param context Context
     * @param appInfo 要重新下载的应用
     */
    private fun restartShow(context: Context, appInfo: AppInfo) {
        // When Wi-Fi-only downloading is on, confirming also turns that setting off so the
        // download can go ahead over mobile data.
        if (BmSetting.isDownloadOnWifi(context)) {
            BMDialogUtils.createCommonDialog(
                context,
                "目前处于非WIFI状态,您已开启只允许WIFI下载,是否关闭此开关,并允许数据流量继续下载?",
                object : BmCommonDialog.OnDialogClickListener {
                    override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
                        // Button 3 confirms and button 2 declines; declining clears
                        // restartDownload and is4GDownload, and any other value does nothing.
                        if (which == 3) {
                            TrackUtils.onEvent(
                                context,
                                "下载管理器-4G网络重新下载",
                                appInfo.appname ?: ""
                            )
                            BmSetting.setDownloadOnWifi(context, false)
                            appInfo.restartDownload = true
                            if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3
                                || appInfo.state == -1 || appInfo.state == 8
                            ) {
                                // The cache is written before restartDownloadNow is called, and
                                // restartDownloadNow reads its record back through
                                // AppCache.getCachedApp.
                                AppCache.updateCache(appInfo)
                                appInfo.is4GDownload = true
                                restartDownloadNow(context, appInfo)
                            } else {
                                // States outside the restart set are not restarted here; the app
                                // is only flagged delSucceed and the cache is updated.
                                appInfo.delSucceed =
                                    true
                                AppCache.updateCache(appInfo)
                            }
                        } else if (which == 2) {
                            appInfo.restartDownload = false
                            appInfo.is4GDownload = false
                        }
                    }
                }).show()
        } else {
            BMDialogUtils.createDialog(context,
                "检测到当前处于移动网络,继续下载将消耗流量,是否继续?",
                "等待WLAN",
                "继续",
                object : BmCommonDialog.OnDialogClickListener {
                    override fun onViewClick(dialog: BmCommonDialog?, which: Int) {

                        // The confirm and decline handling matches the Wi-Fi-only dialog, except
                        // that the Wi-Fi setting is left unchanged.
                        if (which == 3) {
                            TrackUtils.onEvent(
                                context,
                                "下载管理器-4G网络重新下载",
                                appInfo.appname ?: ""
                            )
                            appInfo.restartDownload = true
                            if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3
                                || appInfo.state == -1 || appInfo.state == 8
                            ) {
                                AppCache.updateCache(appInfo)
                                appInfo.is4GDownload = true
                                restartDownloadNow(context, appInfo)
                            } else {
                                appInfo.delSucceed =
                                    true
                                AppCache.updateCache(appInfo)
                            }

                        } else if (which == 2) {
                            appInfo.restartDownload = false
                            appInfo.is4GDownload = false
                        }
                    }
                }).show()
        }
    }

    fun restart(context: Context?, appInfo: AppInfo) {
        // With a null context no dialog or toast can be shown, so the call returns and does
        // nothing.
        if (context == null) return
        if (BmNetWorkUtils.isNetworkAvailable()) {
            if (BmNetWorkUtils.isWifiConnected()) {
                // On Wi-Fi no confirmation is needed and is4GDownload is not set, unlike on the
                // dialog paths.
                if (appInfo.state == 5 || appInfo.state == 4 || appInfo.state == 3
                    || appInfo.state == -1 || appInfo.state == 8
                ) {
                    AppCache.updateCache(appInfo)
                    restartDownloadNow(context, appInfo)
                } else {
                    appInfo.delSucceed = true
                    AppCache.updateCache(appInfo)
                }

            } else {// 非 WiFi 网络时弹出重新下载提示框
                restartShow(context, appInfo)
            }
        } else {
            BMToast.showToast(context, "网络还没准备好，请先连接网络")
        }
    }

}
