/*
 * Fetches rebate props info in a cold flow, once per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

/**
 * <pre>
 * desc    : 返利--未读
 * </pre>
 */
fun rebateUnreadInfoFlow(
    map: Map<String, Any>
) = flow {
    // Emits only the data() result of the response; a failing call ends the flow with that
    // exception.
    emit(
        ApiDomainRetrofit
            .getInstance()
            .getApiService(AppCenterApi::class.java)
            .getRebatePropsInfo(map)
            .data()
    )
}
