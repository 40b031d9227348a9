/*
 * Wraps the achievement level request in a cold flow, so the network call runs on each collection,
 * not when the function is called.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.usercenter.bean.AchievementWayBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 成就等级列表
 */
fun achievementLevelList(params: Map<String, String>): Flow<List<AchievementWayBean>?> = flow {
    val apiService = ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
    val achievementWayBean = apiService.getAchievementTaskLevelsList(params)
    // Emits the unwrapped data as is; the flow's type allows null, and call errors reach the
    // collector.
    emit(achievementWayBean.data())
}
