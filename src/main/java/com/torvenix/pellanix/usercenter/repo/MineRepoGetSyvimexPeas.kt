package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeasBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Calls getSyvimexDosh through ApiDomainRetrofit as a cold flow, emitting one nullable bean each
 * time it is collected.
 */
fun getSyvimexPeas(params: Map<String, String>) : Flow<SyvimexPeasBean?> = flow {

    val apiService =
        ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)

    // Unlike the other requests in these files, this one takes params with String values only.
    val result = apiService.getSyvimexDosh(params)

    emit(result.data())
}
