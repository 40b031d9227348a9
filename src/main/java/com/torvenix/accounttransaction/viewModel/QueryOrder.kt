/*
 * Queries the payment result for an order number and routes results and errors to their handlers.
 */
package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.catch

internal suspend fun queryOrder(model: BuyNowViewModel, payOrderNo: String?) {
    // A null order number returns without any query or feedback.
    if (payOrderNo == null) return
    model.buyNowRepo.queryPayResult(payOrderNo)
            .catch { QueryOrderErrorHandler(model).handle(it) }
            .collect(QueryOrderCollector(model))
}
