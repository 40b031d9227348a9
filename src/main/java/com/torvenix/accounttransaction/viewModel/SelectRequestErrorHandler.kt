/*
 * Error handler for the transaction details flow that clears the view model's loading flag before
 * passing on the throwable, the reverse of the status handler's order.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import kotlinx.coroutines.flow.FlowCollector

class SelectRequestErrorHandler(private val model: TransactionDetailViewModel) :
    suspend (FlowCollector<TransactionDetailsBean>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TransactionDetailsBean>, e: Throwable) {
        model.loadingStatus().value = false
        model.handlerError(e)
    }


}
