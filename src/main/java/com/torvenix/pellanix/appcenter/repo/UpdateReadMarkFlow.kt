/*
 * Sends the map to the app-center rebate read-mark call and emits that call's data result, which
 * may be null.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * @des 更新标记已读
 */
fun updateReadMark(map: Map<String, Any>):Flow<String?>{
    // The flow is cold, so no request goes out until it is collected, and each collection makes a
    // new request.
    return flow {
        emit(
            ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .updateRebateReadMark(map).data()
        )
    }
}
