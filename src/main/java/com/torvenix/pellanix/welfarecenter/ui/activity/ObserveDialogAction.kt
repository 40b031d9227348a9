package com.torvenix.pellanix.welfarecenter.ui.activity

import android.content.DialogInterface

internal class ObserveDialogAction(val activity: EarnBeansCenterActivity) : (DialogInterface?) -> Unit {
    override fun invoke(it: DialogInterface?) {
        // Falls back to task 1 when no current task id is set.
        activity.mVm?.refreshTask(activity.mVm?.currentTaskId
                ?: 1)
        // The dialog and reward type 2 are stored before the sign-in task is refreshed.
        activity.mCurrentDialog = it
        activity.mRewardType = 2
        activity.mVm?.refreshTask(activity.mVm?.taskSignInfo?.taskId ?: 0)
    }
}
