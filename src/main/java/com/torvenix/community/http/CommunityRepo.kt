/*
 * Exposes the community backend calls (posts, comments and replies, plates, searches, users,
 * medals and reports) as Kotlin Flows for callers to collect. Each method passes its parameter
 * map, RequestBody or key unchanged to one CommunityApi call and returns a flow built around that
 * call. Most methods go through the inherited flowWrapper and declare the payload type as the
 * flow's element. A handful instead build a plain flow that emits the raw response and move it to
 * Dispatchers.IO. No mutable state is shared beyond the two service instances, so the methods can
 * be called in any order.
 */
package com.torvenix.community.http

import com.torvenix.pellanix.basecommons.base.BaseHttpFlowRepo
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit
import com.torvenix.pellanix.basecommons.network.BmUserDomanRetrofit
import com.torvenix.community.bean.BaseHttp
import com.torvenix.community.bean.CommunityHomeEntity
import com.torvenix.community.bean.CommunityUserInfoEntity
import com.torvenix.community.bean.CommunityUserInfoModifyLimitEntity
import com.torvenix.community.bean.CommunityUserRewardEntity
import com.torvenix.community.bean.CommunityUserSearchEntity
import com.torvenix.community.bean.MedalInfoEntity
import com.torvenix.community.bean.ModeratorEntity
import com.torvenix.community.bean.PlateVosBottomBean
import com.torvenix.community.bean.PostCommentEntity
import com.torvenix.community.bean.PostDetailsBean
import com.torvenix.community.bean.PostListEntity
import com.torvenix.community.bean.PostReplyComment
import com.torvenix.community.bean.PostReplyEntity
import com.torvenix.community.bean.PostReplyReplyComment
import com.torvenix.community.bean.PrivacySettingEntity
import com.torvenix.community.bean.ScanImageBean
import com.torvenix.community.bean.SearchDiscoverEntity
import com.torvenix.community.bean.SectionInfoEntity
import com.torvenix.community.bean.SendPostBottomBean
import com.torvenix.community.bean.UserGrowthBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.RequestBody

// Community network calls that return their results as flows.
// Repository that fetches post lists, comments, replies and report reasons
// through the community API, wrapping each request in a flow.
/**
 * Each method passes its request call to flowWrapper and returns the resulting Flow.
 * Every method passes its arguments straight to CommunityApi and returns the Flow that flowWrapper
 * from BaseHttpFlowRepo builds around the call.
 */
class CommunityRepo : BaseHttpFlowRepo() {
    /**
     * Every other call here uses this ApiDomainRetrofit-backed service.
     * Created once per repo instance and shared by every call below.
     * Public, so callers can reach CommunityApi methods this class does not wrap. Its calls use
     * the ApiDomainRetrofit base URL.
     * The service is looked up once when the repository is built, and every method here shares
     * that one instance.
     * Built once when the repository is constructed; every method below reuses this one
     * CommunityApi service instead of creating one per call.
     */
    val apiService: CommunityApi = ApiDomainRetrofit.instance.getApiService(CommunityApi::class.java)
    /**
     * The same CommunityApi interface is bound a second time through BmUserDomanRetrofit, so calls
     * made on this field go through a different Retrofit instance than apiService.
     * Background edits, modify-limit checks, user detail queries and the medal calls go through
     * this one, and every other call uses apiService.
     */
    private val userApiService: CommunityApi = BmUserDomanRetrofit.getInstance1().getApiService(CommunityApi::class.java)

    /**
     * The map reaches getUnreadTotalNum unchanged; nothing here adds, checks or defaults keys, so
     * an empty map is sent as is.
     */
    suspend fun getUnReadMessageCount(parame:Map<String,Any>): Flow<Int> = flowWrapper {
        apiService.getUnreadTotalNum(parame)
    }
    suspend fun getUpUserResourceList(map: Map<String, Any>): Flow<List<UpUserResInfoBean>> = flowWrapper {
        apiService.getHomeUpUsers(map)
    }
    /**
     * Declares the same result type as getUpUserResourceList but is served by
     * getHomeUpUsersByCommand, so callers pick between the two by how the up users are looked up,
     * not by what comes back.
     */
    suspend fun getUpUserWordofcommandList(map: Map<String, Any>): Flow<List<UpUserResInfoBean>> = flowWrapper {
        apiService.getHomeUpUsersByCommand(map)
    }

    suspend fun getUserGrowth(map: Map<String, Any>): Flow<UserGrowthBean> = flowWrapper {
        apiService.getUserGrowth(map)
    }
    /**
     * Emits an Int rather than a Boolean; nothing here interprets the value, so its meaning is
     * left to the server and the caller.
     */
    suspend fun isModerator(map: Map<String, Any>): Flow<Int> = flowWrapper {
        apiService.isModerator(map)
    }

    suspend fun medalInfo(map: Map<String, Any>): Flow<MedalInfoEntity> = flowWrapper {
        userApiService.getUserMedalInfo(map)
    }

    suspend fun medalSave(map: Map<String, Any>): Flow<Any?> = flowWrapper {
        userApiService.saveUserMedal(map)
    }


    /**
     * The element type is nullable, so collectors must handle a null PrivacySettingEntity instead
     * of assuming settings are present.
     */
    suspend fun otherPrivacySettings(map: Map<String, Any>): Flow<PrivacySettingEntity?> = flowWrapper {
        apiService.getOthersPrivacySettings(map)
    }

    //收藏帖子
    suspend fun postCollect(params:  Map<String, @JvmSuppressWildcards Any?>): Flow<BaseHttp<Any>?> {
        // Unlike the flowWrapper methods, this emits the whole BaseHttp response and runs the call
        // on Dispatchers.IO through flowOn. The flow is cold, so the request is sent only on
        // collection, and collecting it twice sends two collect requests.
        return flow { emit(apiService.collectPost(params)) }.flowOn(Dispatchers.IO)
    }
 //帖子详情
    suspend fun postDetails(params:  Map<String, @JvmSuppressWildcards Any?>): Flow<PostDetailsBean>?{
        // The Flow itself is declared nullable even though flowWrapper's result is returned
        // directly, so callers need a safe call before collecting; the same holds for the comment
        // and reply methods below.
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
        // Comment detail, and the reply detail below it, emit the same PostDetailsBean type as
        // postDetails, so collectors can share their handling across a post, a comment and a
        // reply.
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

    /**
     * The return type is inferred from flowWrapper and getPostShare, so changing either signature
     * silently changes what callers of postShare receive.
     */
    suspend fun postShare(map: Map<String, Any>) = flowWrapper {
        apiService.getPostShare(map)
    }

    /**
     * Builds its flow directly, like postCollect, so the upvote response reaches the collector as
     * returned by upvotePost. flowOn moves only the upstream emit to Dispatchers.IO, while
     * collection stays in the caller's context.
     */
    suspend fun postUpvote(map: Map<String, Any>) = flow {
        emit(apiService.upvotePost(map))
    }.flowOn(Dispatchers.IO)

    suspend fun publishInfo(map: Map<String, Any>) = flowWrapper { apiService.getPublishInfo(map) }

    /**
     * Takes a prebuilt RequestBody rather than a map, so encoding the body and its content type is
     * the caller's job; the response is emitted as returned, on Dispatchers.IO.
     */
    suspend fun replyPost(body: RequestBody) = flow { emit(apiService.addPostComment(body)) }.flowOn(Dispatchers.IO)
    /**
     * Same shape as replyPost but calls addPostReply instead of addPostComment, so the two differ
     * only in the endpoint they hit.
     */
    suspend fun replyPostComment(body: RequestBody) = flow { emit(apiService.addPostReply(body)) }.flowOn(Dispatchers.IO)
    /**
     * reportPost and reportSearch go through flowWrapper and call reportPost and reportSearch on
     * the service, while postReport above calls complainPost; the three use separate endpoints.
     */
    suspend fun reportPost(map: Map<String, Any>) = flowWrapper { apiService.reportPost(map) }
    suspend fun reportSearch(map: Map<String, Any>) = flowWrapper { apiService.reportSearch(map) }

    /**
     * 扫描图片
     */
    suspend fun scanImage(map: Map<String, Any>): Flow<ScanImageBean> {
        // The map goes to scanFile as is, and a single ScanImageBean is declared as the flow's
        // element.
        return flowWrapper { apiService.scanFile(map) }
    }

    suspend fun searchByKeyword(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {
        return flowWrapper { apiService.searchAppsByKeyword(map) }
    }

    suspend fun searchPost(map: Map<String, Any>): Flow<List<PostListEntity>> {
        return flowWrapper { apiService.searchPostEntries(map) }
    }

    suspend fun searchUpUser(map: Map<String, Any>): Flow<List<CommunityUserSearchEntity>> {
        return flowWrapper { apiService.searchUpUsers(map) }
    }

    // Emits the raw response instead of going through flowWrapper.
    suspend fun sendPost(body: RequestBody): Flow<BaseHttp<Any>> {
        // Collecting this flow twice would add the post twice, because flow {} runs addPost again
        // on every collection.
        return flow { emit(apiService.addPost(body)) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * Same shape as sendPost but calls updatePost; callers again receive the whole BaseHttp
     * response.
     */
    suspend fun sendPostUpdate(body: RequestBody): Flow<BaseHttp<Any>> {
        return flow { emit(apiService.updatePost(body)) }
            .flowOn(Dispatchers.IO)
    }

    /**
     * The elements are Unit, so the list carries no data per item; collectors can react only to
     * the emission itself or to the list's size.
     */
    suspend fun appUpvote(map: Map<String, Any>): Flow<List<Unit>> {
        return flowWrapper { apiService.getAppPraises(map) }
    }

    /**
     * 分享或使用上报
     */
    suspend fun shareOrUseReport(map: Map<String, Any?>): Flow<Any> = flowWrapper { apiService.reportUpApp(map) }

    /**
     * 取消应用内点赞
     */
    suspend fun cancelAppUpvote(map: Map<String, Any?>): Flow<List<Unit>> = flowWrapper { apiService.cancelPraise(map) }

    /**
     * 编辑背景图
     */
    suspend fun updateBackground(map: Map<String, Any?>): Flow<String> = flowWrapper { userApiService.modifyBackgroundImage(map) }

    /**
     * 修改板块
     */
    suspend fun changePlate(map: Map<String, Any?>): Flow<Any> = flowWrapper { apiService.updatePostPlate(map) }

    /**
     * 更新板块
     */
    suspend fun updatePlate(map: Map<String, Any?>): Flow<String> = flowWrapper { apiService.updatePlate(map) }

    /**
     * 查询用户是否可以修改信息
     */
    suspend fun checkModifyUserInfo(map: Map<String, Any?>): Flow<CommunityUserInfoModifyLimitEntity> = flowWrapper { userApiService.checkModifyLimit(map) }

    /**
     * 查询用户信息
     */
    suspend fun userDetail(map: Map<String, Any?>): Flow<BmNewUserInfo> = flowWrapper { userApiService.getNewUserInfo(map) }

    /**
     * 查询板块列表
     */
    suspend fun getAllPlateList(map: Map<String, Any?>): Flow<List<PlateVosBottomBean>> = flowWrapper { apiService.listPlates(map) }

    /**
     * Reads through apiService with getUserInfo, while userDetail above uses userApiService and
     * returns BmNewUserInfo, so the two produce different user models from different Retrofit
     * instances.
     */
    suspend fun userInfo(params: Map<String, Any>): Flow<CommunityUserInfoEntity> =
        flowWrapper { apiService.getUserInfo(params) }

    /**
     * The only method that takes a bare String; the key goes straight to getCommonSingleConfig,
     * and one CommonSingleConfig is the declared element.
     */
    suspend fun getCommonSingleConfig(key: String): Flow<CommonSingleConfig> =
        flowWrapper { apiService.getCommonSingleConfig(key) }

    suspend fun getCommunityHomeInfo(params: Map<String, Any>): Flow<CommunityHomeEntity> =
        flowWrapper { apiService.getCommunityHome(params) }

    suspend fun userRewardInfo(params: Map<String, Any>): Flow<CommunityUserRewardEntity> =
        flowWrapper { apiService.getUpUserReward(params) }

    suspend fun getModeratorList(params: Map<String, Any>): Flow<List<ModeratorEntity>> =
        flowWrapper { apiService.listModerators(params) }


    suspend fun getPlateBaseInfo(params: Map<String, Any>): Flow<SectionInfoEntity> =
        flowWrapper { apiService.getPlateBaseInfo(params) }

    // 版区列表搜索
    suspend fun getPlateListSearch(params: Map<String, Any>): Flow<List<SendPostBottomBean>> =
        flowWrapper { apiService.searchPlates(params) }


    suspend fun getPlateRecentPlay(params: Map<String, Any>): Flow<List<SendPostBottomBean>> =
        flowWrapper { apiService.listRecentPlatePlays(params) }

    /**
     * 我的收藏
     */
    suspend fun getPostCollect(map: MutableMap<String, Any>): Flow<List<PostListEntity>>{
        // Declares MutableMap yet only passes it on, so a caller holding a read-only Map must copy
        // it, for example with toMutableMap(), before calling this or the other MutableMap methods
        // below.
        return flowWrapper { apiService.listCollectedPostEntries(map) }
    }

    /**
     * 帖子列表
     */
    suspend fun getPostList(map: MutableMap<String, Any>): Flow<List<PostListEntity>>{
        return flowWrapper { apiService.listPosts(map) }
    }

    /**
     * Despite the post-list name, it emits SendPostBottomBean items like the send-post picker
     * methods below, not PostListEntity like getPostList and getPostListTop.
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
        return flowWrapper { apiService.reaSonList(map) }
    }

    /**
     * 我的回复列表
     */
    suspend fun getPublishReplyList(map: MutableMap<String, Any>): Flow<List<PostReplyEntity>>{
        return flowWrapper { apiService.listPublishedPostComments(map) }
    }

    /**
     * 搜索页-搜索发现
     */
    suspend fun getSearchDiscoverList(map: Map<String, Any>): Flow<List<SearchDiscoverEntity>> {
        return flowWrapper {
            apiService.listSearchDiscover(map)
        }
    }

    /**
     * 论坛——发帖底部-收藏列表
     */
    suspend fun getSendPostCollect(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {
        // This and the following send-post picker sources all emit List<SendPostBottomBean>, so
        // one item type serves every source while each calls a different CommunityApi method.
        return flowWrapper {
            apiService.listCollectedPosts(map)
        }
    }

    /**
     * 论坛——发帖底部-公开列表
     */
    suspend fun getSendPostPublic(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {
        return flowWrapper {
            apiService.listPublishedPostSummaries(map)
        }
    }

    /**
     * 论坛——发帖底部-最近玩过
     */
    suspend fun getSendPostRecentPlay(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {
        return flowWrapper {
            apiService.listRecentAppPlays(map)
        }
    }

    /**
     * 论坛——发帖底部-搜索
     */
    suspend fun getSendPostSearch(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {
        return flowWrapper {
            apiService.searchPosts(map)
        }
    }

    /**
     * 论坛——发帖底部-用户收藏列表
     */
    suspend fun getSendPostUserFavoriteList(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {
        return flowWrapper {
            apiService.listUserFavorites(map)
        }
    }

    /**
     * 论坛——发帖底部-用户-资源列表
     */
    suspend fun getSendPostUserResourceList(map: Map<String, Any>): Flow<List<SendPostBottomBean>> {
        // Despite the user-resource name, this calls getHomeAppsByName and passes the map through
        // unchanged, like the other picker sources.
        return flowWrapper {
            apiService.getHomeAppsByName(map)
        }
    }
}
