/*
 * Handles the dialog's id 3 click; other ids do nothing. It resets one edition button: G for type
 * "4" and H otherwise. It removes any cached AppInfo for the app and fills a DownloadInfo with
 * direct download fields from the activity: size, URL, app id, package, version, signature and
 * file MD5. The record is converted with buildAppInfoFromDownload, given a modName, and passed to
 * startDownload with the progress button.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import android.text.TextUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.pellanix.download.bean.DownloadInfo

/**
 * 弹窗的回调
 */
class BmAppDetailModDialogListener(
    private val type: String,
    private val activity: BmAppDetailActivity,
    private val button: AppDetailProgressButton,
) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialogUtils: BmCommonDialog?, id: Int) {
        when (id) {
            3 -> {
                if (type == "4") {
                    activity.binding?.appDetailEdition?.btEditionG?.setText(AppInfo())
                } else {
                    activity.binding?.appDetailEdition?.btEditionH?.setText(AppInfo())
                }
                // The lookup falls back to id 0L when the activity has no appInfo. Removal happens
                // before the new download is started.
                AppCache.getAppInfo(activity.appInfo?.id ?: 0L)?.let { AppCache.removeApp(it) }
                val info = DownloadInfo().apply {
                    this.setSize(activity.appDetailInfo?.size ?: 0L)
                    this.setDownloadUrl(activity.appDetailInfo?.downloadUrl)
                    this.setAppName(activity.appInfo?.name)
                    this.setMasterName(activity.appInfo?.masterName)
                    this.setNameSuffix(activity.appInfo?.nameSuffix)
                    this.setIcon(activity.appInfo?.icon)
                    this.setAppId(activity.appInfo?.id ?: 0L)
                    this.setPackageName(activity.appDetailInfo?.packageName)
                    this.setVersionCode(activity.appDetailInfo?.versionCode)
                    // The detail's signature is passed as the MD5, while speedUrlMd5 becomes the
                    // file MD5.
                    this.setMd5(activity.appDetailInfo?.signature)
                    this.setSign(type);
                    this.setVersionStr(activity.appDetailInfo?.version)
                    this.setFileMd5(activity.appDetailInfo?.speedUrlMd5)
                    this.setCategoryId(activity.appInfo?.categoryId ?: 0)
                    this.setAntiAddictionGameFlag(activity.appInfo?.antiAddictionGameFlag ?: 0)
                    this.setSecondPlay(activity.appInfo?.supportSecondPlay ?: 0)
                    this.setFrameworkSign(activity.appDetailEntity?.appDetail?.frameworkSign ?: 0)
                }
                val appInfo = AppDownloadUtils.buildAppInfoFromDownload(info)
                // modName is "mod" only when type equals "4" and startMode is 1. Type "4" with
                // startMode 0 or a null appInfo, or any other type, gives an empty string.
                appInfo.modName = if (TextUtils.equals("4", type)) if (activity.appInfo?.startMode == 1) "mod" else "" else ""
                AppDownloadUtils.startDownload(activity, appInfo, button)
            }
            else -> {}
        }
    }
}
