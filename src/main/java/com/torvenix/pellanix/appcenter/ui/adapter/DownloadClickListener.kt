/*
 * Handles a click on a list row's download button, after the double-click guard of the base
 * listener. It rebuilds an AppInfo from the DownloadInfo, and when appstatus is 2 but neither
 * AppInstallUtils nor MODInstalledAppUtils finds the package, it shows a toast, resets appstatus
 * to 0, posts an AppInfoEvent on the EventBus and stops. Otherwise it passes the row's bean, the
 * AppInfo and the button to LocalSpeedAdapter.startDownload.
 */
package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View

import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.pellanix.download.bean.DownloadInfo
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils

import com.torvenix.pellanix.sandbox.utils.MODInstalledAppUtils

import event.AppInfoEvent

import org.greenrobot.eventbus.EventBus

import listener.NoDoubleClickListener

/**
 * 描述　: 点击下载
 */
class DownloadClickListener(
    private val downloadInfo: DownloadInfo,
    private val adapter: LocalSpeedAdapter,
    private val bean:ModCanSpeedBean,
    private val button: BmDetailProgressNewButton
    ) : NoDoubleClickListener() {

    /**
     * 防重复点击
     */
    override fun onNoDoubleClick(v: View?) {
        // The AppInfo is built again on every click rather than reused from binding, so the status
        // check reads what buildAppInfoFromDownload returns at click time.
        val appInfo = AppDownloadUtils.buildAppInfoFromDownload(downloadInfo)
        if (appInfo.appstatus == 2) {
            val isInstallSuccess =
                AppInstallUtils.isInstalled(adapter.context, appInfo.apppackagename)
            val isInstall = MODInstalledAppUtils.isAppInstalled(appInfo.apppackagename)
            // Both checks must fail before the reset, so a package found only by the sandbox check
            // still goes on to startDownload.
            if (!isInstallSuccess && !isInstall) {
                ToastUtils.show(adapter.context,"发现您已经卸载该应用，请重新安装")
                appInfo.appstatus = 0
                EventBus.getDefault().post(AppInfoEvent(appInfo))
                return
            }
        }
        adapter.startDownload(bean,appInfo!!,button)
    }
}
