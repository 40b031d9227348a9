package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeBean
import kotlinx.coroutines.flow.flow

/**
 * Runs in the collector's coroutine context; this flow never switches dispatcher. The server's map
 * (category name to its privileges) comes out as one [VipPrivilegeBean] per category, in the
 * server's order.
 */
internal fun vipPrivilegeFlow(map: Map<String, Any>) = flow {
    val data = TaurusDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
        .getVipPrivilegeList(map).data()
    emit(data?.map { (type, list) -> VipPrivilegeBean(type, list ?: emptyList()) }?.toMutableList())
}
