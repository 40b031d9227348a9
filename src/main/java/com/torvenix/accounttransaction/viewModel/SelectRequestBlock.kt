/*
 * Flow body for transaction details that emits nothing and always throws, so collecting it always
 * ends in an exception.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.accounttransaction.bean.TransactionDetailsBean
import kotlinx.coroutines.flow.FlowCollector

class SelectRequestBlock : suspend (FlowCollector<TransactionDetailsBean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TransactionDetailsBean>) {
        throw Exception()
    }

}
