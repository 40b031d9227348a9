package com.torvenix.pellanix.sandbox.ui.activity

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.torvenix.pellanix.basecommons.base.activity.BmBaseActivity
import com.torvenix.pellanix.basecommons.view.dialog.BMDialogUtils
import java.util.WeakHashMap

/**
 * The progress dialog of the sandbox screens (the MOD start screen shows one while the reward ad
 * loads): a modal dialog with the message, one per activity.
 */
private val progressDialogs = WeakHashMap<Activity, AlertDialog>()

fun BmBaseActivity<*>.showProgressDialog(message: String?) {
    if (isFinishing) return
    progressDialogs.remove(this)?.dismiss()
    val dialog = BMDialogUtils.showProgressDialog(this, message).setCancelable(false).create()
    progressDialogs[this] = dialog
    dialog.show()
}

fun BmBaseActivity<*>.dismissProgressDialog() {
    progressDialogs.remove(this)?.dismiss()
}
