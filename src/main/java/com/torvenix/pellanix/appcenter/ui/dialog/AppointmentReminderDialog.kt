package com.torvenix.pellanix.appcenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R

/**
 * 预约提醒: asked before a new game's appointment. Without the WeChat official account bound
 * ([weChatBind] false) it offers to bind it for the launch reminder; [onTipCancel] (appoint only)
 * and [onTipConfirm] (bind WeChat / keep the WeChat reminder) each close the dialog first.
 * [cancelable] lets back and outside taps close it.
 */
class AppointmentReminderDialog(
    context: Context?,
    private val weChatBind: Boolean,
    cancelable: Boolean,
    private val onTipCancel: (Dialog, View) -> Unit,
    private val onTipConfirm: (Dialog, View) -> Unit,
) : Dialog(context!!) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_appointment_reminder)
        setCancelable(cancelable)
        setCanceledOnTouchOutside(cancelable)
        findViewById<TextView>(R.id.tv_appointment_reminder_content).setText(
            if (weChatBind) R.string.appointment_reminder_wechat_bound else R.string.appointment_reminder_bind_wechat
        )
        findViewById<TextView>(R.id.tv_appointment_reminder_cancel).setOnClickListener {
            dismiss()
            onTipCancel(this, it)
        }
        findViewById<TextView>(R.id.tv_appointment_reminder_confirm).setOnClickListener {
            dismiss()
            onTipConfirm(this, it)
        }
    }
}
