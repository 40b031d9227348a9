package com.torvenix.pellanix.appcenter.repo

import app.api3.PayApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<JokePayChannelBean?>.getChannel(params: Map<String, String>) {
    // Built from TaurusDomainRetrofit.getInstance1(), not ApiDomainRetrofit; params must be String
    // values, unlike the other calls.
    val apiService = TaurusDomainRetrofit.getInstance1().getApiService(PayApi::class.java)
    // The pay channel call returns the bean directly, not wrapped in an ApiResponse
    emit(apiService.getPayChannelList(params))
}
