package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.data.cashflow.CardWrapBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Fetches the full card list as a cold flow, running the request again on every collection and
 * emitting one possibly null wrapper.
 */
fun cardVoucher(params: Map<String, Any>): Flow<CardWrapBean?> = flow {

    val apiService =
        TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)

    val result = apiService.getAllCardList(params)

    // Emits once, then the flow completes.
    emit(result.data())
}
