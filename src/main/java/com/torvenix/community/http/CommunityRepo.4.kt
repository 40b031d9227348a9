package com.torvenix.community.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.community.bean.BaseHttp
import com.torvenix.community.bean.CommunityUserSearchEntity
import com.torvenix.community.bean.PostListEntity
import com.torvenix.community.bean.ScanImageBean
import com.torvenix.community.bean.SendPostBottomBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

class CommunityRepo : BaseHttpFlowRepo() {

    /**
     * Created once per repository and shared by every call below.
     */
    private val apiService = ApiDomainRetrofit.instance.getApiService(CommunityApi::class.java)

    /**
     * 扫描图片
     */
    suspend fun scanImage(map: Map<String, Any>): Flow<ScanImageBean> {
        return flowWrapper { apiService.scanFile(map) }
    }

    suspend fun searchByKeyword(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {
        return flowWrapper { apiService.searchAppsByKeyword(map) }
    }

    suspend fun searchPost(map: Map<String, Any>): Flow<List<PostListEntity>> {
        return flowWrapper { apiService.searchPostListings(map) }
    }

    suspend fun searchUpUser(map: Map<String, Any>): Flow<List<CommunityUserSearchEntity>> {
        return flowWrapper { apiService.searchUpUser(map) }
    }

    // Emits the raw response instead of going through flowWrapper.
    suspend fun sendPost(body: RequestBody): Flow<BaseHttp<Any>> {
        // The request is sent only when the flow is collected, and again on each collection;
        // flowOn moves that call to the IO dispatcher while the collector keeps its own context.
        return flow { emit(apiService.addPost(body)) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Like sendPost, the caller gets the whole BaseHttp rather than an unwrapped value.
     */
    suspend fun sendPostUpdate(body: RequestBody): Flow<BaseHttp<Any>> {
        return flow { emit(apiService.updatePost(body)) }
            .flowOn(Dispatchers.IO)
    }

    suspend fun appUpvote(map: Map<String, Any>): Flow<List<Unit>> {
        return flowWrapper { apiService.getAppPraises(map) }
    }

}
