package com.torvenix.pellanix.appcenter.ui.adapter

import android.view.View
import com.torvenix.pellanix.data.appdetails.AppCurrencyVersionRecordsEntity
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.weight.BmDetailProgressNewButton
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.DownloadManagerUtils
import com.torvenix.downframework.utils.PackageUtils
import dh.AppInstallChecker
import es.EventCenter
import li.AppInfoEvent
import listener.NoDoubleClickListener

class DownloadClickListener(private val info: AppInfo,
                            private val adapter: RecentUpdatesAdapter,
                            private val button: BmDetailProgressNewButton,
                            private val entity: AppCurrencyVersionRecordsEntity
) : NoDoubleClickListener() {
    override fun onNoDoubleClick(v: View) {
        // For appstatus 2, the package is checked both as a normal install and through
        // AppInstallChecker.
        if (info.appstatus == 2) {
            val isInstalled = PackageUtils.isInstalled(adapter.context, info.apppackagename)
            val isXapkInstalled = AppInstallChecker.isInstalled(info.apppackagename)
            // If neither check finds it, the status is reset to 0 and an event is posted so other
            // views update; no download starts on this click.
            if (!(isInstalled || isXapkInstalled)){
                ToastUtils.show(adapter.context,"发现您已经卸载该应用，请重新安装")
                info.appstatus = 0
                EventCenter.getDefault().post(AppInfoEvent(info))
                return
            }
        }
        // All other cases go to startDownload with this row's button and jump URL.
        DownloadManagerUtils.startDownload(adapter.context,info,button,entity.jumpUrl)
    }
}
