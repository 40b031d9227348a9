/*
 * Reloads the app detail through the view model, passing the activity's appId converted to a long
 * by CommonUtils.parseLongOrDefault, with 0 as the default.
 */
package com.torvenix.pellanix.mvp.ui.activity.appdetail

import com.torvenix.pellanix.appcenter.vm.appdetails.AppDetailVM
import com.torvenix.pellanix.download.utils.CommonUtils
import kotlin.jvm.functions.Function0

private class AppDetailRefreshAction(
    private val vm: AppDetailVM,
    private val activity: BmAppDetailActivity
) : Function0<Unit> {
    override fun invoke() {
        vm.loadAppDetail(CommonUtils.parseLongOrDefault(activity.appId, 0L))
    }
}
