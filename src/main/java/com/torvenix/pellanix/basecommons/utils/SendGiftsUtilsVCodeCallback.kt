/*
 * Handles the verification result. On true it closes the SMS popup, marks the phone as sent,
 * builds a RewardPopup whose submit calls userReward, and shows that popup after a delay. On false
 * it does nothing.
 */
package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import com.torvenix.pellanix.basecommons.weight.RewardPopup
import popup.Popups

/**
 * 验证码回调：成功时关闭当前弹窗并显示打赏弹窗
 */
class SendGiftsUtilsVCodeCallback(
    private val utils: SendGiftsUtils,
    private val phone: String,
    private val context: Context,
    private val status: Int,
    private val systemModule: String,
    private val targetUserId: String,
    private val targetId: String
) : (Boolean) -> Unit {
    override fun invoke(arg: Boolean) {
        if (arg) {
            DelayedTaskUtils.post {
                utils.rewardSmsPopup?.dismiss()
                utils.rewardSmsPopup = null
            }
            // Keyed by phone, so a repeat of the same number overwrites its entry.
            utils.sentFlags[phone] = true
            utils.rewardPopup = RewardPopup(context, status, "", utils.countdown) { amout, content ->
                utils.userReward(systemModule, targetUserId, targetId, amout, content)
            }
            val ctx = context
            val popupUtils = utils
            // Posted 800 ms after the dismissal above. The popup shifts up for the keyboard,
            // closes on back press and is destroyed when dismissed.
            DelayedTaskUtils.postDelayed({
                Popups.Builder(ctx)
                    .dismissOnBackPressed(true)
                    .moveUpToKeyboard(true)
                    .isDestroyOnDismiss(true)
                    .setPopup(popupUtils.rewardPopup)
                    .show()
            }, 800L)
        }
    }
}
