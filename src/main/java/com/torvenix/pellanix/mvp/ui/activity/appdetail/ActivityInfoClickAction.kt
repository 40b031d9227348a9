/*
 * Opens the jump rule of an activity entry from the app detail page, then reports the click with
 * type 2 and the entry's id as targetId.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.basecommons.bean.CommonActivityInfo
import com.torvenix.pellanix.basecommons.utils.PageJumpUtil
import com.torvenix.pellanix.basecommons.utils.PublicParams
import kotlin.jvm.functions.Function0

private class ActivityInfoClickAction(
    private val activity: BmAppDetailActivity,
    private val it: CommonActivityInfo
) : Function0<Unit> {
    override fun invoke() {
        PageJumpUtil.jump(activity, it.jumpRule, null)
        val params = PublicParams.create(activity)
        params["type"] = 2
        params["targetId"] = it.id
        // When the activity has no view model, the click is not reported, but the jump has already
        // happened.
        activity.appDetailViewModel?.reportClick(params)
    }
}
