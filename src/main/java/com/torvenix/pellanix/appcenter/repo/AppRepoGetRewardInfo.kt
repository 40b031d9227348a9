/*
 * Wraps the reward-information request of AppCenterApi in a cold Flow emitting one nullable
 * RewardInformationBean per collection.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

//获取分享有奖具体信息
fun getRewardInfo(map : Map<String,Any>) : Flow<RewardInformationBean?> = flow {
        // Request failures are not caught here and reach the collector.
        emit(ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
                .getRewardInfo(map).data())
}
