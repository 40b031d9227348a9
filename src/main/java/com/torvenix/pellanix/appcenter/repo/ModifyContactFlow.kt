/*
 * Sends a contact change built from the map and emits the possibly null string reply once, through
 * a cold flow.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun modifyContact(map: Map<String, Any>): Flow<String?> {
    return flow {
        // Nothing is sent until the flow is collected.
        val data = BmUserDomanRetrofit.getInstance1().getApiService(AppCenterApi::class.java)
            .modifyContact(map).data()
        emit(data)
    }
}
