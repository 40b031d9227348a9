/*
 * Looks up a single order by its identifier string through the TaurusDomainRetrofit client and
 * emits the possibly null payment result once.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.PayResultBean
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun queryOrder(order: String): Flow<PayResultBean?> {
    return flow {
        // The request is sent lazily, on collection.
        val data = TaurusDomainRetrofit.getInstance1()
            .getApiService(AppCenterApi::class.java).queryOrder(order)
            .data()
        emit(data)
    }
}
