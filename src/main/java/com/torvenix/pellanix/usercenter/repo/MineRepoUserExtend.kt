/*
 * Fetches user extension data for the given params through a cold flow that emits one nullable
 * SyvimexPeas per collection; userExtendMoreFlow does the same without params.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun userExtendFlow(params: Map<String, Any>): Flow<SyvimexPeas?> = flow {
    val apiService = TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
    val response = apiService.getUserExtend(params)
    emit(response.data())
}
