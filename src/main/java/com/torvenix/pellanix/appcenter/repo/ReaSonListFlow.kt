/*
 * Fetches the report reason list for the given parameters and emits it, possibly null, once from a
 * cold flow.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun reaSonList(map: Map<String, Any>): Flow<MutableList<ReportReasonEntity>?> {
    return flow {
        // Collecting the flow again repeats the request.
        val reaSonList = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
            .reaSonList(map).data()
        emit(reaSonList)
    }
}
