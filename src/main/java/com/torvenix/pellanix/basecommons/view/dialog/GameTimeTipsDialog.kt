/*
 * Shows a game-time statistics tip with a close icon, a settings link and a "no more" checkbox.
 * The constructor is private, so instances come from the two factories. Construction inflates the
 * layout and binds views and listeners, so the fluent setters work before show. Each click calls
 * its callback with the dialog and then dismisses it. Because the callback runs first, it can
 * still read the checkbox through getNoMoreChecked.
 */
package com.torvenix.pellanix.basecommons.view.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.CheckBox
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.torvenix.pellanix.basecommons.R
import kotlin.jvm.JvmStatic

/**
 * cancelOnTouchOutside is applied in bindViews and decides whether a touch outside the dialog
 * cancels it.
 */
class GameTimeTipsDialog private constructor(context: Context, val cancelOnTouchOutside: Boolean) :
    Dialog(context) {

    companion object {
        @JvmStatic
        fun create(context: Context): GameTimeTipsDialog {
            // The plain factory makes the dialog cancel on a touch outside it.
            return GameTimeTipsDialog(context, true)
        }

        @JvmStatic
        fun createWithTouchCancel(context: Context, cancelOnTouchOutside: Boolean): GameTimeTipsDialog {
            return GameTimeTipsDialog(context, cancelOnTouchOutside)
        }
    }

    /**
     * The view is inflated with no parent and kept so that show can ask it to lay out again.
     */
    private val contentView: View

    private var settingText: AppCompatTextView? = null
    private var closeImage: AppCompatImageView? = null
    private var noMoreCheckBox: CheckBox? = null

    init {
        // This must come before setContentView; the platform throws if a window feature is
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 窗口背景透明
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        contentView =
            View.inflate(context, R.layout.dialog_game_time_statistics_tips, null)
        setContentView(contentView)
        bindViews()
        bindClickListeners()
    }

    override fun show() {
        // A layout pass is requested on every show, including when the same instance is shown
        // again.
        contentView.requestLayout()
        super.show()
    }

    var closeCallback: ((GameTimeTipsDialog) -> Unit)? = null

    var settingCallback: ((GameTimeTipsDialog) -> Unit)? = null

    /**
     * The callback runs before dismiss, while the checkbox state is still readable.
     */
    private fun onCloseClick(view: View) {
        closeCallback?.invoke(this)
        this.dismiss()
    }

    private fun onSettingClick(view: View) {
        settingCallback?.invoke(this)
        this.dismiss()
    }

    /**
     * Returns false if the checkbox was not found in the layout.
     */
    fun getNoMoreChecked(): Boolean {
        return noMoreCheckBox?.isChecked ?: false
    }

    /**
     * Returns the dialog itself, so calls can be chained.
     */
    fun setNoMoreChecked(checked: Boolean): GameTimeTipsDialog {
        this.noMoreCheckBox?.isChecked = checked
        return this
    }

    fun withCloseCallback(callback: ((GameTimeTipsDialog) -> Unit)?): GameTimeTipsDialog {
        this.closeCallback = callback
        return this
    }

    fun withSettingCallback(settingCallback: ((GameTimeTipsDialog) -> Unit)?): GameTimeTipsDialog {
        this.settingCallback = settingCallback
        return this
    }

    /**
     * If an id is missing from the layout, the field stays null and the later null-checked calls
     * skip it.
     */
    fun bindViews() {
        settingText = findViewById(R.id.tv_setting)
        closeImage = findViewById(R.id.iv_close)
        noMoreCheckBox = findViewById(R.id.cb_nomore)
        // 设置是否可以取消
        setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    fun bindClickListeners() {
        // 关闭按钮
        closeImage?.setOnClickListener { onCloseClick(it) }
        settingText?.setOnClickListener { onSettingClick(it) }
    }
}
