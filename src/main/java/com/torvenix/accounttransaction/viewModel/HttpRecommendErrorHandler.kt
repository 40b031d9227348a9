/*
 * Sends a failure from the recommendation flow to the view model's shared handlerError instead of
 * emitting any fallback value downstream.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.GoodsRecommendBean
import kotlinx.coroutines.flow.FlowCollector

class HttpRecommendErrorHandler(private val viewModel: CommodityDetailsViewModel) :
    FlowErrorHandler<GoodsRecommendBean?> {
    override suspend fun invoke(
        collector: FlowCollector<GoodsRecommendBean?>,
        throwable: Throwable
    ) {
        viewModel.handlerError(throwable)
    }
}
