/*
 * Builds a full-width dialog with a transparent background that describes a sandbox version
 * update. Because the constructor is private, it can only be created through the companion
 * factories. The init block sets up the window, inflates the data-binding layout and wires the
 * close and acknowledge buttons. The setters return the same instance, so callers can chain them
 * before show(). Each text setter skips null or empty input, leaving the layout's own text in
 * place. Both buttons report to the optional callback and then dismiss.
 */
package com.torvenix.pellanix.sandbox.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.torvenix.pellanix.basecommons.utils.DensityUtils
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.sandbox.R
import com.torvenix.pellanix.sandbox.databinding.DialogSandboxDescriptionBinding
import download.ResultCallback

/**
 * @description: 虚拟机版本更新提示
 */
class SanboxUpdateDialog private constructor(context: Context, canceledOnTouchOutside: Boolean) : Dialog(context) {
     var binding: DialogSandboxDescriptionBinding? = null
     /**
      * Both buttons call this with null before dismissing; if setOnClickResult is never called,
      * clicks only dismiss the dialog.
      */
     var clickResult: ResultCallback<Any>? = null
    companion object{
        fun createNewDialog(context: Context, canceledOnTouchOutside: Boolean): SanboxUpdateDialog {
            return SanboxUpdateDialog(context, canceledOnTouchOutside)
        }
        /**
         * The single-argument form creates a dialog that can be cancelled by touching outside it.
         */
        fun createNewDialog(context: Context): SanboxUpdateDialog {
            return SanboxUpdateDialog(context, true)
        }
    }
    init {
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature must run before setContentView below, otherwise the platform throws
        // when the content is already set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT //设置宽度
        window?.attributes = lp
        val inflater = LayoutInflater.from(context)  //获取LayoutInflater实例
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_sandbox_description,null,false)
        binding?.root?.let { setContentView(it) }
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        window?.setWindowAnimations(R.style.IOSAnimStyle)
        initView()
    }

    private fun initView(){
        binding?.let {
            it.ivClose.setDebouncedClickListener {
                // Closing through the icon reports the same null result as the acknowledge button,
                // so callers cannot tell the two apart.
                clickResult?.onResult(null)
                dismiss()
            }
            it.tvIKnow.setDebouncedClickListener {
                clickResult?.onResult(null)
                dismiss()
            }
        }
    }

    fun setContent(content: String?): SanboxUpdateDialog {
        if (!TextUtils.isEmpty(content)) {
            binding?.tvUpdateContent?.text = content
        }
        return this
    }

    fun setBtnContent(btn: String?): SanboxUpdateDialog {
        if (!TextUtils.isEmpty(btn)) {
            binding?.tvIKnow?.text = btn
        }
        return this
    }

    fun setTitle(title: String?): SanboxUpdateDialog {
        if (!TextUtils.isEmpty(title)) {
            binding?.tvVersionTitle?.text = title
        }
        return this
    }

    fun setOnClickResult(click: ResultCallback<Any>): SanboxUpdateDialog {
        clickResult = click
        return this
    }

    fun setContentHtml(content: String?): SanboxUpdateDialog {
        if (!TextUtils.isEmpty(content)) {
            binding?.tvUpdateContent?.text = CommonUtils.htmlToSpanned(content)
        }
        // The scrolling movement method is applied even when content is empty, so the view still
        // scrolls whatever text it already holds.
        binding?.tvUpdateContent?.movementMethod = ScrollingMovementMethod.getInstance()
        return this
    }
    /**
     * The height argument is in dp and is converted to pixels, e.g. passing 200 sets the height to
     * DensityUtils.dpToPx(200). The width is always fixed from the dp_290 dimension.
     */
    fun setContentHeight(height: Int): SanboxUpdateDialog {
        val layoutParams = binding?.tvUpdateContent?.layoutParams
        layoutParams?.width = DensityUtils.dimenToPx(R.dimen.dp_290)
        layoutParams?.height = DensityUtils.dpToPx(height)
        binding?.tvUpdateContent?.layoutParams = layoutParams
        return this
    }
}
