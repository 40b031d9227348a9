/*
 * Sends the map to the userReport call and emits that call's String data, which may be null.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun userReport(map: Map<String, Any>):Flow<String?>{
    return flow {
        // The request runs again on each collection.
        emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
            .userReport(map).data()
        )
    }
}
