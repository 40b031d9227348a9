package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.flow

/**
 * Runs in the collector's coroutine context; this flow never switches dispatcher.
 */
internal fun vipPrivilegeFlow(map: Map<String, Any>) = flow {
    val data = TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
        .getVipPrivilegeList(map).data()
    emit(data)
}
