/*
 * Clears a function badge through a cold flow that emits the response data once per collection.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun redPointCancelFlow(params: Map<String, String>): Flow<String?> = flow {
    // Built from ApiDomainRetrofit, not TaurusDomainRetrofit as the other flows here.
    val apiService = ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
    val response = apiService.cancelFunctionBadge(params)
    emit(response.data())
}
