/*
 * Asks for confirmation before acceleration stops, showing fixed title and message texts and two
 * buttons that each notify the optional listener and then dismiss. The views are looked up in
 * onCreate, which runs when the dialog is first created or shown, so the lateinit fields must not
 * be read before then. setListener works at any time because the listener is read only at click
 * time.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView

import com.torvenix.pellanix.basecommons.R

class StopAccelerateDialog(context: Context) : Dialog(context) {
    private lateinit var titleText: TextView
    private lateinit var messageText: TextView
    private lateinit var cancelButton: TextView
    private lateinit var accelerateButton: TextView

    private var listener: StopAccelerateListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_stop_vpn)

        // 设置对话框背景和尺寸
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        // The dialog spans the full width and wraps its height, and the transparent background
        // lets the layout's own shape form the visible edge.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        // 设置对话框居中显示
        window?.setGravity(Gravity.CENTER)

        initViews()
    }

    private fun initViews() {
        titleText = findViewById(R.id.title_text)
        messageText = findViewById(R.id.message_text)
        cancelButton = findViewById(R.id.cancel_button)
        accelerateButton = findViewById(R.id.accelerate_button)

        // 设置默认文本
        titleText.text = "停止加速提示"
        messageText.text = "停止加速可能会导致游戏断线，是否继续？"

        // 设置按钮点击事件
        cancelButton.setOnClickListener {
            // With no listener set, the tap only dismisses the dialog.
            listener?.onCancelClick()
            dismiss()
        }

        accelerateButton.setOnClickListener {
            listener?.onAccelerateClick()
            dismiss()
        }
    }

    fun setListener(listener: StopAccelerateListener) {
        this.listener = listener
    }

    interface StopAccelerateListener {
        fun onCancelClick()
        fun onAccelerateClick()
    }
}
