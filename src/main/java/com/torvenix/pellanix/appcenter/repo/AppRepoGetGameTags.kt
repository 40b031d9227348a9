/*
 * Fetches game tags by category through the app center API and emits the resulting list, or null,
 * downstream.
 */
package com.torvenix.pellanix.appcenter.repo

import app.api.AppCenterApi
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<MutableList<GameTagsInfo>?>.getGameTags(map: Map<String, Any>) {
    val apiService = ApiDomainRetrofit.getInstance().getApiService(AppCenterApi::class.java)
    val response = apiService.getShareTagsByCategory(map)
    // Emits once per call; if the request throws, nothing is emitted.
    emit(response.data())
}
