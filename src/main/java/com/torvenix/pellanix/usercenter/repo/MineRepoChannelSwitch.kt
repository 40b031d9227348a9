package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.data.cashflow.ChannelBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Requests the channel list as a cold flow that emits one nullable mutable list per collection.
 */
fun channelSwitch(params: Map<String, Any>): Flow<MutableList<ChannelBean>?> = flow {

    val apiService =
        TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)

    // Errors thrown by this call are not caught and reach the collector.
    val result = apiService.getChannelList(params)

    emit(result.data())
}
