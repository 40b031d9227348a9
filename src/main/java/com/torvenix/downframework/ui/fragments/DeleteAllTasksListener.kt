/*
 * Handles the common dialog's click for the download manager: view id 3 deletes every task the
 * fragment returns from allTasks, and any other id does nothing.
 */
package com.torvenix.downframework.ui.fragments

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * 删除所有任务的监听器
 *
 * @param fragment 下载管理器 Fragment
 */
class DeleteAllTasksListener(private val fragment: BmDownloadManagerFragment) : BmCommonDialog.ViewClickListener {
    
    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
        when (viewId) {
            3 -> {
                fragment.deleteTasks(fragment.allTasks())
            }
        }
    }
}
