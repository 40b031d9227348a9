/*
 * Shows an image in a full-width dialog that leaves the screen behind it undimmed and closes
 * itself 2.5 seconds after it appears.
 */
package com.torvenix.pellanix.appcenter.ui.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.torvenix.pellanix.appcenter.databinding.DialogCommentIlluminateBinding
import com.torvenix.pellanix.basecommons.utils.ImageLoader
import com.torvenix.pellanix.forum.dialog.BaseDialog

class CommentIlluminateDialog(resourceId: Int, context: Context?,) : BaseDialog(context) {

    val binding: DialogCommentIlluminateBinding =
        DialogCommentIlluminateBinding.inflate(LayoutInflater.from(context),null,false)

    init {
        setContentView(binding.root)
        // 使Dialog背景不变暗
        window?.setDimAmount(0f)
        // 设置宽度为屏宽、高度为包裹内容
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        ImageLoader.loadImage(context,resourceId,binding.n)
        setOnShowListener { handleShow() }
    }

    private fun handleShow() {
        // The delay is scheduled on the Looper of the thread that shows the dialog. If that thread
        // has no Looper, no dismissal is scheduled and the dialog stays open until something else
        // closes it.
        Handler(Looper.myLooper()?:return).postDelayed(
            { dismissDelayed() },
            2500
        )
    }

    private fun dismissDelayed() {
        dismiss()
    }
}
