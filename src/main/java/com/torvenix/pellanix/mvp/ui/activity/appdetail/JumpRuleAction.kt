/*
 * Opens the target in the info's jump rule, then reports the jump to the view model with type 2
 * and the info id as the target.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.basecommons.bean.CommonActivityInfo
import ro.Navigator
import ro.ParamsBuilder

class JumpRuleAction(
    private val activity: BmAppDetailActivity,
    private val info: CommonActivityInfo,
) : () -> Unit {

    override fun invoke() {
        Navigator.open(activity, info.jumpRule, null)
        val params = ParamsBuilder.build(activity)
        params["type"] = 2
        params["targetId"] = info.id
        // If the view model is null, nothing is reported, but navigation has already happened.
        activity.viewModel?.recordJump(params)
    }
}
