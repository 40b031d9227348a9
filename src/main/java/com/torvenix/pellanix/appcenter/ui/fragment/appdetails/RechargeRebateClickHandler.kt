/*
 * A click handler for a recharge rebate entry. When the rebate is in state 1, it opens a web page
 * for the rebate activity and asks for a result under request code 1001.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.appdetails

import android.os.Bundle
import android.view.View
import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity
import com.torvenix.pellanix.basecommons.utils.ARouterUtils
import com.torvenix.resource.Provider

class RechargeRebateClickHandler(
    private val rebateDetails: RebateDetailsEntity,
    private val fragment: AppDetailsTailFragment
) : (View) -> Unit {

    override fun invoke(it: View) {
        // A click on a rebate in any other state does nothing.
        if (rebateDetails.state == 1) {
            ARouterUtils.navigateForResult(
                fragment,
                Bundle().apply {
                    // The configured SYVIMEX_H5_DOMAIN value is joined straight to the path, so it
                    // must end with a slash; gameActivityId fills the activityId query value.
                    putString(
                        "url",
                        "${Provider.getValue("SYVIMEX_H5_DOMAIN")}syvimex-h5/sdk-node/selfrebate/newRebate?activityId=${rebateDetails.gameActivityId}"
                    )
                },
                1001,
                "com.torvenix.pellanix.mvp.ui.activity.BmWebViewActivity"
            )
        }
    }
}
