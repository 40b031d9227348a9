package com.torvenix.community.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

class CommunityRepo : BaseHttpFlowRepo() {

    private val apiService: CommunityApi =
        ApiDomainRetrofit.getInstance().getApiService(CommunityApi::class.java)

    suspend fun postShare(map: Map<String, Any>) = flowWrapper {
        apiService.getPostShare(map)
    }

    /**
     * Not passed through flowWrapper, so the raw API result is emitted. flowOn(IO) runs the call
     * off the collector's thread, and nothing is sent until the flow is collected.
     */
    suspend fun postUpvote(map: Map<String, Any>) = flow {
        emit(apiService.upvotePost(map))
    }.flowOn(Dispatchers.IO)

    suspend fun publishInfo(map: Map<String, Any>) = flowWrapper { apiService.getPublishInfo(map) }

    /**
     * Same raw pattern; the body is sent exactly as the caller built it.
     */
    suspend fun replyPost(body: RequestBody) = flow { emit(apiService.addPostComment(body)) }.flowOn(Dispatchers.IO)
    suspend fun replyPostComment(body: RequestBody) = flow { emit(apiService.addPostReply(body)) }.flowOn(Dispatchers.IO)
    suspend fun reportPost(map: Map<String, Any>) = flowWrapper { apiService.reportPost(map) }
    suspend fun reportSearch(map: Map<String, Any>) = flowWrapper { apiService.reportSearch(map) }
}
