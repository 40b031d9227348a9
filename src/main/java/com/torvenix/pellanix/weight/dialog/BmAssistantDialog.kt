/*
 * Shows a full-screen dialog that cannot be cancelled, built from a CommonActivityInfo: a title,
 * HTML content and an optional action button. The init block sets the content view, sizes the
 * window, blocks cancelling and then wires the views, in that order. The action button opens
 * info.btnUrl and then closes the dialog, and the close icon only closes it. Every dismissal runs
 * the dismissCallback given by the creator.
 */
package com.torvenix.pellanix.weight.dialog

import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.torvenix.pellanix.R
import com.torvenix.pellanix.basecommons.bean.CommonActivityInfo
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.basecommons.weight.BindingDialog
import com.torvenix.pellanix.databinding.DialogBmAssistantBinding
import com.torvenix.pellanix.download.utils.CommonUtils

class BmAssistantDialog(
    context: Context,
    private val info: CommonActivityInfo,
    private val dismissCallback: () -> Unit
) : BindingDialog<DialogBmAssistantBinding>(context) {
    init {
        // The content view is set only when a binding exists; with a null binding the dialog has
        // no content.
        this.binding?.let { setContentView(it.root) }
        // Runs after setContentView so the window fills the screen both ways.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        setCanceledOnTouchOutside(false)
        // With both flags off, the back key and outside touches do not close the dialog, so only
        // the two click handlers below dismiss it.
        setCancelable(false)
        initView()
    }

    override fun getLayoutId(): Int = R.layout.dialog_bm_assistant

    private fun initView() {
        binding?.apply {
            titleText.text = info.title
            contentText.text = CommonUtils.htmlToSpanned(info.content)
            // TextUtils.isEmpty is true for both null and "", so in either case the button is
            // hidden.
            if (TextUtils.isEmpty(info.btnName)) {
                actionButton.visibility = View.GONE
            } else {
                actionButton.text = info.btnName
                actionButton.visibility = View.VISIBLE
            }
            // The page jump runs before dismiss(), so the dismiss listener and the callback fire
            // after navigation has begun.
            actionButton.setDebouncedClickListener {
                PageJumpUtil.jump(context,info.btnUrl,null)
                dismiss()
            }
            closeIcon.setDebouncedClickListener {
                dismiss()
            }
            // The listener catches every dismissal, from either click handler or from any other
            // code.
            setOnDismissListener { onDialogDismissed(this@BmAssistantDialog, it) }
        }
    }

    private fun onDialogDismissed(dialog: BmAssistantDialog, di: DialogInterface) {
        dialog.dismissCallback.invoke()

    }


}
