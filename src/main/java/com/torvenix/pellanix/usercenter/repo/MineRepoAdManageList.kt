/*
 * Fetches the ad management list as a single suspend call.
 */
package com.torvenix.pellanix.usercenter.repo

import app.usercenter.UserCenterApi2
import com.torvenix.pellanix.basecommons.bean.BmActivityEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse

/**
 * 获取广告管理列表
 */
suspend fun adManageList(map: Map<String,Any>): ApiResponse<List<BmActivityEntity>?>? {
    val apiService = ApiDomainRetrofit.getInstance1().getApiService(UserCenterApi2::class.java)
    val adActivityList = apiService.getAdActivityList(map)
    // Returns the whole response rather than its data, so callers must unwrap the list themselves;
    // the result itself may be null.
    return adActivityList
}
