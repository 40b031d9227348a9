/*
 * Receives the result of the calendar permission request made while subscribing. When permission
 * is granted, it builds the same subscription request as the toggle action and reads the header
 * visibility that was stored on the activity before the request. When permission is denied, it
 * shows a dialog that leads to the authorization settings. Both paths return early if the activity
 * guard reports the activity unavailable.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.appcenter.R
import rk.PermissionCallback
import ro.ActivityGuard
import ro.ParamsBuilder
import vo.DialogHelper

class SubscriptionPermissionCallback(
    private val activity: BmAppDetailActivity,
    private val includeAppointed: Boolean,
) : PermissionCallback {

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (ActivityGuard.isUnavailable(activity)) return
        val params = ParamsBuilder.build(activity)
        params["appId"] = activity.appId.toString()
        // Type 1 is always sent. For example, includeAppointed and appointed both true with the
        // header visible gives 1,3,4.
        val types = StringBuffer("1")
        if (includeAppointed && activity.appointed) types.append(",3")
        // This reads the flag that SubscriptionToggleAction stored before it asked for
        // permissions.
        if (activity.headerVisible) types.append(",4")
        params["subscriptionTypes"] = types.toString()
        activity.viewModel?.updateSubscriptions(params)
    }

    override fun onDenied(permissions: MutableList<String>, never: Boolean) {
        if (ActivityGuard.isUnavailable(activity)) return
        // Explain the refusal and offer to open the authorization settings
        DialogHelper.showPermissionDialog(
            activity,
            activity.getString(R.string.permission_refusal_reminder),
            activity.getString(R.string.permission_tips_content),
            activity.getString(R.string.cancel),
            activity.getString(R.string.go_to_authorize),
            GoToAuthorizeClick(activity),
        ).show()
    }
}
