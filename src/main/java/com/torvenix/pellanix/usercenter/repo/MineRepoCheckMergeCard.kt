package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.cashflow.CheckMergeCardBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Runs the merge-card check as a cold flow; each collection sends one request and emits its
 * nullable payload.
 */
fun checkMergeCard(params: Map<String, Any>): Flow<CheckMergeCardBean?> = flow {

    val apiService =
        TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)

    // The params map goes to the request unchanged, with no checks in this function.
    val result = apiService.checkMergeCard(params)

    emit(result.data())
}
