/*
 * Callback that receives the appointment result string and ignores it. It hands the captured
 * fragment, app record, subscription and item view to the fragment's new-app subscribe step.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.downframework.data.entity.AppInfo

internal class GrantedSubscribeCallback(
    private val fragment: HomeRecommendFragment,
    private val newAppAppInfo: AppInfo,
    private val newAppSubscription: NewAppSubscription,
    private val newAppItemV: BmRecommendAppItemV,
) : (String?) -> Unit {

    /**
     * Runs for each value the observer receives, so every emission repeats the subscribe step.
     */
    override fun invoke(t: String?) {
        HomeRecommendFragment.subscribeNewApp(
            fragment,
            newAppAppInfo,
            newAppSubscription,
            newAppItemV
        )
    }
}
