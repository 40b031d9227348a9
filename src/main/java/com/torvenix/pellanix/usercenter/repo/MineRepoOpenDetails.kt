/*
 * Wraps the VIP open-day-count request in a cold flow that emits one OpenDetails, or null, per
 * collection.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.OpenDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun openDetailsFlow(params: Map<String, Any>): Flow<OpenDetails?> = flow {
    val apiService = TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
    // An exception here reaches the collector and nothing is emitted.
    val response = apiService.getVipOpenDayCount(params)
    emit(response.data())
}
