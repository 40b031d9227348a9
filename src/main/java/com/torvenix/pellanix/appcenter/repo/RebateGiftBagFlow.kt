/*
 * Fetches rebate gift codes in a cold flow, sending the request each time the flow is collected.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

/**
 * <pre>
 * desc    : 返利我的礼包
 * </pre>
 */
fun rebateGiftBagFlow(
    map: Map<String, Any>
) = flow {
    // Emits the data() value from the response; the map is passed unchanged as the request
    // parameters.
    emit(
        ApiDomainRetrofit
            .getInstance()
            .getApiService(AppCenterApi::class.java)
            .getRebateGiftCodes(map)
            .data()
    )
}
