package com.torvenix.community.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.community.bean.BaseHttp
import com.torvenix.community.bean.PostDetailsBean
import com.torvenix.community.bean.PostReplyComment
import com.torvenix.community.bean.PostReplyReplyComment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class CommunityRepo : BaseHttpFlowRepo() {

    /**
     * Created once per repo instance and shared by every call below.
     */
    private val apiService = ApiDomainRetrofit.getInstance().getApiService(CommunityApi::class.java)



    //收藏帖子
    suspend fun postCollect(params:  Map<String, @JvmSuppressWildcards Any?>): Flow<BaseHttp<Any>?> {
        // Unlike the other calls, this emits the whole BaseHttp envelope as returned, so the
        // caller must check it; flowOn moves the request off the collector's dispatcher onto IO.
        return flow { emit(apiService.collectPost(params)) }.flowOn(Dispatchers.IO)
    }
 //帖子详情
    suspend fun postDetails(params:  Map<String, @JvmSuppressWildcards Any?>): Flow<PostDetailsBean>?{
        // The flow is cold: no request is sent until it is collected, and each collection sends it
        // again.
        return flowWrapper { apiService.getPostDetail(params) }
    }

      //举报帖子
    suspend fun postReport(params:  Map<String, @JvmSuppressWildcards Any?>): Flow<Any?>?{
        return flowWrapper { apiService.complainPost(params) }
    }

    //评论列表
    suspend fun postDetailCommentList(params:  Map<String, @JvmSuppressWildcards Any?>): Flow<List<PostReplyComment>>?{
        return flowWrapper { apiService.listPostComments(params) }
    }

    //评论详情
    suspend fun postReplyDetails(params:  Map<String, @JvmSuppressWildcards Any?>): Flow<PostDetailsBean>?{
        return flowWrapper { apiService.getPostCommentDetail(params) }
    }

    //评论的回复详情
    suspend fun postReplyReplyDetails(params:  Map<String, @JvmSuppressWildcards Any?>): Flow<PostDetailsBean>?{
        return flowWrapper { apiService.getPostReplyDetail(params) }
    }



    //回复评论的列表
    suspend fun postReplyCommentReplyList(params:  Map<String, @JvmSuppressWildcards Any?>): Flow<List<PostReplyReplyComment>>?{
        return flowWrapper { apiService.listPostReplyReplies(params) }
    }



}
