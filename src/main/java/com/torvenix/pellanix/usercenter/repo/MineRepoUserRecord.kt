/*
 * Cold flow calling getBmbFlowingList per collection; it emits only the content of data(), or null
 * when data() is null.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.flow

internal fun userRecordFlow(params: Map<String, Any>) = flow {
    emit(TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
        .getBmbFlowingList(params).data()?.content)
}
