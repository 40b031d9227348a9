/*
 * Shows a gift code and its usage instructions in a full-width, animated dialog and lets the user
 * copy the code. Construction sets the window up, inflates the layout with data binding and then
 * fills it through initView. The copy button writes the bare code to the clipboard, shows a toast
 * and dismisses.
 */
package com.torvenix.pellanix.appcenter.ui.dialog

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.DialogGiftCdkReceiveBinding
import com.torvenix.pellanix.basecommons.utils.ToastUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener

/**
 * 礼包 CDK 领取弹框
 */
class GiftCdkReceiveDialog(context: Context, val code: String?, private val usage: String?) :
    Dialog(context) {

    companion object {
        /**
         * Only calls the constructor and adds no setup of its own.
         */
        fun create(context: Context, code: String?, usage: String?): GiftCdkReceiveDialog {
            return GiftCdkReceiveDialog(context, code, usage)
        }
    }

    /**
     * Nullable because it is assigned inside init; every later access goes through safe calls.
     */
    var binding: DialogGiftCdkReceiveBinding?=null

    init {
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Window features must be requested before any content is added, so this has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val attributes = window?.attributes
        // MATCH_PARENT makes the dialog span the screen width; the height keeps the window's
        // existing value.
        attributes?.width= WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_gift_cdk_receive,
            null,
            false
        )
        binding?.root?.let {
            setContentView(it)
        }
        // 设置点击外部不可关闭
        setCanceledOnTouchOutside(false)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
    }

    /**
     * 初始化视图
     */
    fun initView() {
        // A null code is shown after the label as the text null.
        binding?.cdkText?.text = "礼包码：" + code
        // toString turns a null usage into the text null, but the next line hides the view
        // whenever usage is null or empty, so that text is never shown.
        binding?.usageText?.text = "使用方法：" + usage.toString()
        binding?.usageText?.visibility = if (TextUtils.isEmpty(usage)) View.GONE else View.VISIBLE
        // 设置关闭按钮点击事件
        binding?.closeIcon?.setDebouncedClickListener {
            dismiss()
        }

        // 设置复制按钮点击事件
        binding?.copyCdkButton?.setDebouncedClickListener {
            // 复制到剪贴板
            val cm = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Only the code itself is copied, without the label prefix shown on screen.
            val clipData = ClipData.newPlainText("text", code)
            cm.setPrimaryClip(clipData)
            ToastUtils.show(context.getString(R.string.gift_code_copy_success))
            // The dialog closes right after the toast, so each copy also ends the dialog.
            dismiss()
        }
    }


}
