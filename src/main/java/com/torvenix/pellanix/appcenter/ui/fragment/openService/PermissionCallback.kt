/*
 * Handles the outcome of a permission request for OpenServiceTodayFragment. Any result is passed
 * to the fragment's onPermissionsGranted. A denial shows a two-button reminder dialog, whose
 * clicks SettingsDialogListener handles.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.openService

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import permissionkit.PermissionListener

class PermissionCallback(private val fragment: OpenServiceTodayFragment) :
    PermissionListener {
    override fun onResult(permissions: List<String>, allGranted: Boolean) {
        // allGranted is not checked, so every grant goes to the same handler.
        OpenServiceTodayFragment.onPermissionsGranted(fragment)
    }

    override fun onDenied(permissions: List<String>, permanentlyDenied: Boolean) {
        // The dialog is skipped when the context is destroyed. permanentlyDenied is not checked,
        // so every denial shows the same dialog.
        if (!ActivityUtils.isDestroyed(fragment.context)) {
            fragment.context?.let {
                BmDialogs.showTwoButtonDialog(it,
                    fragment.getString(R.string.permission_refusal_reminder),
                    fragment.getString(R.string.game_open_service_permissions_tips),
                    fragment.getString(R.string.cancel_authorization),
                    fragment.getString(R.string.go_to_authorize),
                    SettingsDialogListener(fragment)
                ).show()
            }
        }
    }
}
