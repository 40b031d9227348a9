/*
 * Sends one batch visit report through TaurusDomainRetrofit's service and emits the response's
 * data() once each time the cold flow is collected.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun batchVisitReportFlow(map: Map<String, Any>): Flow<String?> = flow {
    val apiService =
        TaurusDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    emit(apiService.batchVisitReport(map).data())
}
