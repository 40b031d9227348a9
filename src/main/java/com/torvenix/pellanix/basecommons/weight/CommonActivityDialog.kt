/*
 * Shows a full-screen, cancelable dialog whose image is loaded from the optional activityInfo.
 * Tapping the image runs the activity callback and then dismiss, while the close button only calls
 * dismiss.
 */
package com.torvenix.pellanix.basecommons.weight

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.R
import com.torvenix.pellanix.basecommons.bean.CommonActivityInfo
import com.torvenix.pellanix.basecommons.databinding.DialogCommonActivityBinding
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener

class CommonActivityDialog(
    mContext: Context,
    private val activityInfo: CommonActivityInfo?,
    private val onActivityClickListener: () -> Unit,
    private val dismiss: () -> Unit
) : BindingDialog<DialogCommonActivityBinding>(mContext) {

    init {
        binding?.let {
            setContentView(it.root)
        }
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A tap outside the dialog or the back key cancels it, and that still reaches the dismiss
        // listener set in initView.
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        initView()
    }

    override fun getLayoutId(): Int = R.layout.dialog_common_activity

    @SuppressLint("CheckResult")
    private fun initView() {
        // When activityInfo is null, no image is loaded, but both click handlers are still wired.
        activityInfo?.let {
            ImageLoader.loadImage(context, it.openImgUrl, binding?.ivActivityImage)
        }

        binding?.let {
            setDebouncedClickListener(it.ivClose) {
                dismiss()
            }
        }

        binding?.let {
            setDebouncedClickListener(it.ivActivityImage) {
                // The activity callback runs first, so it fires before the dismissal path starts.
                onActivityClickListener()
                dismiss()
            }
        }

        // The constructor callback runs on every dismissal, not only after the close button
        setOnDismissListener {
            dismiss.invoke()
        }
    }

}
