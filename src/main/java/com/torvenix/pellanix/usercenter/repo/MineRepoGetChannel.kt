/*
 * Fetches the pay channel list as a cold Flow: the request runs only when the flow is collected,
 * runs again on each collection, and emits the response as returned.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MineRepo.getChannel(params: Map<String, String>) :Flow<JokePayChannelBean?> = flow {
    emit(
        TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java).getPayChannelList(params)
    )
}
