/*
 * Emits getQueryVoucherTotal's data() unchanged, one value per collection; an exception from the
 * call propagates to the collector without emitting.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.flow

internal fun voucherCountFlow(params: Map<String, Any>) = flow {
    val data = TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
        .getQueryVoucherTotal(params).data()
    emit(data)
}
