/*
 * Dialog click listener that asks PermissionHelper for installed-apps access, passing two empty
 * lambdas, so the outcome is not observed here.
 */
package com.torvenix.pellanix.webmodule.utils

import android.app.Activity
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog
import permission.PermissionHelper

class ShowPermissionViewClickListener(private val activity: Activity) : BmCommonDialog.ViewClickListener {
    override fun onViewClick(dialog: BmCommonDialog?, viewId: Int) {
        if (viewId == 3) {
            // Exceptions are printed, not rethrown.
            try {
                PermissionHelper
                    .requestInstalledApps(activity, { }, { })
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
