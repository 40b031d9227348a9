/*
 * Turns the module user-auth response into a buy-now check by choosing which real-name and adult
 * status values reach checkAndBuyNow for the given view.
 */
package com.torvenix.accounttransaction.viewModel

import android.text.TextUtils
import android.view.View
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import kotlinx.coroutines.flow.FlowCollector

class ModuleAuthCollector(
    private val viewModel: CommodityDetailsViewModel,
    private val view: View
) :
    FlowCollector<ModuleUserAuthenBean?> {
    override suspend fun emit(value: ModuleUserAuthenBean?) {
        // Server-side status is used only when the real-name switch is on; otherwise fall back to cached values
        value?.takeIf { TextUtils.equals("on", value.realNameSwitch) }?.let {
            // For example, realNameSwitch "on" passes the server's status and adultStatus; a null
            // response or any other switch value, including "On", uses the cached values.
            viewModel.checkAndBuyNow(
                view,
                it.status,
                it.adultStatus
            )
        } ?: viewModel.checkAndBuyNow(
            view,
            SystemUserCache.commonRealNameStatus,
            SystemUserCache.commonAdultStatus
        )
    }
}
