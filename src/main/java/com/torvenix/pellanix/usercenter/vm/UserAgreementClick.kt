/*
 * Handles a click by recording a tracking event, then opening the user agreement page in a web
 * view activity, passing its URL and title in a Bundle.
 */
package com.torvenix.pellanix.usercenter.vm

import android.os.Bundle
import android.view.View

import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.pellanix.basecommons.utils.AboutLinks
import com.torvenix.pellanix.basecommons.utils.TrackUtils
import com.torvenix.pellanix.usercenter.R

class UserAgreementClick(private val view: View) : Function1<View, Unit> {
    /**
     * The clicked view passed in is unused; every context comes from the view given at
     * construction.
     */
    override fun invoke(it: View) {
        TrackUtils.onEvent(view.context, "用户登录页面", "用户协议")
        val bundle = Bundle()
        bundle.putString("url", AboutLinks.userAgreementUrl(view.context))
        bundle.putString("title", view.context.getString(R.string.about_user))
        ARouterUtils.navigate(bundle, "com.torvenix.pellanix.ui.activity.NativeWebViewActivity", view.context)
    }
}
