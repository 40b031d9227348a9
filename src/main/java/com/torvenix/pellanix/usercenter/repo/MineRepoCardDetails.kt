package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.data.cashflow.BmCardBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Wraps the card-details request in a cold flow that emits one possibly null result each time it
 * is collected.
 */
fun cardDetails(params: Map<String, Any>): Flow<BmCardBean?> = flow {

    val apiService =
        TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)

    // Any exception from this call is not caught here and reaches the collector.
    val result = apiService.getBmbCardDetails(params)

    emit(result.data())
}
