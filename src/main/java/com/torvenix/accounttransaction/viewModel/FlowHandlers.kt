package com.torvenix.accounttransaction.viewModel

import kotlinx.coroutines.flow.FlowCollector

/** A flow's body as a class (the request that emits into the flow's collector). */
fun interface FlowFetcher<T> {
    suspend fun invoke(collector: FlowCollector<T>)
}

/** A flow's catch handler as a class: the flow's collector and the error. */
fun interface FlowErrorHandler<T> {
    suspend fun invoke(collector: FlowCollector<T>, throwable: Throwable)
}
