/*
 * Error handler for the commodity status flow, matching a flow catch block's shape: it hands the
 * throwable to the view model, then clears its loading flag.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo
import kotlinx.coroutines.flow.FlowCollector

class RequestGoodStatusErrorHandler(private val model: TransactionDetailViewModel) :
    suspend (FlowCollector<TradingCommodityInfo>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TradingCommodityInfo>, e: Throwable) {
        model.handlerError(e)
        model.loadingStatus().value = false
    }
}
