/*
 * Cold flow wrapping getVoucherDetails: every collection issues a fresh request with params and
 * emits that response's data() as is.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.flow

internal fun voucherDetailsFlow(params: Map<String, Any>) = flow {
    val data = TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
        .getVoucherDetails(params).data()
    emit(data)
}
