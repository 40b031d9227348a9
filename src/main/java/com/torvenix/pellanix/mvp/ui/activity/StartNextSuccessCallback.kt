/*
 * Sets the go-main flag, reports SUCCESS, swaps which views are visible, then starts a countdown
 * of LoadingConstants.SUCCESS_COUNT_DOWN.
 */
package com.torvenix.pellanix.mvp.ui.activity

import android.view.View
import constants.LoadingConstants

internal class StartNextSuccessCallback(
    private val activity: LoadingActivity
) : () -> Unit {
    override fun invoke() {
        activity.setGoMain(true)
        activity.advReportStatic("SUCCESS")
        // Each view is nullable, so only the views that exist change: the ad and countdown views
        // show, while the splash and every skip control hide.
        activity.getBinding()?.let {
            it.splashView?.visibility = View.GONE
            it.adView?.visibility = View.VISIBLE
            it.textSkipView?.visibility = View.GONE
            it.imageSkipView?.visibility = View.GONE
            it.progressSkipView?.visibility = View.GONE
            it.countDownView?.visibility = View.VISIBLE
        }
        // 无论绑定是否存在都开始倒计时
        activity.startCountDownStatic(true, LoadingConstants.SUCCESS_COUNT_DOWN)
    }
}
