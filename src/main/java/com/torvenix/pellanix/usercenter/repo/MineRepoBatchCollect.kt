/*
 * Collects several games in one request through a cold flow, emitting only the response's data
 * string, which may be null.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 批量收藏
 */
fun batchCollect(params: Map<String, String>): Flow<String?> = flow {
    val apiService = ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
    val baseResponse = apiService.collectionGame(params)
    emit(baseResponse.data())
}
