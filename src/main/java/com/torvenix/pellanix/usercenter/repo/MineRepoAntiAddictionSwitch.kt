/*
 * Asks the server whether teen anti-addiction mode is on, through a cold flow that calls
 * getIsOpenTeenMode once per collection.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 防沉迷开关判断
 */
fun antiAddictionSwitch(map: Map<String, String>, appVersion: Int): Flow<AntiAddictionBean?> = flow {
    val apiService = ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
    // appVersion is passed as its own argument, separate from the map.
    val antiAddictionBean = apiService.getIsOpenTeenMode(map, appVersion)
    // Only the unwrapped bean is emitted, and it may be null.
    emit(antiAddictionBean.data())
}
