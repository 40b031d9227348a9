/*
 * Shows a full-width dialog with HTML-formatted text, a claim-rewards button and a close button.
 * Claiming runs the caller's claimRewards before calling dismiss, and the dismiss listener set in
 * init reports any closing through the dismiss callback.
 */
package com.torvenix.pellanix.weight.dialog

import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.databinding.DialogHighQualityCommentRewardBinding
import com.torvenix.pellanix.download.utils.CommonUtils
import com.torvenix.pellanix.forum.dialog.BaseDialog

class HighQualityCommentRewardDialog(
    context: Context?,
    text: String?,
    claimRewards: () -> Unit,
    val dismiss: () -> Unit,
) :
    BaseDialog(context) {

    /**
     * Inflated without a parent, so the window's own layout settings in init decide the dialog's
     * width and height.
     */
    val binding: DialogHighQualityCommentRewardBinding =
        DialogHighQualityCommentRewardBinding.inflate(
            layoutInflater,
            null,
            false
        )

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        // The text is parsed as HTML, so markup in it shows as styled spans.
        binding.tvContent.text = CommonUtils.htmlToSpanned(text)

        binding.ivClaimRewards.setDebouncedClickListener {
            claimRewards.invoke()
            dismiss()
        }

        binding.ivClose.setDebouncedClickListener {
            dismiss()
        }
        // Also covers closings that skip both buttons, so the caller hears about every dismissal
        // from one place.
        setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface) {
                dismiss.invoke()
            }
        })
    }

}
