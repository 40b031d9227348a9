/*
 * Handles the surprise-coupon result. With data, it shows the coupon dialog, wired with a claim
 * action and a pop-up report action. With null, it sends the pop-up report at once.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import app.config.AppConfig
import com.torvenix.pellanix.appcenter.data.bean.appdetails.SurpriseEntity
import com.torvenix.pellanix.appcenter.ui.dialog.SurpriseCouponsDialog
import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.basecommons.utils.PublicParams

class SurpriseEntityObserver(
    private val vm: AppDetailVM,
    private val activity: BmAppDetailActivity
) : (SurpriseEntity?) -> Unit {

    override fun invoke(data: SurpriseEntity?) {
        if (data != null) {
            SurpriseCouponsDialog(
                activity,
                data,
                SurpriseClaimAction(vm, activity),
                PopUpReportAction(activity)
            ).show()
        } else {
            // Repeats PopUpReportAction's parameters and send inline. Any change to the report
            // fields must be made in both places. The report goes through activity.getDetailVM(),
            // not the vm held here.
            val params = PublicParams.getParams(activity)
            params["positionCode"] = AppConfig.APP_DETAIL_POP_UP_KEY
            params["type"] = AppConfig.retryCount.toString()
            params["appId"] = activity.getAppId().orEmpty()
            activity.getDetailVM()?.sendReport(params)
        }
    }
}
