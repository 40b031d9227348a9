/*
 * Cold flow: each collection calls getUserItem with params and emits that response's data() once.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.flow

internal fun requestMyMenuFlow(params: Map<String, String>) = flow {
    emit(ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java).getUserItem(params).data())
}
