/*
 * Logs a failed channel request and posts null as its channel result.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 处理请求渠道的异常
 */
class ChannelErrorHandler(private val viewModel: ThirdPartyPaymentVM) {
    suspend fun invoke(collector: FlowCollector<JokePayChannelBean?>, cause: Throwable) {
        cause.printStackTrace()
        // To observers this looks the same as a null emission from ChannelCollector.
        viewModel.channelLiveData.postValue(null)
    }
}
