/*
 * Dialog callback for one package. On the confirming button it records a tracking event naming the
 * package as deleted and asks the fragment to remove that item.
 */
package com.torvenix.pellanix.sandbox.ui.fragment

import android.content.Context

import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import com.solrotro.virtualbox_core.bean.PackageAppData

import com.torvenix.pellanix.basecommons.utils.TrackUtils

class UninstallApkListener(
    private val context: Context,
    private val fragment: SandboxHomeFragment,
    private val data: PackageAppData
) : BmCommonDialog.OnDialogClickListener {

    override fun onViewClick(alertDialogCommon: BmCommonDialog?, sum: Int) {
        // Only button code 3 acts; any other value from the dialog is ignored.
        if (sum == 3) {
            TrackUtils.onEvent(context, fragment.getClassName(), "${data.name}被删除")
            fragment.removeItem(data)
        }
    }
}
