/*
 * Passes the customized ad list request straight through and returns the whole ApiResponse instead
 * of extracting its data.
 */
package com.torvenix.pellanix.sandbox.repo

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.sandbox.bean.CustomAdsBean

/**
 * 获取定制广告列表
 */
suspend fun getCustomizedAdList(params: Map<String, String>): ApiResponse<MutableList<CustomAdsBean>> {
    return SandboxRepo.apiDomainRetrofitService.customAds(params)
}
