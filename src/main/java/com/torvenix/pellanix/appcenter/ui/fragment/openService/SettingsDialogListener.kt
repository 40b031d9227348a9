/*
 * Reacts to clicks on the permission reminder dialog by opening this app's page in system
 * settings.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.openService

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import com.torvenix.pellanix.basecommons.view.dialog.BmCommonDialog

/**
 * Opens the app's system settings page when the confirm button (id 3) is clicked.
 */
class SettingsDialogListener(private val fragment: OpenServiceTodayFragment) :
    BmCommonDialog.ViewClickListener {

    override fun onViewClick(dialog: BmCommonDialog?, which: Int) {
        // Any other which value falls through with no action.
        if (which == 3) {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // For example, the package com.example.app gives package:com.example.app, which
            // selects this app's details page.
            intent.data = Uri.parse("package:" + fragment.context?.packageName)
            fragment.startActivity(intent)
        }
    }
}
