/*
 * Wraps web-view network calls as cold Kotlin flows. When a returned flow is collected, it makes
 * one service call and emits that call's result, and most methods move that work onto the IO
 * dispatcher with flowOn. Configuration, authentication and binding go through the user-domain
 * service, while the other calls use domain-Retrofit services. Nothing is sent until a caller
 * collects a flow, and each new collection sends the request again.
 */
package com.torvenix.pellanix.webmodule.repo

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo

import api.ApiService
import app.api2.AppApiService
import app.api3.CommonApi
import com.torvenix.pellanix.basecommons.bean.UpdateVersion

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class WebViewRepo : BaseHttpFlowRepo() {
    /**
     * Both Retrofit holders and their services are fetched once, when the repo is built, and every
     * call on this instance reuses them.
     */
    private val userRetrofit: BmUserDomanRetrofit = BmUserDomanRetrofit.getInstance1()
    private val userApiService: ApiService = userRetrofit.getApiService(ApiService::class.java)
    private val domainRetrofit: ApiDomainRetrofit = ApiDomainRetrofit.getInstance1()
    private val domainApiService: ApiService = domainRetrofit.getApiService(ApiService::class.java)
    /**
     * The version and config APIs also come from the domain Retrofit, not the user one.
     */
    private val versionApi: AppApiService = domainRetrofit.getApiService(AppApiService::class.java)
    private val configApi: CommonApi = domainRetrofit.getApiService(CommonApi::class.java)

    suspend fun checkAppVersion(packageName: String, channel: String, versionNo: Int, map: Map<String, String>): Flow<UpdateVersion> {
        return flow {
            // If the call returns anything other than an UpdateVersion, the cast throws during
            // collection, and the exception reaches the collector.
            emit(versionApi.getPackageVersion(packageName, channel, versionNo, map) as UpdateVersion)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Unlike the other methods, this one leaves flow building and dispatching to the base class's
     * flowWrapper.
     */
    suspend fun versionUpdateReport(map: Map<String, String>): Flow<String> = flowWrapper {
        configApi.reportVersionUpdate(map)
    }

    suspend fun completeTask(map: Map<String, String>): Flow<Boolean?> {
        return flow {
            // Because the flow's type is nullable, a null from data() reaches the collector
            // unchanged.
            val data = domainApiService.completeTask(map).data()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun configuration(type: String,map: Map<String,String>): Flow<ConfigurationInformationInfo?> {
        return flow {
            val data = userApiService.configuration(type,map).data()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun getContent(activityCode: String): Flow<ActivityShareInfo?> {
        return flow {
            val data = domainApiService.getContent(activityCode).data()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * It takes a HashMap rather than a Map, so callers must pass that concrete type.
     */
    suspend fun getH5Url(map: HashMap<String, String>): Flow<H5UrlInfo?> {
        return flow {
            val data = domainApiService.getH5Url(map).data()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }
    suspend fun shareReport(map: Map<String, String>): Flow<String?> {
        return flow {
            val data = domainApiService.shareReport(map).data()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Its values are Any, so non-string parameters can be sent.
     */
    suspend fun getActivity(map: Map<String,Any> ): Flow<ActivityContentInfo?> {
        return flow {
            val data = domainApiService.getActivity(map).data()
            emit(data)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun userAuthentication(map: Map<String, String>): Flow<Any?> = flow {
        val data = userApiService.userAuthentication(map).data()
        emit(data)
    }.flowOn(Dispatchers.IO)
    /**
     * It follows the same pattern as userAuthentication on the user-domain service.
     */
    suspend fun weChatBindAction(map: Map<String, String>): Flow<Any?> = flow {
        val data = userApiService.weChatBindAction(map).data()
        emit(data)

    }.flowOn(Dispatchers.IO)
}
