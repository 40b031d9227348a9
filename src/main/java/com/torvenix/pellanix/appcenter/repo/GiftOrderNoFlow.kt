/*
 * Wraps the gift order creation request in a cold flow, so the call runs again on every
 * collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

/**
 * <pre>
 * desc    : 礼包包支付
 * </pre>
 */
fun giftOrderNoFlow(
    map: Map<String, Any>
) = flow {
    // Emits the raw response; unlike the sibling flows, it does not unwrap it with data().
    emit(
        ApiDomainRetrofit
            .getInstance1()
            .getApiService(AppCenterApi::class.java)
            .createGiftOrder(map)
    )
}
