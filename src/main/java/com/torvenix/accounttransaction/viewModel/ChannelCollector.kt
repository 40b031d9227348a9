/*
 * Publishes each received payment-channel bean's content list, copied to a mutable list, to the
 * view model's channel LiveData.
 */
package com.torvenix.accounttransaction.viewModel

import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.FlowCollector

private class ChannelCollector(
    private val model: BuyNowViewModel
) : FlowCollector<JokePayChannelBean?> {

    override suspend fun emit(value: JokePayChannelBean?) {
        // A null bean or null content posts null.
        model.channelListLiveData.postValue(value?.content?.toMutableList())
    }
}
