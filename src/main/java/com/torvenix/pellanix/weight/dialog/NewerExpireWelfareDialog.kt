/*
 * Shows a full-screen, cancelable dialog whose content is the cover image of an expiring newbie
 * welfare offer. Everything is set up in init, so the views are wired as soon as the object is
 * constructed. Tapping the cover claims the offer only when the login check passes. Every exit
 * ends in dismiss, and the dismiss listener forwards it to onDismiss.
 */
package com.torvenix.pellanix.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfare
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.weight.BindingDialog
import com.torvenix.pellanix.databinding.DialogNewerExpireWelfareBinding
import com.torvenix.pellanix.download.utils.SystemUserCache

class NewerExpireWelfareDialog(
    mContext: Context,
    private val welfare: BmNewbieExpireWelfare?,
    private val onReceive: () -> Unit,
    private val onDismiss: () -> Unit
) : BindingDialog<DialogNewerExpireWelfareBinding>(mContext) {
    init {
        binding?.let {
            setContentView(it.root)
        }
        if (window != null) {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        }
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        setupViews()
    }

    @SuppressLint("CheckResult")
    private fun setupViews() {
        // When welfare is null no image is loaded, but tapping the cover still works.
        welfare?.let {
            ImageLoader.loadImage(context, it.coverImg, binding?.ivCover)
        }
        binding?.viewClose?.setOnClickListener {
            dismiss()
        }
        binding?.ivCover?.setOnClickListener {
            // A true result closes the dialog without calling onReceive, so the claim happens only
            // on false.
            if (SystemUserCache.handleLoginExpired()) {
                dismiss()
            }else {
                onReceive.invoke()
                dismiss()
            }
        }
        setOnDismissListener {
            onDismiss.invoke()
        }
    }

    override fun getLayoutId(): Int = R.layout.dialog_newer_expire_welfare
}
