/*
 * Declares the Retrofit service that the app-center screens use for app details, gift bags,
 * vouchers, comments, shares, rewards, subscriptions, topic pages, open-service lists and
 * activities. Each suspend method issues one HTTP request: GET methods put their map into the URL
 * query, @FormUrlEncoded POST methods send it as url-encoded fields, and the body is parsed into
 * the declared type, usually wrapped in ApiResponse. Because the interface extends PayApi, one
 * Retrofit proxy serves both interfaces' calls. The methods share no state, so they can be called
 * in any order. @JvmSuppressWildcards stops Kotlin from putting wildcard types such as Map<String,
 * ? extends Object> in the signatures, which Retrofit rejects, and @Keep keeps shrinking from
 * removing the methods Retrofit finds by reflection.
 */
package app.api;

import com.torvenix.pellanix.appcenter.data.bean.ActivityEntity;
import com.torvenix.pellanix.appcenter.data.bean.BillBean;
import com.torvenix.pellanix.appcenter.data.bean.NoticeDetails;
import com.torvenix.pellanix.appcenter.data.bean.OfficialCancelEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppGiftCdkEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.AppVipGiftEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.BmdGiftCdkEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftDetailsEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.GiftTabEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.LiangPingGroupEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.RechargeGiftListEntity;
import com.torvenix.pellanix.appcenter.data.bean.appdetails.SurpriseEntity;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.appcenter.data.bean.appsharedetails.ShareSuccess;
import com.torvenix.pellanix.data.cashflow.GameVouchersBean;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentGameDurationInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentListInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentReplyInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentScoreInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.CommentSuccessInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.QuickReviewInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.ReportDetailsInfo;
import com.torvenix.pellanix.appcenter.data.bean.comment.ScoreInfo;
import com.torvenix.pellanix.appcenter.data.bean.gift.AvailableGiftBagEntity;
import com.torvenix.pellanix.appcenter.data.bean.gift.RebateGiftCodeListBean;
import com.torvenix.pellanix.appcenter.data.bean.gift.ReceivedGiftCdkInfo;
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTimeEntity;
import com.torvenix.pellanix.appcenter.data.bean.openservice.OpenServiceTodayEntity;
import com.torvenix.pellanix.appcenter.data.bean.rebate.NoticeRebateBean;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity;
import com.torvenix.pellanix.appcenter.data.bean.strategy.StrategyListInfo;
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.data.appdetails.ThematicDetailsInfo;
import com.torvenix.pellanix.appcenter.data.bean.thematic.TopicEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.ArchiveDetailsEntity;
import com.torvenix.pellanix.basecommons.bean.BmActivityEntity;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.basecommons.bean.BmUserVipStatusInfo;
import com.torvenix.pellanix.basecommons.bean.BrowseHistoryEntity;
import com.torvenix.pellanix.basecommons.bean.CommonActivityInfo;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.basecommons.bean.EventInfoEntity;
import com.torvenix.pellanix.basecommons.bean.GameActivityEntity;
import com.torvenix.pellanix.basecommons.bean.GameActivityVosEntity;
import com.torvenix.pellanix.basecommons.bean.GameTagsInfo;
import com.torvenix.pellanix.basecommons.bean.GiftBagEntity;
import com.torvenix.pellanix.basecommons.bean.ModUpdateVersion;
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo;
import com.torvenix.pellanix.basecommons.bean.NewGamePublishEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.basecommons.bean.RebateDetailsEntity;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.basecommons.bean.SdkPayOrderBean;
import com.torvenix.pellanix.basecommons.bean.ShareInfoEntity;
import com.torvenix.pellanix.basecommons.bean.VipPrivilegeEntity;
import com.torvenix.pellanix.basecommons.bean.WechatOfficialEntity;
import com.torvenix.pellanix.basecommons.bean.WxAdvBean;
import com.torvenix.pellanix.basecommons.bean.adv.AdvGameEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean;
import com.torvenix.pellanix.forum.bean.ModCanSpeedBean;

import app.api3.PayApi;

import androidx.annotation.Keep

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 应用中心相关接口
 */
@Keep
@JvmSuppressWildcards
interface AppCenterApi : PayApi {
    /**
     * 获取应用详情
     */
    @GET("api/app-new/v1/app/getById")
    suspend fun getAppById(@QueryMap map: Map<String, Any>): ApiResponse<AppInfoEntity?>

    /**
     * Each map entry becomes one url-encoded form field, and non-String values are sent as their
     * toString text, so 3 becomes "3". Retrofit throws IllegalArgumentException before sending if
     * any key or value in the map is null.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/surprise/receive")
    suspend fun receiveSurprise(@FieldMap map: MutableMap<String, Any>): ApiResponse<Unit>?

    @GET("api/app-surround/v5/app/info")
    suspend fun getPeripheralInfo(@QueryMap map: Map<String, String>): ApiResponse<PeripheralInformationEntity?>

    /**
     * 获取分享配置信息
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getShareInfo(@QueryMap map: Map<String, Any>): ApiResponse<ShareInfoEntity?>

    /**
     * 获取时限任务列表
     */
    @GET("api/task/v1/time-limit-task/info/list")
    suspend fun getTimeLimitTasks(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<LimitTaskInfo>?>


    /**
     * Uses the without-login voucher path. It parses into the same GameVouchersBean as
     * getExclusiveVouchers, so one rendering path can show either result.
     */
    @GET("api/taurus/v4/voucher/without-login/app/exclusive-list")
    suspend fun getPublicExclusiveVouchers(@QueryMap map: Map<String, Any>): ApiResponse<GameVouchersBean?>

    /**
     * 获取专享券
     */
    @GET("api/taurus/v6/voucher/app/exclusive-list")
    suspend fun getExclusiveVouchers(@QueryMap map: Map<String, Any>): ApiResponse<GameVouchersBean?>

    /**
     * 公众号
     */
    @GET("api/user/v1/wechat/get-wechat-official")
    suspend fun getWechatOfficial(@QueryMap map: Map<String, Any>): ApiResponse<WechatOfficialEntity?>

    /**
     * Posts the map as form fields and reads only an optional String payload from the wrapper. The
     * whole-voucher variant below has the same shape on a different path.
     */
    @FormUrlEncoded
    @POST("api/taurus/v3/voucher/app/receive")
    suspend fun receiveVoucher(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Same field and result shape as receiveVoucher, sent to the receive-whole path. The caller
     * chooses between the two by which method it calls.
     */
    @FormUrlEncoded
    @POST("api/taurus/v4/voucher/app/receive-whole")
    suspend fun receiveWholeVoucher(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Takes a String-only map, so the caller must convert numeric ids to text before calling.
     * Retrofit will not call toString on these values.
     */
    @GET("api/new-message/v2/notice/last-unread")
    suspend fun getLastUnreadNotice(@QueryMap map: MutableMap<String, String>): ApiResponse<CommonActivityInfo?>

    /**
     * Form POST whose result is a nullable ApiResponse<Unit>. A caller gets the wrapper only and
     * no data payload.
     */
    @FormUrlEncoded
    @POST("api/new-message/v1/user-message/read-by-id")
    suspend fun markMessageRead(@FieldMap map: Map<String, Any>): ApiResponse<Unit>?

    @GET("api/new-message/v1/notice/details")
    suspend fun getNoticeDetails(@QueryMap map: Map<String, Any>): ApiResponse<NoticeDetails?>?

    /**
     * 获取公共参数
     * @param key String
     * @return ApiResponse<CommonSingleConfig?>?
     */
    @GET("api/public/v1/config/key")
    suspend fun getCommonSingleConfig(@Query("key") key: String): ApiResponse<CommonSingleConfig?>?

    @GET("api/activity-new/v1/activity/list")
    suspend fun getActivityList(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<ActivityEntity>?>


    /**
     * Requests the same share-content path as getShareInfo but parses the body into BmShareInfo
     * and accepts only String values. Given equal parameters, the request is identical and only
     * the parsed type differs.
     */
    @GET("api/platform/v1/share-content/get")
    suspend fun getBmShareInfo(@QueryMap map: MutableMap<String, String>): ApiResponse<BmShareInfo?>

    /**
     * Posts the badge identifiers as form fields and reads an optional String payload.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/function-badge/cancel")
    suspend fun cancelFunctionBadge(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * GET whose map becomes query parameters; the rebate gift codes are parsed into
     * RebateGiftCodeListBean.
     */
    @GET("api/platform/v1/rebate-props/list-gift-bag")
    suspend fun getRebateGiftCodes(@QueryMap map: Map<String, Any>): ApiResponse<RebateGiftCodeListBean?>

    /**
     * Unlike most methods here, the body is parsed straight into SdkPayOrderBean with no
     * ApiResponse wrapper. Any status fields must therefore come from that bean's own properties.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/gift-bag/order")
    suspend fun createGiftOrder(@FieldMap map: Map<String, Any>): SdkPayOrderBean?

    @GET("api/platform/v1/rebate-props/get-info")
    suspend fun getRebatePropsInfo(@QueryMap map: Map<String, Any>): ApiResponse<NoticeRebateBean?>

    /**
     * Subscribes through the v2 path, while cancelSubscribeNewGame uses a v1 path. The two are not
     * symmetric in version.
     */
    @FormUrlEncoded
    @POST("api/app-new/v2/new-game/subscription")
    suspend fun subscribeNewGame(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    //获取游戏的开服活动 游戏内活动
    @GET("api/app-surround/v2/game-activity/list-activity-by-appId")
    suspend fun getGameActivityByAppId(@QueryMap map: Map<String, Any>): ApiResponse<GameActivityVosEntity?>

    /**
     * Despite its name, this sends a form POST, so its parameters travel in the request body
     * rather than the URL.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/gift-bag/recharge-bag")
    suspend fun getRechargeGiftDetails(@FieldMap map: Map<String, Any>): ApiResponse<RechargeGiftDetailsEntity?>

    @PUT("api/platform/v1/rebate-props/update-read-mark")
    suspend fun updateRebateReadMark(@QueryMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Lists past activities for an app as GameActivityEntity items.
     */
    @GET("api/app-surround/v1/game-activity/list-history-activity-by-appId")
    suspend fun getHistoryGiftPackReceiveRecord(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<GameActivityEntity>?>

    // 上报用户行为
    @FormUrlEncoded
    @POST("api/app-new/v1/user/report-behavior")
    suspend fun reportUserBehavior(@FieldMap map: MutableMap<String, Any>): ApiResponse<Unit?>

    /**
     * Takes a String-only map. The same map shape can be reused for cancelCollectGame on the next
     * path.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/collect")
    suspend fun collectGame(@FieldMap map: Map<String, String>): ApiResponse<String?>

    /**
     * Mirror of collectGame on the cancel path, with the same String-only fields and String
     * result.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/cancel")
    suspend fun cancelCollectGame(@FieldMap map: Map<String, String>): ApiResponse<String?>

    /**
     * Cancels a subscription made with subscribeNewGame.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/new-game/subscription-cancel")
    suspend fun cancelSubscribeNewGame(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Sends several visit records in one form POST.
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/common/batch-visit-report")
    suspend fun batchVisitReport(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Form POST with an optional String result.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-upgrading-demand/accept")
    suspend fun acceptUpgradingDemand(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Fetches the reason list that a report screen can offer before calling userReport.
     */
    @GET("api/platform/v1/common/reason/list")
    suspend fun reaSonList(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<ReportReasonEntity>?>

    /**
     * Form POST submitting a user report; the result carries an optional String.
     */
    @FormUrlEncoded
    @POST("api/platform/v1/report/user-report")
    suspend fun userReport(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Returns the gift tab counts as one GiftTabEntity, separate from the gift lists fetched by
     * the following methods.
     */
    @GET("api/app-surround/v5/gift-bag/bag-count")
    suspend fun getGiftBagCount(@QueryMap map: Map<String, Any>): ApiResponse<GiftTabEntity?>

    /**
     * Lists gift bags for an app through the v5 gift-bag path.
     */
    @GET("api/app-surround/v5/gift-bag/list-by-app-id")
    suspend fun getGameGiftList(@QueryMap map: Map<String, Any>): ApiResponse<GameGiftEntity?>

    /**
     * GET that returns a gift code as AppGiftCdkEntity. Its map parameters are visible in the URL
     * query.
     */
    @GET("api/app-surround/v5/gift-bag/get-cdk")
    suspend fun getGiftCdk(@QueryMap map: Map<String, Any>): ApiResponse<AppGiftCdkEntity?>

    /**
     * Returns a bare list of recharge gifts, unlike getRechargeGiftDetails, which posts form
     * fields and returns one detail entity.
     */
    @GET("api/app-surround/v1/gift-bag/recharge-bag-list")
    suspend fun getRechargeGiftList(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<RechargeGiftListEntity>?>

    /**
     * Detail of one gift bag, parsed into GiftDetailsEntity.
     */
    @GET("api/app-surround/v5/gift-bag/detail")
    suspend fun getGiftDetails(@QueryMap map: Map<String, Any>): ApiResponse<GiftDetailsEntity?>

    /**
     * VIP gift list through the v5 path; getVipGiftDetails uses a v1 path.
     */
    @GET("api/app-surround/v5/gift-bag/vip-bag-list")
    suspend fun getVipGiftList(@QueryMap map: Map<String, Any>): ApiResponse<AppVipGiftEntity?>

    /**
     * Parses the VIP gift detail into the shared GiftBagEntity type.
     */
    @GET("api/app-surround/v1/gift-bag/vip-bag-detail")
    suspend fun getVipGiftDetails(@QueryMap map: Map<String, Any>): ApiResponse<GiftBagEntity?>

    /**
     * Reads the user's VIP status as BmUserVipStatusInfo through the gift-bag check path.
     */
    @GET("api/app-surround/v2/gift-bag/check-vip")
    suspend fun checkVipStatus(@QueryMap map: Map<String, Any>): ApiResponse<BmUserVipStatusInfo?>

    /**
     * The path starts with taurus/api rather than api/, and it resolves relative to the same base
     * URL as the others.
     */
    @GET("taurus/api/vip/allPrivilege")
    suspend fun getAllVipPrivilege(@QueryMap map: Map<String, Any>): ApiResponse<VipPrivilegeEntity?>

    /**
     * Comment list for an app; getMyComments parses into the same CommentListInfo type.
     */
    @GET("api/comment/v1/comment/app/list")
    suspend fun getAppCommentList(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<CommentListInfo>?>

    /**
     * Form POST for a like on an app comment; cancelPraise further down posts to a shared cancel
     * path.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/praise/app")
    suspend fun praiseAppComment(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * App comment statistics, parsed into CommentScoreInfo. getTopicCommentScore uses a different
     * type, CommentScore.
     */
    @GET("api/comment/v1/target-statistics/app")
    suspend fun getAppCommentScore(@QueryMap map: Map<String, Any>): ApiResponse<CommentScoreInfo?>

    /**
     * Reply list for special-topic comments; getAppReplyList reads the same CommentReplyInfo for
     * apps.
     */
    @GET("api/comment/v2/reply/special-topic/list")
    suspend fun getTopicReplyList(@QueryMap map: Map<String, Any>): ApiResponse<CommentReplyInfo?>

    /**
     * App counterpart of getTopicReplyList, with the same result type.
     */
    @GET("api/comment/v2/reply/app/list")
    suspend fun getAppReplyList(@QueryMap map: Map<String, Any>): ApiResponse<CommentReplyInfo?>

    /**
     * Posts a reply under a special-topic comment and returns CommentSuccessInfo, like the other
     * comment and reply posts.
     */
    @FormUrlEncoded
    @POST("api/comment/v2/reply/special-topic")
    suspend fun replyTopicComment(@FieldMap map: Map<String, Any>): ApiResponse<CommentSuccessInfo?>

    /**
     * App counterpart of replyTopicComment.
     */
    @FormUrlEncoded
    @POST("api/comment/v2/reply/app")
    suspend fun replyAppComment(@FieldMap map: Map<String, Any>): ApiResponse<CommentSuccessInfo?>

    /**
     * Special-topic counterpart of praiseAppComment.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/praise/special-topic")
    suspend fun praiseTopicComment(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Posts a new comment on a special topic.
     */
    @FormUrlEncoded
    @POST("api/comment/v2/comment/special-topic")
    suspend fun commentTopic(@FieldMap map: Map<String, Any>): ApiResponse<CommentSuccessInfo?>

    /**
     * Reads play duration data as CommentGameDurationInfo from a platform path.
     */
    @GET("api/platform/v1/common/get-duration")
    suspend fun getGameDuration(@QueryMap map: Map<String, Any>): ApiResponse<CommentGameDurationInfo?>

    /**
     * Posts a new comment on an app; the result shape matches commentTopic.
     */
    @FormUrlEncoded
    @POST("api/comment/v2/comment/app")
    suspend fun commentApp(@FieldMap map: Map<String, Any>): ApiResponse<CommentSuccessInfo?>

    /**
     * Fetches details for the accusation flow whose submission is addReport.
     */
    @GET("api/comment/v1/accusation/details")
    suspend fun getReportDetails(@QueryMap map: Map<String, Any>): ApiResponse<ReportDetailsInfo?>

    /**
     * Form POST adding an accusation; the result is an optional String.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/accusation/add")
    suspend fun addReport(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Gift bags the user can still claim, from the v6 path.
     */
    @GET("api/app-surround/v6/gift-bag/can-draw-list")
    suspend fun getAvailableGiftBags(@QueryMap map: Map<String, Any>): ApiResponse<AvailableGiftBagEntity?>

    /**
     * Codes the user has already received, from the v6 path.
     */
    @GET("api/app-surround/v6/gift-bag/user-cdk-list")
    suspend fun getReceivedGiftCdks(@QueryMap map: Map<String, Any>): ApiResponse<ReceivedGiftCdkInfo?>

    /**
     * Favorite games as a list of AppInfoEntity; batchCancelFavorite removes entries from this
     * list.
     */
    @GET("api/app-surround/v1/user-favorite/list")
    suspend fun getFavoriteGames(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<AppInfoEntity>?>

    /**
     * Played games list; batchCancelPlayedGames removes entries from it.
     */
    @GET("api/app-surround/v1/user-play-app/list")
    suspend fun getPlayedGames(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<AppInfoEntity>?>

    /**
     * Apps the user has shared, in the same AppInfoEntity form as the favorites.
     */
    @GET("api/app-new/v1/share/listMyShareApp")
    suspend fun getMyShareApps(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<AppInfoEntity>?>

    /**
     * The user's own comments, parsed into the same type as getAppCommentList.
     */
    @GET("api/comment/v1/comment/my-comment")
    suspend fun getMyComments(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<CommentListInfo>?>

    /**
     * The response data is a paged ModelPageInfo of BillBean. The nested generic reaches the
     * converter intact because wildcards are suppressed.
     */
    @GET("taurus/api/consume/bill")
    suspend fun getConsumeBill(@QueryMap map: Map<String, Any>): ApiResponse<ModelPageInfo<BillBean>?>

    /**
     * Form POST creating a share; updateShareApp edits one on a separate path with the same
     * ShareSuccess result.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/shareApp")
    suspend fun shareApp(@FieldMap map: Map<String, Any>): ApiResponse<ShareSuccess?>

    /**
     * Edits an existing share and returns ShareSuccess.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/updateShareApp")
    suspend fun updateShareApp(@FieldMap map: Map<String, Any>): ApiResponse<ShareSuccess?>

    /**
     * GET returning only an optional String payload.
     */
    @GET("api/app-new/v1/share/shareableApp")
    suspend fun getShareableApp(@QueryMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Tags for the share flow, listed by category.
     */
    @GET("api/app-new/v1/share/list-by-category-id")
    suspend fun getShareTagsByCategory(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<GameTagsInfo>?>

    /**
     * Upgrade share submission; updateUpgradeApp is its edit counterpart.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/upgradeApp")
    suspend fun upgradeShareApp(@FieldMap map: Map<String, Any>): ApiResponse<ShareSuccess?>

    /**
     * Edit counterpart of upgradeShareApp, with the same result type.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/update-upgradeApp")
    suspend fun updateUpgradeApp(@FieldMap map: Map<String, Any>): ApiResponse<ShareSuccess?>

    /**
     * Reward records as ShareRewardBean items.
     */
    @GET("api/bmd-mall/v1/reward/record/list")
    suspend fun getRewardRecords(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<ShareRewardBean>?>

    /**
     * Reward information is read with this GET before a rewardUser POST.
     */
    @GET("api/bmd-mall/v1/reward/get-reward-info")
    suspend fun getRewardInfo(@QueryMap map: Map<String, Any>): ApiResponse<RewardInformationBean?>

    /**
     * Form POST sending a reward; the result is an optional String.
     */
    @FormUrlEncoded
    @POST("api/bmd-mall/v1/reward/user-reward")
    suspend fun rewardUser(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Reads reward comment data as ARewardBean.
     */
    @GET("api/bmd-mall/v1/reward/get-reward-comment")
    suspend fun getRewardComment(@QueryMap map: Map<String, Any>): ApiResponse<ARewardBean?>

    /**
     * pageCode is placed into the URL path and URL-encoded by Retrofit, so a slash in it is sent
     * as %2F rather than adding a path segment. The remaining String parameters go into the query.
     */
    @GET("api/layout/pages/{pageCode}")
    suspend fun getTopicPage(
        @Path("pageCode") pageCode: String,
        @QueryMap map: MutableMap<String, String>,
    ): ApiResponse<TopicEntity?>

    /**
     * Looks up thematic details through the data-special path.
     */
    @GET("api/layout/v1/data-special/getDataIdById")
    suspend fun getThematicDetails(@QueryMap map: MutableMap<String, String>): ApiResponse<ThematicDetailsInfo?>

    /**
     * Topic statistics are parsed into CommentScore, not into CommentScoreInfo as
     * getAppCommentScore does.
     */
    @GET("api/comment/v1/target-statistics/special-topic")
    suspend fun getTopicCommentScore(@QueryMap map: MutableMap<String, String>): ApiResponse<CommentScore?>

    /**
     * Same path as getAppDataEntries, but the list elements here are non-null AppInfoEntity.
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun getAppDataList(@QueryMap map: MutableMap<String, String>): ApiResponse<MutableList<AppInfoEntity>?>

    /**
     * Topic comments as CommentListInfo, with String-only query values.
     */
    @GET("api/comment/v1/comment/special-topic/list")
    suspend fun getTopicCommentList(@QueryMap map: MutableMap<String, String>): ApiResponse<MutableList<CommentListInfo>?>

    /**
     * Variant of the app-data list using the listByDate path.
     */
    @GET("api/app-new/v1/app-data/listByDate")
    suspend fun getAppDataListByDate(@QueryMap params: MutableMap<String, String>): ApiResponse<MutableList<AppInfoEntity>?>

    /**
     * Returns one NewGamePublishEntity instead of a list.
     */
    @GET("api/app-new/v1/app-data/list-single-game")
    suspend fun getSingleGamePublish(@QueryMap params: MutableMap<String, String>): ApiResponse<NewGamePublishEntity?>

    /**
     * Same path and query shape as getAppDataList, but the list may contain null elements, so
     * callers must filter them.
     */
    @GET("api/app-new/v1/app-data/list")
    suspend fun getAppDataEntries(@QueryMap params: MutableMap<String, String>): ApiResponse<MutableList<AppInfoEntity?>?>

    /**
     * New-game list whose elements may be null. It takes Any values, which are sent as their
     * toString text.
     */
    @GET("api/app-new/v1/app-data/list-new-game")
    suspend fun getNewGameList(@QueryMap map: MutableMap<String, Any>): ApiResponse<MutableList<AppInfoEntity?>?>

    /**
     * Today's entries, returned as one OpenServiceTodayEntity.
     */
    @GET("api/app-surround/v1/kaifu/list/today")
    suspend fun getTodayOpenServices(@QueryMap map: MutableMap<String, Any>): ApiResponse<OpenServiceTodayEntity?>

    /**
     * Date tabs whose elements may be null; getOpenServiceList fetches the games for a tab.
     */
    @GET("api/app-surround/v1/kaifu/date-tab")
    suspend fun getOpenServiceDateTabs(@QueryMap map: MutableMap<String, Any>): ApiResponse<MutableList<OpenServiceTimeEntity?>?>

    /**
     * Game list for the open-service screens, with nullable elements.
     */
    @GET("api/app-surround/v1/kaifu/list")
    suspend fun getOpenServiceList(@QueryMap map: MutableMap<String, Any>): ApiResponse<MutableList<AppInfoEntity?>?>

    /**
     * The path starts with v1/api, unlike the api/ paths elsewhere, and resolves against the same
     * base URL.
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    suspend fun modifyContact(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Form POST exchange that returns the resulting code data as BmdGiftCdkEntity.
     */
    @FormUrlEncoded
    @POST("api/bmd-mall/v2/product/exchange/syvimex/virtual")
    suspend fun exchangeVirtualProduct(@FieldMap map: Map<String, Any>): ApiResponse<BmdGiftCdkEntity?>

    /**
     * Reads rebate activity details as RebateDetailsEntity.
     */
    @GET("api/app-surround/v1/game-activity/rebate-activity/details")
    suspend fun getRebateActivityDetails(@QueryMap map: Map<String, Any>): ApiResponse<RebateDetailsEntity?>

    @GET("")
    suspend fun getStrategyList(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<StrategyListInfo>?>

    /**
     * Update check whose result is parsed into ModUpdateVersion.
     */
    @GET("api/platform/v1/version/check-for-updates")
    suspend fun checkForUpdates(@QueryMap map: Map<String, Any>): ApiResponse<ModUpdateVersion?>

    /**
     * Removes several favorites in one form POST and returns a nullable Boolean result.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/batch-cancel")
    suspend fun batchCancelFavorite(@FieldMap map: Map<String, Any>): ApiResponse<Boolean?>

    /**
     * Batch counterpart for the played-games list.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-play-app/batch-cancel")
    suspend fun batchCancelPlayedGames(@FieldMap map: Map<String, Any>): ApiResponse<Boolean?>

    /**
     * Default comment texts offered as quick reviews.
     */
    @GET("api/comment/v1/default-comment/list")
    suspend fun getQuickReviews(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<QuickReviewInfo>?>

    /**
     * Games the user has subscribed to, as AppInfoEntity items.
     */
    @GET("api/app-new/v1/app/list-user-game-subscript")
    suspend fun getUserSubscribedGames(@QueryMap map: Map<String, Any>): ApiResponse<MutableList<AppInfoEntity>?>

    /**
     * Subscribes by types; cancelSubscribeByTypes undoes it on the matching cancel path.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/new-game/subscription-by-types")
    suspend fun subscribeByTypes(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Cancel counterpart of subscribeByTypes.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/new-game/subscription-cancel-by-types")
    suspend fun cancelSubscribeByTypes(@FieldMap map: Map<String, Any>): ApiResponse<String?>

    /**
     * Returns the tag filter groups as one FilterCriteriaCollectionEntity.
     */
    @GET("api/app-new/v1/game-tag/list")
    suspend fun getGameTagFilters(@QueryMap map: MutableMap<String, Any>): ApiResponse<FilterCriteriaCollectionEntity?>

    /**
     * Recommended games as AppInfoEntity items.
     */
    @GET("api/app-new/v1/app/recommend")
    suspend fun recommendGameList(@QueryMap map: MutableMap<String, Any>): ApiResponse<MutableList<AppInfoEntity>?>

    /**
     * The data is a map keyed by string, and each value is a list that may itself be null. A
     * caller must therefore handle both an absent key and a key mapped to null.
     */
    @GET("api/activity-new/v1/activity/get-by-position-codes")
    suspend fun getActivitiesByPositionCodes(@QueryMap map: Map<String, Any>): ApiResponse<MutableMap<String, MutableList<BmActivityEntity>?>>

    /**
     * Checks the score state before submitScore posts one.
     */
    @GET("api/comment/v1/user-score/check")
    suspend fun checkScore(@QueryMap map: Map<String, Any>): ApiResponse<ScoreInfo?>

    /**
     * Form POST submitting a score; the nullable ApiResponse<Unit> carries no data.
     */
    @FormUrlEncoded
    @POST("api/comment/v1/user-score/submit")
    suspend fun submitScore(@FieldMap map: Map<String, Any>): ApiResponse<Unit>?

    @FormUrlEncoded
    @POST("api/comment/v1/light-comment/add")
    suspend fun addLightComment(@FieldMap map: Map<String, Any>): ApiResponse<Unit>?

    @FormUrlEncoded
    @POST("api/comment/v1/light-comment/cancel")
    suspend fun cancelLightComment(@FieldMap map: Map<String, Any>): ApiResponse<Unit>?

    @FormUrlEncoded
    @POST("api/comment/v1/praise/cancel")
    suspend fun cancelPraise(@FieldMap map: Map<String, Any>): ApiResponse<Unit>?

    @GET("api/comment/v1/light-comment/get-identity")
    suspend fun getLightCommentIdentity(@QueryMap map: Map<String, Any>): ApiResponse<LiangPingGroupEntity?>

    /**
     * Browse history, with String-only query values.
     */
    @GET("api/app-new/v1/app/browse-history")
    suspend fun getBrowseHistory(@QueryMap params: MutableMap<String, String>): ApiResponse<MutableList<BrowseHistoryEntity>?>

    /**
     * Reads cloud archive share details as ArchiveDetailsEntity.
     */
    @GET("api/app-surround/v1/cloud-archive-share/detail")
    suspend fun archiveDetails(@QueryMap map: Map<String, Any>): ApiResponse<ArchiveDetailsEntity?>

    @Headers("Content-Type: application/json")
    @POST("bid/fetch")
    suspend fun fetchAdvBid(@Body map: MutableMap<String, Any>): AdvGameEntity?

    @GET
    suspend fun getWxAdv(@Url url: String): WxAdvBean?

    @GET("api/app-surround/v1/surprise/dialogs")
    suspend fun getSurpriseDialogs(@QueryMap map: MutableMap<String, Any>): ApiResponse<SurpriseEntity?>

    /**
     * A list lookup sent as a form POST, so its parameters travel in the body rather than the URL.
     */
    @FormUrlEncoded
    @POST("api/platform/v2/mod-speed-game-recommend/list")
    suspend fun getModSpeedGames(@FieldMap map: MutableMap<String, Any>): ApiResponse<MutableList<ModCanSpeedBean>?>

    /**
     * Form POST whose result carries no data payload.
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/report/detail-browse")
    suspend fun reportDetailBrowse(@FieldMap map: MutableMap<String, Any>): ApiResponse<Unit>?

    @GET("api/app-surround/v1/app-event/list")
    suspend fun getAppEvents(@QueryMap map: MutableMap<String, Any>): ApiResponse<MutableList<EventInfoEntity>?>

    /**
     * Returns only the count (the banner of my appointments). getOfficialCancelGames fetches the games themselves.
     */
    @GET("api/app-new/v1/app/official-cancel-subscript-count")
    suspend fun getOfficialCancelCount(@QueryMap map: MutableMap<String, Any>): ApiResponse<Int?>

    /**
     * Companion to getOfficialCancelCount: same query shape on the list path, returning
     * AppInfoEntity items.
     */
    @GET("api/app-new/v1/app/official-cancel-subscript")
    suspend fun getOfficialCancelGames(@QueryMap map: MutableMap<String, Any>): ApiResponse<MutableList<AppInfoEntity>?>
}
