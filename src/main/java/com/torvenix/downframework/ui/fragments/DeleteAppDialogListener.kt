/*
 * Handles a click on the delete-game dialog; only view id 3 acts. It logs a tracking event and
 * drops the app from the mod load layout and from AppCache. It then refreshes the fragment's list
 * and resets the app to state -1 with zero progress, broadcasting that as a ProgressEvent. Last,
 * when the fragment still has a context, it calls onTaskDeleted on it as a
 * DownloadManagerActivity.
 */
package com.torvenix.downframework.ui.fragments

import androidx.fragment.app.FragmentActivity
import com.torvenix.pellanix.basecommons.baseFloat.BmModLoadLayout
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.torvenix.pellanix.mvp.ui.activity.download.DownloadManagerActivity
import com.torvenix.downframework.data.AppCache
import com.torvenix.downframework.data.entity.AppInfo
import event.ProgressEvent
import org.greenrobot.eventbus.EventBus

/**
 * 删除游戏对话框的监听器
 *
 * @param activity 上下文 Activity
 * @param appInfo 应用信息
 * @param fragment 下载管理器 Fragment
 */
class DeleteAppDialogListener(
    private val activity: FragmentActivity,
    private val appInfo: AppInfo,
    private val fragment: BmDownloadManagerFragment
) : BmCommonDialog.ViewClickListener {
    
    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
        when (viewId) {
            3 -> {
                TrackUtils.onEvent(activity, "下载管理器_删除", appInfo.appname.orEmpty())
                BmModLoadLayout.getInstance(activity).removeByAppId(appInfo.appid)
                AppCache.removeApp(appInfo)
                fragment.refreshList()
                // The reset comes after the cache removal and refresh, so the posted ProgressEvent
                // carries state -1 and progress 0.
                appInfo.state = -1
                appInfo.progress = 0
                EventBus.getDefault().post(ProgressEvent(appInfo))
                if (fragment.context != null) {
                    (fragment.context as DownloadManagerActivity?)?.onTaskDeleted()
                }
            }
        }
    }
}
