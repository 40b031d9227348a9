/*
 * When the dialog reports a click at position 3, opens the system app details settings screen for
 * this app.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

class AppSettingsDialogListener(private val fragment: AppDetailsTailFragment) : BmCommonDialog.ViewClickListener {

    override fun onViewClick(customDialog: BmCommonDialog?, position: Int) {
        // Clicks at any other position do nothing here.
        if (3 == position) {
            fragment.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // The package: URI points the settings screen at the package of the fragment's
                    // own context.
                    data = Uri.parse("package:${fragment.context?.packageName}")
                }
            )
        }
    }
}
