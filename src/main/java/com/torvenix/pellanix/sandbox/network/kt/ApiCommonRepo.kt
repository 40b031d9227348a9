/*
 * Wraps two calls of a Retrofit-built service in cold flows that run on the IO dispatcher, reached
 * through one lazily built shared instance.
 */
package com.torvenix.pellanix.sandbox.network.kt

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.sandbox.bean.ModBlackResultBean
import com.torvenix.pellanix.sandbox.bean.ModSpeedFilesBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ApiCommonRepo private constructor() {

    /**
     * Built when the repo is constructed, so only once for the single instance.
     */
    private val apiService =
        ApiDomainRetrofit.getInstance().getApiService(ApiCommonService::class.java)

    suspend fun appSpeedTips(map: Map<String, String>): Flow<ModSpeedFilesBean?> {
        return flow {
            // Emits only the unwrapped payload, which may be null; the request runs only when the
            // flow is collected.
            emit(apiService.appSpeedTips(map).data())
        }.flowOn(Dispatchers.IO)
    }

    suspend fun modAppIsBlack(map: Map<String, String>): Flow<ApiResponse<ModBlackResultBean?>> {
        return flow {
            // Emits the whole response wrapper rather than its data.
            emit(apiService.modAppIsBlack(map))
        }.flowOn(Dispatchers.IO)
    }

    /**
     * 单例 线程安全
     */
    companion object {
        val INSTANCE: ApiCommonRepo by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ApiCommonRepo()
        }
    }
}
