/*
 * Handles the outcome of the permission request made before subscribing to a new app. On a result,
 * it reads the pending app record, subscription and item view from the fragment and posts an
 * appointment request through the subscription view model. It observes the reply with
 * GrantedSubscribeCallback. On denial, it offers a two-button dialog whose confirm button opens
 * the app's settings page through AppSettingsDialogListener.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import com.torvenix.pellanix.appcenter.R
import com.torvenix.pellanix.basecommons.utils.ActivityUtils
import com.torvenix.pellanix.basecommons.utils.BmLog
import com.torvenix.pellanix.basecommons.utils.PublicParams
import com.torvenix.pellanix.basecommons.view.dialog.BmDialogs
import app.config.AppConfig
import permissionkit.PermissionListener

class HomeRecommendPermissionCallback(private val fragment: HomeRecommendFragment) :
    PermissionListener {


    /**
     * allGranted is not checked, so any result, even a partial grant, goes on to the appointment.
     */
    override fun onResult(permissions: List<String>, allGranted: Boolean) {
        BmLog.logger.d("HomeRecommend", "onPermissionsGranted")
        val info = HomeRecommendFragment.getNewAppInfo(fragment)
        val subscription = HomeRecommendFragment.getNewAppSubscription(fragment)
        val appItemView = HomeRecommendFragment.getNewAppItemV(fragment)
        // Skips silently when the context is destroyed or any of the three pending values is null.
        if (!ActivityUtils.isDestroyed(fragment.context) && null != info && null != subscription && null != appItemView) {
            //公共参数
            val params = PublicParams.helper.getPublicParams(fragment.context)
            // The request carries the app id and the configured layout style on top of the shared
            // public parameters.
            params["appId"] = info.appid.toString()
            params["subscriptionTypes"] = AppConfig.layoutStyle.toString()
            val pubSubData =
                HomeRecommendFragment.getSubscriptionVM(fragment).makeAppointment(params)
            // Observing with viewLifecycleOwner removes the observer when the fragment's view is
            // destroyed.
            pubSubData.observe(
                fragment.viewLifecycleOwner,
                FunctionObserver(
                    GrantedSubscribeCallback(
                        fragment,
                        info,
                        subscription,
                        appItemView
                    )
                )
            )
        }
    }

    /**
     * doNotAskAgain is not consulted, so every denial offers the same settings dialog.
     */
    override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
        if (!ActivityUtils.isDestroyed(fragment.context)) {
            fragment.context?.let {
                BmDialogs.showTwoButtonDialog(
                    it,
                    fragment.getString(R.string.permission_refusal_reminder),
                    fragment.getString(R.string.permission_tips_content),
                    fragment.getString(R.string.cancel),
                    fragment.getString(R.string.go_to_authorize),
                    AppSettingsDialogListener(fragment)
                ).show()
            }
        }
    }
}
