/*
 * Shows a dialog as wide as the screen whose close, save-draft, not-preserved and cancel views all
 * report to one click listener supplied by the caller.
 */
package com.torvenix.pellanix.appcenter.ui.dialog

import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.forum.dialog.SyvimexAbsDialog

/**
 * 保存草稿箱弹窗
 */
class ShareAppDialog(context: Context, itemsOnClick: View.OnClickListener?) :
    SyvimexAbsDialog(context) {

    init {
        val view = View.inflate(context, R.layout.dialog_share_app, null)
        setContentView(view)
        // The width is set after setContentView, so the dialog spans the screen while its height
        // follows the content.
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
        val dialogClose = view.findViewById<View>(R.id.dialog_close)
        val llSaveDraft = view.findViewById<LinearLayout>(R.id.ll_save_draft)
        val tvNotPreserved = view.findViewById<TextView>(R.id.tv_not_preserved)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        // All four views share itemsOnClick, so the caller tells them apart by view id, and a null
        // listener leaves their taps unhandled.
        dialogClose.setOnClickListener(itemsOnClick)
        llSaveDraft.setOnClickListener(itemsOnClick)
        tvNotPreserved.setOnClickListener(itemsOnClick)
        tvCancel.setOnClickListener(itemsOnClick)

    }
}
