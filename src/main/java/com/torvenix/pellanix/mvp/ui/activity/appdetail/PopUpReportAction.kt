/*
 * Sends a pop-up report built from the shared public params.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import app.config.AppConfig
import com.torvenix.pellanix.basecommons.utils.PublicParams

class PopUpReportAction(
    private val activity: BmAppDetailActivity
) : () -> Unit {

    override fun invoke() {
        val params = PublicParams.getParams(activity)
        params["positionCode"] = AppConfig.APP_DETAIL_POP_UP_KEY
        params["type"] = AppConfig.retryCount.toString()
        // A null app id is sent as an empty string.
        params["appId"] = activity.getAppId().orEmpty()
        // Nothing is sent when getDetailVM returns null.
        activity.getDetailVM()?.sendReport(params)
    }
}
