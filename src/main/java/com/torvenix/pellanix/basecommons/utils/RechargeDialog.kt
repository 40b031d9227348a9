package com.torvenix.pellanix.basecommons.utils

import android.content.Context
import android.content.DialogInterface
import android.text.Spanned
import android.text.SpannedString

/**
 * The growth dialog an H5 page opens after a recharge (JavaScriptCallback.showUpgradeVip): the
 * user's avatar and nickname, the recharge text, the growth value with its remark, and the
 * "details", "recharge" and close buttons, each handing the dialog to its listener.
 */
class RechargeDialog private constructor() {

    class Builder(private val context: Context) {
        private var avatar: String? = null
        private var nickname: String? = null
        private var content: CharSequence? = null
        private var value: String? = null
        private var remark: String? = null
        private var score: String? = null
        private var onDetail: DialogInterface.OnClickListener? = null
        private var onRecharge: DialogInterface.OnClickListener? = null
        private var onClose: DialogInterface.OnClickListener? = null

        fun setAvatar(avatar: String?) = apply { this.avatar = avatar }
        fun setNickname(nickname: String?) = apply { this.nickname = nickname }
        fun setContent(content: CharSequence?, value: String?) = apply { this.content = content; this.value = value }
        fun setGrowthInfo(remark: String?, score: String?) = apply { this.remark = remark; this.score = score }
        fun setOnDetailClickListener(listener: DialogInterface.OnClickListener) = apply { onDetail = listener }
        fun setOnRechargeClickListener(listener: DialogInterface.OnClickListener) = apply { onRecharge = listener }
        fun setOnCloseClickListener(listener: DialogInterface.OnClickListener) = apply { onClose = listener }

        /** The first-commit upgrade dialog (dialog_upgrade_vip) shows it: its buy-card button is "details". */
        fun build(): UpgradeVipDialog = UpgradeVipDialog.Builder(context)
            .setAvatarUrl(avatar)
            .setUserName(nickname)
            .setCumulativeRecharge(content as? Spanned ?: SpannedString(content ?: ""))
            .setUpgradeInstructions(listOfNotNull(remark, score).joinToString(" "))
            .setBuyCardListener(onDetail)
            .setRechargeListener(onRecharge)
            .setCancelListener(onClose)
            .build()
    }
}
