/*
 * Handles clicks in a BmCommonDialog on the app detail page by starting a download of the given
 * AppInfo. View id 2 downloads from the package's downloadUrl with sign "0". View id 3 uses
 * speedUrl with sign "1" when speedUrl is set. Both paths first refuse while info's state is 2.
 * When appstatus is 2 but the package is neither installed on the device nor found in the sandbox
 * by AbiUtils, they reset appstatus to 0 and post an AppInfoEvent instead of downloading.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import abi.AbiUtils
import android.text.TextUtils
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.bean.AppPackageEntity
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.downframework.utils.AppInstallUtils
import event.AppInfoEvent
import org.greenrobot.eventbus.EventBus

class DownloadDialogListener(
    private val info: AppInfo,
    private val activity: BmAppDetailActivity,
    private val entity: AppPackageEntity
) : BmCommonDialog.ViewClickListener {

    /**
     * Any other view id does nothing, and this method never dismisses the dialog.
     */
    override fun onViewClick(commonDialog: BmCommonDialog?, viewId: Int) {

        when (viewId) {
            2 -> {
                if (info.getState() == 2) {
                    ToastUtils.show(activity, activity.getString(R.string.downloadhint))
                    return
                }
                if (info.getAppstatus() == 2) {
                    val hasInstalled = AppInstallUtils.isInstalled(activity, info.getApppackagename())
                    val hasRecord = AbiUtils.isInstalledInSandbox(info.getApppackagename())
                    // A package counts as uninstalled only when it is missing from both places.
                    // Posting the event hands the reset status to EventBus subscribers, and no
                    // download starts.
                    if (!hasInstalled && !hasRecord) {
                        ToastUtils.show(activity, "发现您已经卸载该应用，请重新安装")
                        info.setAppstatus(0)
                        EventBus.getDefault().post(AppInfoEvent(info))
                        return
                    }
                }

                // URL, MD5 and sign are written onto info before the download call, so the
                // downloader reads the normal package values.
                info.setDownloadUrl(entity.downloadUrl)
                info.setFileMd5(entity.downloadUrlMd5)
                info.setSign("0")

                AppDownloadUtils.startDownloadWithMiniGame(
                    activity,
                    info,
                    activity.appDetailEntity?.appDetail?.appAllowlist,
                    activity.binding?.includeBottom?.btAppDetailDownload,
                    null
                )
            }

            3 -> {
                if (info.getState() == 2) {
                    ToastUtils.show(activity, activity.getString(R.string.downloadhint))
                    return
                }
                if (info.getAppstatus() == 2) {
                    val hasInstalled = AppInstallUtils.isInstalled(activity, info.getApppackagename())
                    val hasRecord = AbiUtils.isInstalledInSandbox(info.getApppackagename())
                    if (!hasInstalled && !hasRecord) {
                        ToastUtils.show(activity, "发现您已经卸载该应用，请重新安装")
                        info.setAppstatus(0)
                        EventBus.getDefault().post(AppInfoEvent(info))
                        return
                    }
                }

                // When speedUrl is empty, info keeps the URL, MD5 and sign it already had, and the
                // download uses those.
                if (!TextUtils.isEmpty(entity.speedUrl)) {
                    info.setDownloadUrl(entity.speedUrl)
                    info.setFileMd5(entity.speedUrlMd5)
                    info.setSign("1")
                }

                AppDownloadUtils.startDownloadWithMiniGame(
                    activity,
                    info,
                    activity.appDetailEntity?.appDetail?.appAllowlist,
                    activity.binding?.includeBottom?.btAppDetailDownload,
                    null
                )
            }
        }
    }

}
