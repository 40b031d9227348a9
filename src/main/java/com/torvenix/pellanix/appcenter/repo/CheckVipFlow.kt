/*
 * Checks a user's VIP status through ApiDomainRetrofit and emits data() as one nullable value per
 * collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

    fun checkVipFlow(map: Map<String, Any>): Flow<BmUserVipStatusInfo?>  = flow {
        val apiService =
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
        // Any exception thrown here reaches the collector, because the flow has no catch.
        emit(apiService.checkVipStatus(map).data())
    }
