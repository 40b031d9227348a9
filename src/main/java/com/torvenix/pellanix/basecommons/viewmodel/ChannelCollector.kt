/*
 * Forwards each emitted channel result, null included, to the view model's channelLiveData.
 */
package com.torvenix.pellanix.basecommons.viewmodel

import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.FlowCollector

/**
 * 接收请求到的渠道数据
 */
class ChannelCollector(private val viewModel: ThirdPartyPaymentVM) : FlowCollector<JokePayChannelBean?> {
    override suspend fun emit(value: JokePayChannelBean?) {
        // postValue allows emitting from a background thread.
        viewModel.channelLiveData.postValue(value)
    }
}
