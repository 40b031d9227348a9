/*
 * Wraps one reward-record request, sent with the given parameters, in a cold flow that emits its
 * possibly null list once.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

suspend fun listRewardRecord(map: Map<String, Any>): Flow<MutableList<ShareRewardBean>?> {
    return flow {
        // The request runs only when the flow is collected, and again for each collector.
        val data = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
            .getRewardRecords(map).data()
        emit(data)
    }
}
