/*
 * Stores the header visibility on the activity and sends a subscription update with the app id and
 * a comma-separated list of types. If the calendar permissions are missing, it requests them
 * instead and lets SubscriptionPermissionCallback send the update.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import rk.PermissionRequest
import ro.ParamsBuilder
import ro.PermissionChecker

class SubscriptionToggleAction(
    private val activity: BmAppDetailActivity,
) : (Boolean, Boolean) -> Unit {

    override fun invoke(p1: Boolean, p2: Boolean) {
        applySubscription(p1, p2)
    }

    fun applySubscription(includeAppointed: Boolean, visible: Boolean) {
        // This is set before the permission check so the callback can read it after the request.
        activity.headerVisible = visible
        if (PermissionChecker.hasPermission(activity)) {
            val params = ParamsBuilder.build(activity)
            params["appId"] = activity.appId.toString()
            // Type 3 needs both the argument and the activity's appointed flag. For example,
            // includeAppointed false with visible true gives 1,4.
            val types = StringBuffer("1")
            if (includeAppointed && activity.appointed) types.append(",3")
            if (visible) types.append(",4")
            params["subscriptionTypes"] = types.toString()
            activity.viewModel?.updateSubscriptions(params)
        } else {
            // Request the permissions first; the callback submits the subscription once granted
            val callback = SubscriptionPermissionCallback(activity, includeAppointed)
            PermissionRequest(activity)
                .request(*BmAppDetailActivity.calendarPermissions)
                .callback(callback)
        }
    }
}
