/*
 * Wraps the merge-card request in a cold flow: nothing is sent until a collector starts, and each
 * collection sends a fresh request.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun mergeCardFlow(params: Map<String, Any>): Flow<String?> = flow {
    val apiService = TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
    val response = apiService.mergeCard(params)
    emit(response.data())
}
