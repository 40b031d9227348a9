/*
 * Ignores the string it receives and passes the captured fragment, app record, subscription and
 * item view to the fragment's new-app subscribe step. This is the same call SubscribeCallbackFirst
 * makes.
 */
package com.torvenix.pellanix.appcenter.ui.fragment.home

import com.torvenix.pellanix.appcenter.ui.view.homepage.item.BmRecommendAppItemV
import com.torvenix.pellanix.basecommons.bean.NewAppSubscription
import com.torvenix.downframework.data.entity.AppInfo

internal class SubscribeCallbackSecond(
    private val fragment: HomeRecommendFragment,
    private val appInfo: AppInfo,
    private val newAppSubscription: NewAppSubscription,
    private val itemV: BmRecommendAppItemV,
) : (String?) -> Unit {

    override fun invoke(t: String?) {
        HomeRecommendFragment.subscribeNewApp(fragment, appInfo, newAppSubscription, itemV)
    }
}
