package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.appcenter.databinding.DialogFragmentIlluminateCommentBinding
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.setOnNoRepeatClickListener

import app.config.AppConfig

/**
 * Each option passes one of the companion keys to clickListener and then dismisses the sheet.
 * The defaults give the fragment manager its no-argument constructor; a sheet it recreates has
 * lost the caller's listener and flags, so it closes.
 */
class IlluminateCommentDialogFragment(
    val clickListener: (String) -> Unit = {},
    private val isShowCancelIllumination: Boolean = false,
    private val isChoiceReply: Boolean = false
) : BottomSheetDialogFragment() {

    // Nullable holder for the inflated layout; it is filled in onCreateDialog and stays null if
    // the dialog has not been built.
    var binding: DialogFragmentIlluminateCommentBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the system is recreating the sheet, so it is closed at once
        // rather than shown without the caller's listener.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The binding is inflated here because the sheet's view comes from setContentView on the
        // dialog, not from onCreateView.
        binding =
            DialogFragmentIlluminateCommentBinding.inflate(layoutInflater)
        // If the fragment has no context, the dialog is returned with no content set and initView
        // never runs, so no click handlers exist.
        context?.let { context ->
            binding?.let {
                dialog.setContentView(binding!!.root)
                // This parent is the container setContentView placed the root into; making it
                // transparent lets the layout's own background show.
                val parent: View? = binding!!.root.parent as View?
                parent?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                initView()
            }
        }
        return dialog
    }

    private fun initView() {
        binding?.run {
            // With neither flag set, the layout's default visibilities are kept.
            if (isChoiceReply) {
                tvChoiceReply.visibility = View.VISIBLE
                tvDivineCommentary.visibility = View.GONE
                viewDivineCommentary.visibility = View.GONE
                tvEssenceComments.visibility = View.GONE
                tvSelectedReplies.visibility = View.VISIBLE
                tvCancelIllumination.visibility = View.GONE
                viewCancelIllumination.visibility = View.GONE
            }

            // This block runs after the reply block, so it wins when both flags are true: for
            // example, isChoiceReply = true and isShowCancelIllumination = true leaves only the
            // cancel option and its view visible.
            if (isShowCancelIllumination) {
                tvChoiceReply.visibility = View.GONE
                tvDivineCommentary.visibility = View.GONE
                viewDivineCommentary.visibility = View.GONE
                tvEssenceComments.visibility = View.GONE
                tvSelectedReplies.visibility = View.GONE
                tvCancelIllumination.visibility = View.VISIBLE
                viewCancelIllumination.visibility = View.VISIBLE
            }

            // The rules link opens a web page by route and leaves the sheet open, unlike the
            // option rows.
            tvCommentRules.setOnNoRepeatClickListener {
                val bundle = Bundle()
                // The page address is read from AppConfig on each click and passed under the "url"
                // key.
                val url = AppConfig.remarkHelpUrl
                bundle.putString("url",url)
                ARouterUtils.navigate(bundle, "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity", context)
            }

            //神评
            tvDivineCommentary.setOnNoRepeatClickListener {
                // The listener runs before dismiss, so the caller still sees the fragment attached
                // while handling the key.
                clickListener(DIVINE_COMMENTARY)
                dismiss()
            }

            //精选点评
            tvEssenceComments.setOnNoRepeatClickListener {
                clickListener(ESSENCE_COMMENTS)
                dismiss()
            }

            //精选回复
            tvSelectedReplies.setOnNoRepeatClickListener {
                clickListener(SELECTED_REPLIES)
                dismiss()
            }

            //取消点亮
            tvCancelIllumination.setOnNoRepeatClickListener {
                clickListener(CANCEL_ILLUMINATION)
                dismiss()
            }

            //关闭
            ivClose.setOnNoRepeatClickListener {
                // Closing passes no key, so the caller is not told the sheet was dismissed.
                dismiss()
            }
        }
    }


    // Callers compare the received string with these values to tell which option was chosen.
    companion object {
        const val DIVINE_COMMENTARY = "divine_commentary"
        const val ESSENCE_COMMENTS = "essence_comments"
        const val SELECTED_REPLIES = "selected_replies"
        const val CANCEL_ILLUMINATION = "cancel_illumination"
    }

}
