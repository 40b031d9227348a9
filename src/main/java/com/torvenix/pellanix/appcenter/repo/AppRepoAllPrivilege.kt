/*
 * Fetches all VIP privileges in a cold flow, going through `TaurusDomainRetrofit` rather than the
 * `ApiDomainRetrofit` used by the sibling calls.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun allPrivilege(map: Map<String, Any>): Flow<VipPrivilegeEntity?> = flow {
    // Each collection issues a fresh request.
    TaurusDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java).getAllVipPrivilege(
        map
    ).run {
        emit(data())
    }
}
