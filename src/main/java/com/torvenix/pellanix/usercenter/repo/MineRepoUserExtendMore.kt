package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Takes no parameters; like userExtendFlow, it emits a single SyvimexPeas, which may be null.
 */
fun userExtendMoreFlow():Flow<SyvimexPeas?> = flow {
    val apiService = TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
    val response = apiService.getUserExtendMore()
    emit(response.data())
}
