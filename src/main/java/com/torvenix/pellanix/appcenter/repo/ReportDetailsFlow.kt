/*
 * Wraps the AppCenterApi getReportDetails call in a cold Flow that emits a single
 * ReportDetailsInfo, possibly null, each time it is collected.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun reportDetailsFlow(map: Map<String, Any>): Flow<ReportDetailsInfo?> = flow {
    val appcenterapi = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    // Nothing here catches errors, so any exception from the call reaches the collector instead of
    // an emitted value.
    emit(appcenterapi.getReportDetails(map).data())
}
