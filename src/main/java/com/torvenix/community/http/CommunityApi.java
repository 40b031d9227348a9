/*
 * Declares the HTTP calls the community feature makes for Retrofit to implement at runtime: post,
 * comment and plate listings, search, configuration, profile, medal and privacy reads, and form
 * posts that upvote, collect, report and update content. Each method has the shape Kotlin gives a
 * suspend function, with a Continuation as the last parameter and an Object return, so Retrofit
 * suspends the caller and resumes it with the converted body typed by the continuation's argument.
 * Reads pass caller-built query maps, small writes pass URL-encoded form maps, and post or comment
 * creation passes a ready RequestBody. The interface keeps no state and imposes no call order.
 */
package com.torvenix.community.http;

import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.data.model.CommonSwitchContent;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.community.bean.BaseHttp;
import com.torvenix.community.bean.CommunityHomeEntity;
import com.torvenix.community.bean.CommunityPublishCollectEntity;
import com.torvenix.community.bean.CommunityUserInfoEntity;
import com.torvenix.community.bean.CommunityUserInfoModifyLimitEntity;
import com.torvenix.community.bean.CommunityUserRewardEntity;
import com.torvenix.community.bean.CommunityUserSearchEntity;
import com.torvenix.community.bean.MedalInfoEntity;
import com.torvenix.community.bean.ModeratorEntity;
import com.torvenix.community.bean.PlateVosBottomBean;
import com.torvenix.community.bean.PostCommentEntity;
import com.torvenix.community.bean.PostDetailsBean;
import com.torvenix.community.bean.PostListEntity;
import com.torvenix.community.bean.PostReplyComment;
import com.torvenix.community.bean.PostReplyEntity;
import com.torvenix.community.bean.PostReplyReplyComment;
import com.torvenix.community.bean.PostShareEntity;
import com.torvenix.community.bean.PrivacySettingEntity;
import com.torvenix.community.bean.ScanImageBean;
import com.torvenix.community.bean.SearchDiscoverEntity;
import com.torvenix.community.bean.SectionInfoEntity;
import com.torvenix.community.bean.SendPostBottomBean;
import com.torvenix.community.bean.UserGrowthBean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import nullability.NonNull2;
import nullability.Nullable2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@Keep
public interface CommunityApi {

    /**
     *  帖子列表
     * */
    @GET("api/community/v1/post/list")
    @Nullable2
    Object listPosts(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<PostListEntity>>> continuation);

    /**
     *
     *获取社区首页信息
     */

    @GET("api/community/v1/home/info")
    @Nullable2
    Object getCommunityHome(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<CommunityHomeEntity>> continuation);

    /**
     * 获取社区板块列表
     */
    @GET("api/community/v1/plate/list")
    @Nullable2
    Object listPlates(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<PlateVosBottomBean>>> continuation);

    /**
     * 置顶帖子列表
     */
    @GET("api/community/v1/post/list-top")
    @Nullable2
    Object listTopPosts(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<PostListEntity>>> continuation);

    /**
     * 版块基础信息
     */
    @GET("api/community/v1/plate/base-info")
    @Nullable2
    Object getPlateBaseInfo(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<SectionInfoEntity>> continuation);

    /**
     *
     * 帖子评论列表
     */
    @GET("api/community/v1/post-comment/list")
    @Nullable2
    Object listPostComments(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<PostReplyComment>>> continuation);

    /**
     * 评论回复列表
     */

    @GET("api/community/v1/post-comment-reply/list")
    @Nullable2
    Object listPostReplyReplies(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<PostReplyReplyComment>>> continuation);

    /***
     * 插入评论
     */
    @POST("api/community/v1/post-comment/add")
    @Nullable2
    Object addPostComment(
            @Body @NonNull2 RequestBody requestBody,
            @NonNull2 Continuation<BaseHttp<Object>> continuation);

    /***
     * 插入评论回复
     */

    @POST("api/community/v1/post-comment-reply/add")
    @Nullable2
    Object addPostReply(
            @Body @NonNull2 RequestBody requestBody,
            @NonNull2 Continuation<BaseHttp<Object>> continuation);

    @GET("api/community/v1/moderator/list")
    @Nullable2
    Object listModerators(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<ModeratorEntity>>> continuation);

    /**
     * The comment-reply and comment detail calls below decode into this same PostDetailsBean, so
     * changing that bean's fields affects all three endpoints.
     */
    @GET("api/community/v1/post/detail")
    @Nullable2
    Object getPostDetail(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<PostDetailsBean>> continuation);

    /**
     * Same result type as getPostDetail but a different path; the map keys are chosen entirely by
     * the caller.
     */
    @GET("api/community/v1/post-comment-reply/detail")
    @Nullable2
    Object getPostReplyDetail(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<PostDetailsBean>> continuation);

    /**
     * Third detail call sharing PostDetailsBean.
     */
    @GET("api/community/v1/post-comment/detail")
    @Nullable2
    Object getPostCommentDetail(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<PostDetailsBean>> continuation);

    /**
     * SendPostBottomBean is the item type for many listings below (post search, favorites,
     * publishes, recent plays, activity, collections, app search), so one list item type serves
     * several sources.
     */
    @GET("api/community/v1/plate/list-search")
    @Nullable2
    Object searchPlates(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<SendPostBottomBean>>> continuation);

    /**
     * searchPosts and searchPostEntries hit the same path; the method picked decides only whether
     * items are decoded as SendPostBottomBean or as PostListEntity.
     */
    @GET("api/community/v1/post/search")
    @Nullable2
    Object searchPosts(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<SendPostBottomBean>>> continuation);

    /**
     * Decodes post/search results as full PostListEntity items rather than the lighter
     * SendPostBottomBean shape.
     */
    @GET("api/community/v1/post/search")
    @Nullable2
    Object searchPostEntries(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<PostListEntity>>> continuation);

    /**
     * Uses the app-surround path prefix, still resolved against the same base URL as the community
     * calls.
     */
    @GET("api/app-surround/v1/user-favorite/list")
    @Nullable2
    Object listUserFavorites(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<SendPostBottomBean>>> continuation);

    /**
     * Shares the list-publish path with listPublishedPosts; this variant decodes items as
     * SendPostBottomBean.
     */
    @GET("api/community/v1/post/list-publish")
    @Nullable2
    Object listPublishedPostSummaries(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<SendPostBottomBean>>> continuation);

    /**
     * Recent plays from the app-surround service; the plate-based variant below uses the community
     * path but the same item type.
     */
    @GET("api/app-surround/v1/app/list-recent-play")
    @Nullable2
    Object listRecentAppPlays(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<SendPostBottomBean>>> continuation);

    /**
     * Plate counterpart of listRecentAppPlays.
     */
    @GET("api/community/v1/plate/list-recent-play")
    @Nullable2
    Object listRecentPlatePlays(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<SendPostBottomBean>>> continuation);

    /**
     * Activity posts, decoded with the shared SendPostBottomBean item type.
     */
    @GET("api/community/v1/post/list-activity")
    @Nullable2
    Object listActivityPosts(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<SendPostBottomBean>>> continuation);

    /**
     * listCollectedPostEntries and listCollectedPosts request the same list-collect path and
     * differ only in the item type Retrofit decodes.
     */
    @GET("api/community/v1/post/list-collect")
    @Nullable2
    Object listCollectedPostEntries(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<PostListEntity>>> continuation);

    /**
     * SendPostBottomBean variant of the collected-post list.
     */
    @GET("api/community/v1/post/list-collect")
    @Nullable2
    Object listCollectedPosts(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<SendPostBottomBean>>> continuation);

    /**
     * User search lives under the app-new prefix and returns CommunityUserSearchEntity items.
     */
    @GET("api/app-new/v1/up-user/search")
    @Nullable2
    Object searchUpUsers(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<CommunityUserSearchEntity>>> continuation);

    @GET("api/community/v1/post/list-publish")
    @Nullable2
    Object listPublishedPosts(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<PostListEntity>>> continuation);

    /**
     * Discover entries for the search screen, decoded as SearchDiscoverEntity.
     */
    @GET("api/community/v1/search-discover/list")
    @Nullable2
    Object listSearchDiscover(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<SearchDiscoverEntity>>> continuation);

    /**
     * The whole keys string is sent as one query value, which Retrofit URL-encodes; the call
     * returns a single CommonSwitchContent, not a list.
     */
    @GET("api/public/v1/config/list-by-keys")
    @Nullable2
    Object getConfigByKeys(
            @Query("keys") @NonNull2 String keys,
            @NonNull2 Continuation<ApiResponse<CommonSwitchContent>> continuation);

    /**
     * The Java parameter is named keys, but its value goes out under the query name "key" and
     * yields one CommonSingleConfig.
     */
    @GET("api/public/v1/config/key")
    @Nullable2
    Object getCommonSingleConfig(
            @Query("key") @NonNull2 String keys,
            @NonNull2 Continuation<ApiResponse<CommonSingleConfig>> continuation);

    /**
     * Share data for a post, returned as PostShareEntity.
     */
    @GET("api/community/v1/post/share")
    @Nullable2
    Object getPostShare(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<PostShareEntity>> continuation);

    /**
     * getHomeAppsByName and getHomeUpUsers request the same get-home-by-name path; this one
     * decodes SendPostBottomBean items, the other UpUserResInfoBean items.
     */
    @GET("api/app-new/v1/up-app/get-home-by-name")
    @Nullable2
    Object getHomeAppsByName(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<SendPostBottomBean>>> continuation);

    /**
     * Word-command lookup, decoded as UpUserResInfoBean like getHomeUpUsers.
     */
    @GET("api/app-new/v1/up-app/get-home-by-word-command")
    @Nullable2
    Object getHomeUpUsersByCommand(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<UpUserResInfoBean>>> continuation);

    /**
     * The camel-case path segment is sent exactly as written.
     */
    @GET("api/app-new/v1/app/searchByKeyword")
    @Nullable2
    Object searchAppsByKeyword(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<SendPostBottomBean>>> continuation);

    /**
     * UpUserResInfoBean variant of get-home-by-name.
     */
    @GET("api/app-new/v1/up-app/get-home-by-name")
    @Nullable2
    Object getHomeUpUsers(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<UpUserResInfoBean>>> continuation);

    @FormUrlEncoded
    @POST("api/public/v1/aliyun/green/scan-file")
    @Nullable2
    Object scanFile(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<ScanImageBean>> continuation);

    /**
     * 更新用户背景图
     */

    @FormUrlEncoded
    @POST("api/user/v1/detail/modify-background-image")
    @Nullable2
    Object modifyBackgroundImage(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<String>> continuation);

    /**
     * ApiResponse<Object> leaves the payload untyped, so callers can rely only on the envelope.
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-medal/save")
    @Nullable2
    Object saveUserMedal(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<Object>> continuation);

    /**
     * Medal info read; pairs with saveUserMedal above for the same feature.
     */
    @GET("api/user/v1/user-medal/info")
    @Nullable2
    Object getUserMedalInfo(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<MedalInfoEntity>> continuation);


    /**
     * A RequestBody parameter is sent unconverted with the content type the caller gave it, and
     * the reply is read through BaseHttp rather than ApiResponse.
     */
    @POST("api/community/v1/post/add")
    @Nullable2
    Object addPost(
            @Body @NonNull2 RequestBody requestBody,
            @NonNull2 Continuation<BaseHttp<Object>> continuation);

    /**
     * Same body handling and BaseHttp envelope as addPost, sent to the update path.
     */
    @POST("api/community/v1/post/update")
    @Nullable2
    Object updatePost(
            @Body @NonNull2 RequestBody requestBody,
            @NonNull2 Continuation<BaseHttp<Object>> continuation);

    /**
     * Personal comments come from the comment service prefix, not the community one, and decode as
     * PostCommentEntity.
     */
    @GET("api/comment/v1/comment/personal-list")
    @Nullable2
    Object listPersonalComments(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<PostCommentEntity>>> continuation);

    /**
     * Comments the user published on posts, decoded as PostReplyEntity.
     */
    @GET("api/community/v1/post-comment/list-publish")
    @Nullable2
    Object listPublishedPostComments(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<PostReplyEntity>>> continuation);


    /**
     * Although named like a getter, this is a form POST; its list element type is kotlin.Unit, so
     * no per-item data is modeled.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/praise/app")
    @Nullable2
    Object getAppPraises(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<Unit>>> continuation);

    /**
     * Same form encoding and List<Unit> result shape as getAppPraises, on the cancel path.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/praise/cancel")
    @Nullable2
    Object cancelPraise(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<Unit>>> continuation);


    /**
     * Upvote goes as form fields but is read through BaseHttp, unlike most form posts here, which
     * use ApiResponse.
     */
    @FormUrlEncoded
    @POST("api/community/v1/post/upvote")
    @Nullable2
    Object upvotePost(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<BaseHttp<Object>> continuation);


    /**
     * Collect uses the same form-plus-BaseHttp pattern as upvotePost.
     */
    @FormUrlEncoded
    @POST("api/community/v1/post/collect")
    @Nullable2
    Object collectPost(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<BaseHttp<Object>> continuation);

    /**
     * Untyped ApiResponse<Object> result; only the envelope is meaningful to callers.
     */
    @FormUrlEncoded
    @POST("api/community/v1/post/report-search")
    @Nullable2
    Object reportSearch(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<Object>> continuation);

    /**
     * Complaint submitted as form fields with an untyped result.
     */
    @FormUrlEncoded
    @POST("api/community/v1/post/complain")
    @Nullable2
    Object complainPost(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<Object>> continuation);

    /**
     * The answer is decoded as a boxed Integer, not a Boolean, so callers compare its value.
     */
    @GET("api/community/v1/moderator/is-moderator")
    @Nullable2
    Object isModerator(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<Integer>> continuation);

    /**
     * Reason list from the platform prefix, decoded as ReportReasonEntity items.
     */
    @GET("api/platform/v1/common/reason/list")
    @Nullable2
    Object reaSonList(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<List<ReportReasonEntity>>> continuation);

    /**
     * Reward info under the app-new prefix.
     */
    @GET("api/app-new/v1/up-user-reward/info")
    @Nullable2
    Object getUpUserReward(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<CommunityUserRewardEntity>> continuation);

    /**
     * Growth data from the platform service, decoded as UserGrowthBean.
     */
    @GET("api/platform/v1/growth/get")
    @Nullable2
    Object getUserGrowth(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<UserGrowthBean>> continuation);

    /**
     * Publish info decoded as CommunityPublishCollectEntity.
     */
    @GET("api/platform/v1/publish/info")
    @Nullable2
    Object getPublishInfo(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<CommunityPublishCollectEntity>> continuation);

    /**
     * Detail lookup under the user service's token path, decoded as BmNewUserInfo.
     */
    @GET("api/user/v1/detail/token")
    @Nullable2
    Object getNewUserInfo(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<BmNewUserInfo>> continuation);

    /**
     * Platform user info, decoded as CommunityUserInfoEntity; a separate endpoint and type from
     * getNewUserInfo.
     */
    @GET("api/platform/v1/user/info")
    @Nullable2
    Object getUserInfo(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<CommunityUserInfoEntity>> continuation);


    /**
     * Privacy settings of other users, decoded as PrivacySettingEntity.
     */
    @GET("api/platform/v1/user-privacy-settings/others")
    @Nullable2
    Object getOthersPrivacySettings(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<PrivacySettingEntity>> continuation);

    /**
     * 获取用户资料修改限制信息
     */
    @GET("api/user/v2/detail/check-modify-limit")
    @Nullable2
    Object checkModifyLimit(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<CommunityUserInfoModifyLimitEntity>> continuation);

    /**
     * Unread message total from the new-message prefix, decoded as an Integer.
     */
    @GET("api/new-message/v1/user-message/unread-total-num")
    @Nullable2
    Object getUnreadTotalNum(
            @QueryMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<Integer>> continuation);

    /**
     * 举报帖子
     */
    @FormUrlEncoded
    @POST("api/community/v1/post-action/report")
    @Nullable2
    Object reportPost(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<Object>> continuation);

    /**
     * 举报应用
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/up-app-action/report")
    @Nullable2
    Object reportUpApp(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<Object>> continuation);

    /**
     * 更新版块
     */
    @FormUrlEncoded
    @POST("api/community/v1/plate/update")
    @Nullable2
    Object updatePlate(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<String>> continuation);


    /**
     * 更新帖子所属版块
     */
    @FormUrlEncoded
    @POST("api/community/v1/post/update-plate")
    @Nullable2
    Object updatePostPlate(
            @FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<Object>> continuation);

}
