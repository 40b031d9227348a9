/*
 * Loads the given URL into a web view as soon as the dialog is constructed and shows it full-width
 * with the bottom animation; both close controls simply dismiss it.
 */
package com.torvenix.community.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torvenix.pellanix.basecommons.utils.setDebouncedClickListener
import com.torvenix.pellanix.forum.dialog.BaseDialog
import com.torvenix.community.R
import com.torvenix.community.databinding.DialogCustomWebviewBinding

class CustomWebViewDialog(
    context: Context?, url: String
) : BaseDialog(context) {

    val binding = DialogCustomWebviewBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.BottomAnimStyle)
        }

        // The url goes to loadUrl unchecked, before show() is ever called.
        binding.webView.loadUrl(url)
        binding.dialogClose.setDebouncedClickListener {
            dismiss()
        }
        // The second close control repeats the same debounced dismiss, so either one closes the
        // dialog.
        binding.ivClose.setDebouncedClickListener {
            dismiss()
        }
    }

}
