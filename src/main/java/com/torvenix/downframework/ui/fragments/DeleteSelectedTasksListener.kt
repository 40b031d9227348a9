/*
 * On view id 3 of the common dialog, deletes the tasks that the download manager fragment reports
 * as selected; other ids do nothing.
 */
package com.torvenix.downframework.ui.fragments

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * 删除所选任务的监听器
 *
 * @param fragment 下载管理器 Fragment
 */
class DeleteSelectedTasksListener(private val fragment: BmDownloadManagerFragment) : BmCommonDialog.ViewClickListener {
    
    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
        when (viewId) {
            3 -> {
                fragment.deleteTasks(fragment.selectedTasks())
            }
        }
    }
}
