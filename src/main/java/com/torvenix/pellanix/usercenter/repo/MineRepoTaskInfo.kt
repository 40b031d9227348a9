/*
 * Each collection of this cold flow calls getTaskCenterInfo anew, with nothing cached, so repeated
 * collectors repeat the request.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

internal fun taskInfoFlow(params: Map<String, String>) = flow {
    emit(ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java).getTaskCenterInfo(params).data())
}
