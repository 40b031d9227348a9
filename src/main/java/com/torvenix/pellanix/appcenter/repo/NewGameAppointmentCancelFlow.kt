/*
 * Runs the cancel-subscription request for a new game in a cold flow, once per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

/**
 * <pre>
 * 取消预约
 * <pre/>
 */
fun newGameAppointmentCancelFlow(
    map: Map<String, Any>
) = flow {
    // Emits only the data() result; any exception from the call propagates to the collector.
    emit(
        ApiDomainRetrofit
            .getInstance()
            .getApiService(AppCenterApi::class.java)
            .cancelSubscribeNewGame(map)
            .data()
    )
}
