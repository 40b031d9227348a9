/*
 * Handles a BmCommonDialog click, doing work only for id 3. It clears two edition buttons, drops
 * any cached AppInfo for the app, and copies the activity's current fields into a DownloadInfo. It
 * then starts a download tied to the given progress button. Null activity fields become null or 0.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.basecommons.weight.AppDetailProgressButton
import com.torvenix.downframework.data.entity.AppInfo
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.utils.AppDownloadUtils
import com.torvenix.pellanix.download.bean.DownloadInfo

/**
 * 弹窗的回调
 */
class BmAppDetailDialogListener(
    private val type: String,
    private val activity: BmAppDetailActivity,
    private val button: AppDetailProgressButton,
) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialogUtils: BmCommonDialog?, id: Int) {
        when (id) {
            3 -> {
                when (type) {
                    "1", "2" -> {
                        activity.binding?.appDetailEdition?.btEditionI?.setText(AppInfo())
                        activity.binding?.appDetailEdition?.btEditionK?.setText(AppInfo())
                    }
                    "3" -> {
                        activity.binding?.appDetailEdition?.btEditionD?.setText(AppInfo())
                        activity.binding?.appDetailEdition?.btEditionI?.setText(AppInfo())
                    }
                    else -> {
                        activity.binding?.appDetailEdition?.btEditionD?.setText(AppInfo())
                        activity.binding?.appDetailEdition?.btEditionK?.setText(AppInfo())
                    }
                }
                // With no appInfo the lookup uses id 0L. This removal is done before startDownload
                // is called.
                AppCache.getAppInfo(activity.appInfo?.id ?: 0L)?.let { AppCache.removeApp(it) }
                val appInfo = DownloadInfo().apply {
                    this.setListInfo(activity.appDetailInfo)
                    this.setAppName(activity.appInfo?.name)
                    this.setMasterName(activity.appInfo?.masterName)
                    this.setNameSuffix(activity.appInfo?.nameSuffix)
                    this.setIcon(activity.appInfo?.icon)
                    this.setStartMode(activity.appInfo?.startMode ?: 0)
                    // The type string becomes the sign, and the detail's downloadUrl and
                    // packageName go into the script URL and script package fields.
                    setSign(type)
                    setScriptUrl(activity.appDetailInfo?.downloadUrl)
                    setPackageNameScript(activity.appDetailInfo?.packageName)
                    setCategoryId(activity.appInfo?.categoryId ?: 0)
                    this.setAntiAddictionGameFlag(activity.appInfo?.antiAddictionGameFlag ?: 0)
                    this.setSecondPlay(activity.appInfo?.supportSecondPlay ?: 0)
                    this.setFrameworkSign(activity.appDetailEntity?.appDetail?.frameworkSign ?: 0)
                }
                val downInfo = AppDownloadUtils.buildAppInfoWithSpeed(appInfo)
                AppDownloadUtils.startDownload(activity, downInfo, button)
            }
            else -> {}
        }
    }
}
