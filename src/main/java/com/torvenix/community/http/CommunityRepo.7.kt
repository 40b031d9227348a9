package com.torvenix.community.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.community.bean.PostCommentEntity
import com.torvenix.community.bean.PostListEntity
import com.torvenix.community.bean.PostReplyEntity
import com.torvenix.community.bean.SendPostBottomBean
import kotlinx.coroutines.flow.Flow

// Repository that fetches post lists, comments, replies and report reasons
// through the community API, wrapping each request in a flow.
class CommunityRepo : BaseHttpFlowRepo() {
    /**
     * The service is looked up once when the repository is built, and every method here shares
     * that one instance.
     */
    private val apiService: CommunityApi = ApiDomainRetrofit.getInstance().getApiService(
        CommunityApi::class.java)

    /**
     * 我的收藏
     */
    suspend fun getPostCollect(map: MutableMap<String, Any>): Flow<List<PostListEntity>>{
        // The caller's map goes to the API as given; this class adds no keys and does no paging of
        // its own.
        return flowWrapper { apiService.listCollectedPostEntries(map) }
    }

    /**
     * 帖子列表
     */
    suspend fun getPostList(map: MutableMap<String, Any>): Flow<List<PostListEntity>>{
        return flowWrapper { apiService.listPosts(map) }
    }

    /**
     * This is the only post list here whose items are SendPostBottomBean rather than
     * PostListEntity.
     */
    suspend fun getPostListActivity(map: MutableMap<String, Any>): Flow<List<SendPostBottomBean>>{
        return flowWrapper { apiService.listActivityPosts(map) }
    }

    suspend fun getPostListTop(map: MutableMap<String, Any>): Flow<List<PostListEntity>>{
        return flowWrapper { apiService.listTopPosts(map) }
    }

    /**
     * 我的评论列表
     */
    suspend fun getPublishCommentList(map: MutableMap<String, Any>): Flow<List<PostCommentEntity>>{
        return flowWrapper { apiService.listPersonalComments(map) }
    }

    /**
     * 我发布的帖子列表
     */
    suspend fun getPublishPostList(map: MutableMap<String, Any>): Flow<List<PostListEntity>>{
        return flowWrapper { apiService.listPublishedPosts(map) }
    }

    /**
     * 举报原因列表
     */
    suspend fun reaSonList(map: MutableMap<String, Any>): Flow<List<ReportReasonEntity>>{
        // The returned report reasons use the shared ReportReasonEntity type rather than a
        // community bean.
        return flowWrapper { apiService.reaSonList(map) }
    }

    /**
     * 我的回复列表
     */
    suspend fun getPublishReplyList(map: MutableMap<String, Any>): Flow<List<PostReplyEntity>>{
        return flowWrapper { apiService.listPublishedPostComments(map) }
    }
}
