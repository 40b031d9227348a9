/*
 * Loads share info through the API-domain service and emits the response's data() result once per
 * collection; request errors propagate to the collector.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.bean.BmShareInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

fun MineRepo.getShareInfo( params: Map<String, String>): Flow<BmShareInfo?> = flow {
    emit(
        ApiDomainRetrofit.getInstance1()
            .getApiService(UserCenterApi2::class.java)
            .getShareInfo(params)
            .data()
    )
}
