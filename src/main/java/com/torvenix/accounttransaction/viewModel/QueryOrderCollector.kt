/*
 * Posts each payment result from the query flow to queryOrderInfo, including null values.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.pellanix.basecommons.bean.PayResultBean
import kotlinx.coroutines.flow.FlowCollector

class QueryOrderCollector(private val model: BuyNowViewModel) : FlowCollector<PayResultBean?> {
    override suspend fun emit(value: PayResultBean?) {
        publishPayResult(value)
    }

    private fun publishPayResult(value: PayResultBean?) {
        // postValue works off the main thread, but values posted quickly may coalesce, so
        // observers see only the latest.
        model.queryOrderInfo.postValue(value)
    }
}
