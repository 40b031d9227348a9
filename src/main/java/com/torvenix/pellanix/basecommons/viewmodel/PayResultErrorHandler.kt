/*
 * Handles an exception from the order query by logging it and posting a server-error message.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import com.torvenix.pellanix.basecommons.bean.PayResultBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理查询订单的异常
 */
class PayResultErrorHandler(private val viewModel: ThirdPartyPaymentVM) {
    suspend fun invoke(collector: FlowCollector<PayResultBean?>, cause: Throwable) {
        cause.printStackTrace()
        // This text differs from PayResultCollector's ordinary failure text.
        viewModel.payFailMessage.postValue("服务器异常")
    }
}
