package com.torvenix.pellanix.welfarecenter.ui.activity

import android.content.DialogInterface

internal class ObserveDialogAction(val activity: EarnBeansCenterActivity) : (DialogInterface?) -> Unit {
    override fun invoke(it: DialogInterface?) {
        // The video dismisses the sign-in dialog once it shows; the close callback reads reward
        // type 2 later to take the extra-claim path for the sign-in task.
        activity.showRewardVideo(it)
        activity.rewardType = 2
        activity.viewModel?.setTaskId(activity.viewModel?.getTaskSignInfo()?.taskId ?: 0)
    }
}
