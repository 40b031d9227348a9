package com.torvenix.pellanix.appcenter.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.Window
import android.widget.TextView
import com.torvenix.pellanix.appcenter.R

/**
 * Asks before a game is removed from a "my games" list; [onConfirm] runs on the confirm button,
 * the cancel button only closes the dialog.
 */
class AppRemoveDialog(context: Context?, private val onConfirm: () -> Unit) : Dialog(context!!) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_app_remove)
        findViewById<TextView>(R.id.tv_app_remove_cancel).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_app_remove_confirm).setOnClickListener {
            dismiss()
            onConfirm()
        }
    }
}
