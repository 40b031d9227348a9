/*
 * Builds and shows a task-reward dialog for the given amount, whose label for the extra-claim
 * button uses the multiple_bmd resource formatted with the index passed to invoke. The dialog
 * offers two paths: watch a reward video or take the reward for taskId at once.
 */
package com.torvenix.pellanix.welfarecenter.ui.activity

import com.torvenix.pellanix.basecommons.view.dialog.TaskRewardDialog
import com.torvenix.pellanix.usercenter.R

internal class ReceiveMultipleAwardsAction(
        private val builder: TaskRewardDialog.Builder,
        private val amount: Int,
        private val activity: EarnBeansCenterActivity,
        private val taskId: Int
) : (Int) -> Unit {

    override fun invoke(index: Int) {
        builder
                .setTitle("任务完成")
                .setRewardText("+$amount")
                .setDoubleTakeButton(activity.getString(R.string.multiple_bmd, index)) { dialog, _ ->
                    dialog.dismiss()
                    // The reward type is set to 1 before the video starts, so the video flow sees
                    // this case rather than the sign-in value 2.
                    activity.rewardType = 1
                    activity.showRewardVideo()
                }
                .setTakeButton("直接收下") { dialog, _ ->
                    dialog.dismiss()
                    // This path skips the video and claims the reward for this task directly.
                    activity.viewModel?.receiveTaskReward(taskId)
                }
                .create()
                .show()
    }
}
