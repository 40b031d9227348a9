/*
 * Shows the reward from a successful repair sign-in as "+" followed by the number, so 5 shows
 * "+5"; both the OK button and the close icon dismiss it.
 */
package com.torvenix.pellanix.welfarecenter.ui.dialog

import android.content.Context
import com.torvenix.pellanix.basecommons.utils.dispatchDebouncedClick
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.pellanix.usercenter.databinding.DialogRepairSignRewardBinding

/**
 * @Description 补签成功提示
 */
class RepairSignRewardDialog (context: Context, private val reward: Int) : BaseDialog(context){

    val binding = DialogRepairSignRewardBinding.inflate(layoutInflater, null, false)

    init {
        setContentView(binding.root)
        binding.tvReward.text = "+$reward"
        binding.btnOk.dispatchDebouncedClick(action = {
            dismiss()
        })
        binding.ivDialogRewardClose.dispatchDebouncedClick(action = {
            dismiss()
        })
    }
}
