package com.torvenix.pellanix.basecommons.utils

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * The growth dialog an H5 page opens after a recharge (JavaScriptCallback.showUpgradeVip): the
 * user's avatar and nickname, the recharge text, the growth value with its remark, and the
 * "details", "recharge" and close buttons, each handing the dialog to its listener.
 */
class RechargeDialog private constructor(context: Context) : Dialog(context) {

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

        fun build(): RechargeDialog {
            val dialog = RechargeDialog(context)
            val pad = (16 * context.resources.displayMetrics.density).toInt()
            val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(pad, pad, pad, pad); gravity = Gravity.CENTER_HORIZONTAL }
            val avatarView = ImageView(context)
            root.addView(avatarView, LinearLayout.LayoutParams(pad * 3, pad * 3))
            ImageLoader.loadImage(context, avatar, avatarView, 0)
            root.addView(TextView(context).apply { text = nickname })
            root.addView(TextView(context).apply { text = listOfNotNull(content, value).joinToString(" ") })
            root.addView(TextView(context).apply { text = listOfNotNull(remark, score).joinToString(" ") })
            fun button(label: String, listener: DialogInterface.OnClickListener?, which: Int) =
                Button(context).apply { text = label; setOnClickListener { listener?.onClick(dialog, which) ?: dialog.dismiss() } }
            root.addView(button("查看详情", onDetail, DialogInterface.BUTTON_NEUTRAL))
            root.addView(button("去充值", onRecharge, DialogInterface.BUTTON_POSITIVE))
            root.addView(button("关闭", onClose, DialogInterface.BUTTON_NEGATIVE))
            dialog.setContentView(root, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return dialog
        }
    }
}
