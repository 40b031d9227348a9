/*
 * Sends a praiseTopicComment request when collected and emits the nullable string from its data(),
 * once per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun specialPraiseFlow(map: Map<String,Any>):Flow<String?> = flow {
    val appcenterapi= ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    // If the call throws, nothing is emitted and the error goes to the collector.
    emit(appcenterapi.praiseTopicComment(map).data())
}
