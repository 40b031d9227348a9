/*
 * Fetches the channel configuration as a cold single-value Flow and emits the raw response without
 * a data() call; collecting twice sends two requests.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.data.cashflow.PayAisleInfoBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MineRepo.getPayChannelSwitch(params: Map<String, String>) : Flow<PayAisleInfoBean> = flow {
    emit(
        TaurusDomainRetrofit.getInstance1()
                .getApiService(UserCenterApi2::class.java)
                .getChannelConfiguration(params)
    )
}
