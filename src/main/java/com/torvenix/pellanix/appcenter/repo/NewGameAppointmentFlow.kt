/*
 * Runs the new game subscription request in a cold flow, once per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

/**
 * <pre>
 * 预约
 * </pre>
 */
fun newGameAppointmentFlow(
    map: Map<String, Any>
) = flow {
    // Emits the data() result; the call is a suspending step inside the flow, so errors reach the
    // collector.
    emit(
        ApiDomainRetrofit
            .getInstance()
            .getApiService(AppCenterApi::class.java)
            .subscribeNewGame(map)
            .data()
    )
}
