/*
 * Fetches home page layout data and exposes each request as a Flow. The companion keeps one shared
 * layout Retrofit wrapper. Each public method hands a service call to flowWrapper, which runs it
 * on the IO dispatcher and emits the result of the response's data() call.
 */
package com.torvenix.pellanix.appcenter.network.home

import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.basecommons.network.BmLayoutDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * @Description: 首页前端可动态配置模块管理类
 */
class HomeLayoutApiModule {

    companion object {
        /**
         * Fetched once, when the companion is first used, and shared by every request.
         */
        private val layoutDomainRetrofit = BmLayoutDomainRetrofit.getInstance()

        /**
         * Looked up on each request, so a changed layout domain setting takes effect.
         */
        private val apiService: HomeApiService
            get() = layoutDomainRetrofit.getApiService(HomeApiService::class.java)

        // 请求网络的Flow
        private suspend fun <T : Any> flowWrapper(block: suspend () -> ApiResponse<T>?, ): Flow<T?> =
            flow {
                // A null response emits null, but exceptions thrown by block reach the collector.
                emit(block()?.data())
            }.flowOn(Dispatchers.IO)


        /**
         * Nothing is requested until the returned Flow is collected, and each collection makes a
         * new request.
         */
        suspend fun getHomeTabPageData(
            pageCode: String?, params: Map<String, String>,
        ): Flow<DataHomeContentBean?> {
            return flowWrapper { apiService.getHomeTabPageData(pageCode, params) }
        }

        suspend fun getTabIndicatorList(
            pageCode: String?,
        ): Flow<BmIndicatorEntity?> {
            // A null pageCode is passed to the service unchanged.
            return flowWrapper { apiService.getTabIndicatorList(pageCode) }
        }

    }

}
