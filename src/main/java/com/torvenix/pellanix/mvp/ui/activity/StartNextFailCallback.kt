/*
 * Sets the go-main flag, reports FAIL, then starts a countdown of LoadingConstants.FAIL_COUNT_DOWN
 * without checking the binding.
 */
package com.torvenix.pellanix.mvp.ui.activity

import constants.LoadingConstants

internal class StartNextFailCallback(
    private val activity: LoadingActivity
) : () -> Unit {
    override fun invoke() {
        activity.setGoMain(true)
        activity.advReportStatic("FAIL")
        activity.startCountDownStatic(true, LoadingConstants.FAIL_COUNT_DOWN)
    }
}
