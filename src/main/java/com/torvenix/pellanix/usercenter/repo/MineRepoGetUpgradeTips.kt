/*
 * Requests VIP upgrade tips through the Taurus-domain service and emits the data() result; the map
 * is passed to the request as its parameters unchanged.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.TaurusDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.UpgradeTipsBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * VIP升级提示
 */
fun MineRepo.getUpgradeTips(map: Map<String, String>): Flow<UpgradeTipsBean?> = flow {
    emit(
        TaurusDomainRetrofit.getInstance1()
            .getApiService(UserCenterApi2::class.java)
            .getVipUpgradeTips(map)
            .data()
    )
}
