/*
 * Shows a centered, full-width tip telling the user that the game needs a network accelerator. The
 * layout, the views and the fixed texts are set up in onCreate, so the view fields can only be
 * used once the dialog has been shown. Both buttons call the optional listener first and then
 * dismiss the dialog. Only the accelerate button checks the "no more" checkbox; when it is ticked,
 * it stores an ignore flag for this package in ConfigManager.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.widget.CheckBox
import android.widget.TextView
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.utils.ConfigManager

class AccelerateTipsDialog(
    context: Context, 
    private val packageName: String = ""
) : Dialog(context) {

    private lateinit var titleText: TextView
    private lateinit var messageText: TextView
    private lateinit var cancelButton: TextView
    private lateinit var accelerateButton: TextView
    private lateinit var noMoreCheckbox: CheckBox
    /**
     * The listener is optional; without one, both buttons just dismiss the dialog.
     */
    private var listener: AccelerateTipsListener? = null

    /**
     * 点击事件监听器
     */
    interface AccelerateTipsListener {
        fun onCancelClick()
        fun onAccelerateClick()
    }

    /**
     * 设置点击事件监听器
     */
    fun setListener(listener: AccelerateTipsListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_accelerator)

        // 设置窗口透明背景
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setGravity(android.view.Gravity.CENTER)

        // 初始化控件
        titleText = findViewById(R.id.title_text)
        messageText = findViewById(R.id.message_text)
        cancelButton = findViewById(R.id.cancel_button)
        accelerateButton = findViewById(R.id.accelerate_button)
        noMoreCheckbox = findViewById(R.id.cb_nomore)

        // 设置默认文本
        titleText.text = "加速器使用提示"
        messageText.text = "游戏需要网络加速器才可连入，沙箱已支持。"

        // 设置按钮点击事件
        cancelButton.setOnClickListener {
            listener?.onCancelClick()
            dismiss()
        }

        accelerateButton.setOnClickListener {
            // Cancel never stores the flag, even when the box is ticked; only accelerate does.
            if (noMoreCheckbox.isChecked) {
                Log.d("AccelerateTips", "ignore accelerate tips: " + packageName)
                // 忽略该应用包名的提示
                ConfigManager.put("accelerate_tips_ignore_$packageName", true)
            }

            listener?.onAccelerateClick()
            dismiss()
        }
    }

}
