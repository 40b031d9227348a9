/*
 * Logs a failed module user-auth request and still runs the buy-now check with the cached
 * real-name and adult status.
 */
package com.torvenix.accounttransaction.viewModel

import android.view.View
import com.torvenix.pellanix.download.utils.SystemUserCache
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean
import kotlinx.coroutines.flow.FlowCollector

class ModuleAuthErrorHandler(
    private val viewModel: CommodityDetailsViewModel,
    private val view: View
) :
    FlowErrorHandler<ModuleUserAuthenBean?> {
    override suspend fun invoke(
        collector: FlowCollector<ModuleUserAuthenBean?>,
        throwable: Throwable
    ) {
        throwable.printStackTrace()
        // The same values as the collector's fallback, so a failure and a switched-off response
        // reach the same check.
        viewModel.checkAndBuyNow(
            view,
            SystemUserCache.commonRealNameStatus,
            SystemUserCache.commonAdultStatus
        )
    }
}
