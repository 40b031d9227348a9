package com.torvenix.pellanix.http;

import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AppVersionRecordsEntity;
import com.torvenix.pellanix.data.appdetails.GameCategoryEntity;
import com.torvenix.pellanix.data.appdetails.GameGiftEntity;
import com.torvenix.pellanix.data.appdetails.GiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.PeripheralInformationEntity;
import com.torvenix.pellanix.data.appdetails.RechargeGiftDetailsEntity;
import com.torvenix.pellanix.data.appdetails.TagListEntity;
import com.torvenix.pellanix.data.appdetails.ThematicDetailsInfo;
import com.torvenix.pellanix.data.appdetails.UserGiftEntity;
import com.torvenix.pellanix.data.cashflow.FriendBean;
import com.torvenix.pellanix.data.cashflow.InvitingBean;
import com.torvenix.pellanix.data.comment.CommentListInfo;
import com.torvenix.pellanix.data.comment.CommentReplyInfo;
import com.torvenix.pellanix.data.comment.CommentScore;
import com.torvenix.pellanix.data.homepage.HomeSearchLabel;
import com.torvenix.pellanix.data.model.CommonSingleConfig;
import com.torvenix.pellanix.data.model.CommonSwitchContent;
import com.torvenix.pellanix.data.model.DataSet;
import com.torvenix.pellanix.data.model.IncomeDetailsEntity;
import com.torvenix.pellanix.data.model.Message;
import com.torvenix.pellanix.data.model.appinfo.ARewardBean;
import com.torvenix.pellanix.data.model.appinfo.ActivityEntity;
import com.torvenix.pellanix.data.model.appinfo.ActivityShareInfo;
import com.torvenix.pellanix.data.model.appinfo.AppGiftCdk;
import com.torvenix.pellanix.data.model.appinfo.AppGiftEntity;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeasBean;
import com.torvenix.pellanix.data.model.appinfo.CommonSuccessBean;
import com.torvenix.pellanix.data.model.appinfo.FuzzySearchInfo;
import com.torvenix.pellanix.data.model.appinfo.HotWordsInfo;
import com.torvenix.pellanix.data.model.appinfo.RewardInformationBean;
import com.torvenix.pellanix.data.model.appinfo.ShareSuccess;
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo;
import com.torvenix.pellanix.data.model.h5.H5Info;
import com.torvenix.pellanix.data.model.home.AdvListEntity;
import com.torvenix.pellanix.data.model.home.BmHomeTabListData;
import com.torvenix.pellanix.data.model.mine.MyMenuBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyGameInfosBean;
import com.torvenix.pellanix.data.model.rebate.RebateApplyRecordBean;
import com.torvenix.pellanix.data.model.rebate.RebateRecordGameInfosBean;
import com.torvenix.pellanix.data.model.task.SyvimexBeanRecordInfo;
import com.torvenix.pellanix.data.model.task.DateTaskInfo;
import com.torvenix.pellanix.data.model.task.EarnBeansCenterInfo;
import com.torvenix.pellanix.appcenter.data.bean.task.LimitTaskInfo;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;
import com.torvenix.pellanix.data.model.appinfo.MyShareAppBean;
import com.torvenix.pellanix.data.model.task.ReceiveAmountInfo;
import com.torvenix.pellanix.data.model.task.RedPointInfo;
import com.torvenix.pellanix.data.model.task.SignInformationInfo;
import com.torvenix.pellanix.data.model.task.TaskCenterInfo;
import com.torvenix.pellanix.data.model.task.TaskReceiveInfo;
import com.torvenix.pellanix.data.model.task.TimeTaskInfo;
import com.torvenix.pellanix.data.model.task.UnclaimedListBean;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.data.model.userinfo.CommentLimitInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 任务中心相关接口
 */
public interface BmTaskCenterService {

    /**
     * 赚取逗玩币首页信息
     */
    @GET("api/task/v2/task-info/list")
    Flowable<DataObject<EarnBeansCenterInfo>> earnBeansInfo(@QueryMap Map<String, Object> map);

    /**
     * 任务中心
     */
    @GET("api/task/v1/task-info/list")
    Flowable<DataObject<TaskCenterInfo>> taskInfo(@QueryMap Map<String, Object> map);

    /**
     * 用户签到信息
     */
    @GET("api/task/v1/sign-task/user-sign-info")
    Flowable<DataObject<UserSignInfo>> userSignInfo(@QueryMap Map<String, Object> map);

    /**
     * 签到记录信息
     */
    @GET("api/task/v1/sign-task/list")
    Flowable<DataObject<List<SignInformationInfo>>> signInformation(@QueryMap Map<String, Object> map);

    /**
     * 用户签到
     */
    @FormUrlEncoded
    @POST("api/task/v1/sign-task/sign")
    Flowable<DataObject> userSign(@FieldMap Map<String, Object> map);

    /**
     * 悬浮球信息接口
     */
    @GET("api/platform/v1/float-ball/get-info")
    Flowable<DataObject<SuspensionBallInfo>> getBallInfo(@QueryMap Map<String,Object> map);

    /**
     * 领取任务得逗豆
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-point")
    Flowable<DataObject<ReceiveAmountInfo>> receivePoint(@FieldMap Map<String, Object> map);

    /**
     * 限时任务列表
     */
    @GET("api/task/v1/time-limit-task/list")
    Flowable<DataObject<List<TimeTaskInfo>>> timeTaskInfo(@QueryMap Map<String, Object> map);

    /**
     * 限时任务详情
     */
    @GET("api/task/v1/time-limit-task/info/list")
    Flowable<DataObject<List<LimitTaskInfo>>> limitTask(@QueryMap Map<String, Object> map);

    /**
     * 日常任务列表
     */
    @GET("api/task/v1/daily-task/list")
    Flowable<DataObject<List<DateTaskInfo>>> dateTaskInfo(@QueryMap Map<String, Object> map);

    /**
     * 获取待领取任务列表
     */
    @GET("api/task/v1/task-info/overdue-unclaimed/list")
    Flowable<DataObject<List<UnclaimedListBean>>> unclaimedList(@QueryMap Map<String, Object> map);

    /**
     * 移除某个过期任务积分领取记录
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/unclaimed/remove")
    Flowable<DataObject> removePointRecord(@FieldMap Map<String, Object> map);

    /**
     * 一键领取待领取任务积分
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/unclaimed/receive-point-all")
    Flowable<DataObject> receivePointAll(@FieldMap Map<String, Object> map);

    /**
     * 一键删除待领取任务积分
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/unclaimed/remove-all")
    Flowable<DataObject> removeAllPointRecord(@FieldMap Map<String, Object> map);

    /**
     * 单个过期任务双倍领取奖励
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/overdue/receive-task-more-point")
    Flowable<DataObject> overdueReceipt(@FieldMap Map<String, Object> map);

    /**
     * 领取任务的双倍奖励
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-task-more-point")
    Flowable<DataObject> doubleReceipt(@FieldMap Map<String, Object> map);

    /**
     * 领取过期任务的积分
     */
    @FormUrlEncoded
    @POST("api/task/v1/task-info/receive-overdue-task-point")
    Flowable<DataObject> unclaimedReceivePoint(@FieldMap Map<String, Object> map);


    /**
     * 获取软件APP的信息
     */
    @GET("api/app-new/v1/app/getById")
    Observable<DataObject<AppInfoEntity>> appDetailsNoPeriphery(@QueryMap Map<String, Object> parameters);

    /**
     * 查询活动内容
     */
    @GET("api/activity-new/v1/activity/getContent")
    Flowable<DataObject<ActivityShareInfo>> getContent(@Query("activityCode") String activityCode);

    /**
     * app分享上报
     */
    @FormUrlEncoded
    @POST("api/activity-new/v1/activity/share-report")
    Flowable<H5Info> shareReport(@FieldMap Map<String, Object> parameters);

    /**
     * 查询App可分享的目标
     */
    @GET("api/app-new/v1/share/shareableApp")
    Flowable<DataObject> shareableApp(@QueryMap Map<String, Object> parameters);

    /**
     * 发送手机验证码
     */
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    Call<DataObject> send2Mobile(@Field("mobile") String mobile);

    /**
     * 校验手机验证码
     */
    @GET("api/public/v1/verifyCode/check")
    Call<DataObject> checkIdentifyingCode(@Query("mobile") String mobile, @Query("verifyCode") String verifyCode);

    /**
     * 得到用户现在已获得的八门豆
     */
    @GET("api/bmd-mall/v1/user-bmd/get")
    Call<DataObject<SyvimexPeasBean>> getSyvimexPeas(@QueryMap Map<String, Object> parameters);

    /**
     * 分享应用
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/shareApp")
    Call<ShareSuccess> shareApp(@FieldMap Map<String, Object> parameters);

    /**
     * 更新分享成功后的应用信息
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/share/updateShareApp")
    Call<DataObject> updateShareApp(@FieldMap Map<String, Object> parameters);

    /**
     * 用户奖励接口
     */
    @FormUrlEncoded
    @POST("api/bmd-mall/v1/reward/user-reward")
    Call<CommonSuccessBean> userReward(@FieldMap Map<String, Object> parameters);
    /**
     * 查看社区专区分享奖励信息
     */
    @GET("api/bmd-mall/v1/reward/get-reward-info")
    Call<DataObject<RewardInformationBean>> getRewardInfo(@QueryMap Map<String, Object> parameters);

    /**
     * 查看奖励评论信息
     */
    @GET("api/bmd-mall/v1/reward/get-reward-comment")
    Call<DataObject<ARewardBean>> getRewardComment(@QueryMap Map<String, Object> parameters);

    /**
     * 首页搜索列表
     */
    @GET("api/app/v1/app/search")
    Call<BmHomeTabListData> getSearchAppList(@QueryMap Map<String, Object> parameters);

    /**
     * 搜索礼包（搜索页的礼包栏：页面的 uiId、栏目的 targetId 与搜索词，按页取）
     */
    @GET("api/app-surround/v1/gift-bag/search")
    Call<AppGiftEntity> getSearchGiftList(@QueryMap Map<String, Object> parameters);

    /**
     * 页面布局（修改器权限检测页的帮助与推荐入口）
     */
    @GET("api/layout/pages/{pageCode}")
    Call<com.torvenix.pellanix.data.model.home.BmAppInfo> getPageLayout(@Path("pageCode") String pageCode, @Query("pageMode") int pageMode);

    /**
     * 页面布局（旧的栏目页：页面编码，分类页带 categoryId）
     */
    @GET("api/layout/pages/{pageCode}")
    Call<com.torvenix.pellanix.data.model.home.BmAppInfo> getPage(@Path("pageCode") String pageCode, @QueryMap Map<String, Object> parameters);

    /**
     * 首页推荐的模板，按页（pageNum）取
     */
    @GET("api/layout/pages/{pageCode}")
    Flowable<DataObject<com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean>> loadHomeTemplates(@Path("pageCode") String pageCode, @QueryMap Map<String, Object> map);

    /**
     * 查看分享奖励领取记录
     */
    @GET("api/bmd-mall/v1/reward/record/list")
    Call<DataObject<List<ShareRewardBean>>> listRewardRecord(@QueryMap Map<String, Object> parameters);

    /**
     * 首页搜索
     */
    @GET("api/search/v1/app/fuzzySearch")
    Call<DataSet<FuzzySearchInfo>> getFuzzySearchList(@QueryMap Map<String, Object> parameters);

    /**
     * 查看用户逗玩币明细
     */
    @GET("api/bmd-mall/v1/user-bmd-statement/list")
    Call<ModelPageInfo<SyvimexBeanRecordInfo>> querySyvimexBeanRecord( @Query("userId") long uId,@Query("transFlag") String transFlag,
           @Query("pageNum") int page);

    /**
     *  获取首页广告数据
     */
    @GET("api/layout/v1/data-adv/list")
    Flowable<AdvListEntity> getHomeAdvList(@QueryMap Map<String, Object> map);

    /**
     * 领取卡片奖励
     */
    @FormUrlEncoded
    @POST("api/activity/v1/card/receive")
    Flowable<DataObject> receive(@FieldMap Map<String, Object> map);

    /**
     * 查看卡片领取状态
     */
    @GET("api/activity/v1/card/getReceiveInfo")
    Flowable<DataObject<TaskReceiveInfo>> getReceiveInfo(@QueryMap Map<String, Object> map);

    /**
     * 第三方H5游戏地址
     */
    @GET("api/platform/v1/h5-game/url")
    Call<DataObject<String>> getH5Url(@QueryMap Map<String, Object> parameters);


    /**
     * 获取单配置项
     */
    @GET("api/public/v1/config/key")
    Observable<DataObject<CommonSingleConfig>> getCommonSingleConfig(@Query("key") String key);

    /**
     * 查询主页列表数据
     */
    @GET("api/app-new/v1/app-data/list")
    Observable<DataObject<List<AppInfoEntity>>> getCommonList(@QueryMap Map<String, Object> parameters);
    /**
     * 根据标签查询列表数据
     */
    @GET("api/app-new/v1/data/list-by-tag-id")
    Observable<DataObject<List<TagListEntity>>> getTagsList(@QueryMap Map<String, Object> parameters);

    /**
     * 获取分类列表
     */
    @GET("api/app-new/v1/classification/list-all")
    Flowable<DataObject<List<GameCategoryEntity>>> categoryList(@QueryMap Map<String, Object> parameters);

    /**
     * 首页搜索区域的搜索标签列表
     */
    @GET("api/app-new/v1/tag/fuzzySearch")
    Observable<DataObject<List<HomeSearchLabel>>> fuzzySearch(@QueryMap Map<String, Object> parameters);

    /**
     * 获取热词搜索信息
     */
    @GET("api/app-new/v1/search-hot-word/page-words")
    Flowable<DataObject<List<HotWordsInfo>>> hotWords(@QueryMap Map<String, Object> params);

    /**
     * 获取搜索框推荐的关键词
     */
    @GET("api/app-new/v1/search-hot-word/text-word")
    Flowable<DataObject<List<HotWordsInfo>>> keyWord(@QueryMap Map<String, Object> params);

    /**
     * 获取APP的周边信息
     */
    @GET("api/app-surround/v1/app/info")
    Observable<DataObject<PeripheralInformationEntity>> surroundInfo(@QueryMap Map<String, Object> parameters);


    /**
     * 查询游戏所有版本发版记录
     */
    @GET("api/app-new/v1/version/list")
    Flowable<DataObject<List<AppVersionRecordsEntity>>> versionUpdate(@Query("id") int appId);


    /*-------------------------评论相关接口--------------------------*/

    /**
     * 获取应用评论的限制条件
     */
    @GET("api/comment/v1/comment/commentLimitCondition")
    Flowable<DataObject<CommentLimitInfo>> commentLimit(@QueryMap Map<String, Object> parameters);

    /**
     * 获取专场评论的评分统计信息
     */
    @GET("api/comment/v1/target-statistics/special-topic")
    Flowable<DataObject<CommentScore>> specialTopic(@QueryMap Map<String, Object> parameters);

    /**
     * 用户发表APP评论
     */
    @FormUrlEncoded
    @POST("api/comment/v1/comment/app")
    Flowable<DataObject> addAppComment(@FieldMap Map<String, Object> parameters);

    /**
     * 用户发表app评论的回复
     */
    @FormUrlEncoded
    @POST("api/comment/v1/reply/app")
    Flowable<DataObject> addAppReply(@FieldMap Map<String, Object> parameters);

    /**
     * 获取app评论的回复列表信息
     */
    @GET("api/comment/v1/reply/app/list")
    Flowable<DataObject<CommentReplyInfo>> appReplyList(@QueryMap Map<String, Object> parameters);

    /**
     * app评论或评论回复点赞或取消点赞
     */
    @FormUrlEncoded
    @POST("api/comment/v1/praise/app")
    Flowable<DataObject> appPraise(@FieldMap Map<String, Object> parameters);

    /**
     * 获取app评论列表
     */
    @GET("api/comment/v1/comment/app/list")
    Flowable<DataObject<List<CommentListInfo>>> appComment(@QueryMap Map<String, Object> parameters);

    /**
     * 获取app的评分统计信息
     */
    @GET("api/comment/v1/target-statistics/app")
    Flowable<DataObject<CommentScore>> appStatistics(@QueryMap Map<String, Object> parameters);

    /**
     * 发表专场评论
     */
    @FormUrlEncoded
    @POST("api/comment/v1/comment/special-topic")
    Flowable<DataObject> addSpecialComment(@FieldMap Map<String, Object> parameters);

    /**
     * 发表专场评论的回复
     */
    @FormUrlEncoded
    @POST("api/comment/v1/reply/special-topic")
    Flowable<DataObject> addSpecialReply(@FieldMap Map<String, Object> parameters);

    /**
     * 获取专场评论的回复列表信息
     */
    @GET("api/comment/v1/reply/special-topic/list")
    Flowable<DataObject<CommentReplyInfo>> specialReplyList(@QueryMap Map<String, Object> parameters);

    /**
     * 获取专场评论列表
     */
    @GET("api/comment/v1/comment/special-topic/list")
    Flowable<DataObject<List<CommentListInfo>>> specialComments(@QueryMap Map<String, Object> parameters);

    /**
     * 专场评论或专场评论回复点赞或取消点赞
     */
    @FormUrlEncoded
    @POST("api/comment/v1/praise/special-topic")
    Flowable<DataObject> specialPraise(@FieldMap Map<String, Object> parameters);

    /**
     * 我的评论列表
     */
    @GET("api/comment/v1/comment/my-comment")
    Flowable<DataObject<List<CommentListInfo>>> myComment(@QueryMap Map<String, Object> parameters);

    /**
     * 保存愿望
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/wish/save")
    Flowable<DataObject> save(@FieldMap Map<String, Object> parameters);



    /**
     * 根据appId获取礼包列表
     */
    @GET("api/app-surround/v1/gift-bag/listByAppId")
    Flowable<DataObject<GameGiftEntity>> listByAppId(@QueryMap Map<String, Object> parameters);

    /**
     * 获取用户的礼包列表
     */
    @GET("api/app-surround/v1/gift-bag/listUserGifts")
    Flowable<DataObject<List<UserGiftEntity>>> listUserGifts(@QueryMap Map<String, Object> parameters);

    /**
     * 礼包详情信息
     */
    @GET("api/app-surround/v1/gift-bag/detail")
    Flowable<DataObject<GiftDetailsEntity>> giftDetails(@QueryMap Map<String, Object> parameters);

    /**
     * 领取礼包CDK
     */
    @GET("api/app-surround/v1/gift-bag/getCdk")
    Flowable<DataObject<AppGiftCdk>> getCdk(@QueryMap Map<String, Object> parameters);

    /**
     * 领取充值礼包
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/gift-bag/recharge-bag")
    Flowable<DataObject<RechargeGiftDetailsEntity>> receiveGift(@FieldMap Map<String, Object> parameters);

    /**
     * 充值礼包列表
     */
    @GET("api/app-surround/v1/gift-bag/recharge-bag-list")
    Flowable<DataObject<List<GiftDetailsEntity>>> rechargeBagList(@QueryMap Map<String, Object> parameters);

    /**
     * 查询开服表数据
     */
    @GET("api/app-surround/v1/kaifu/listKaifu")
    Observable<DataObject<List<AppInfoEntity>>> getAppKaiFuList(@QueryMap Map<String, Object> parameters);
    /**
     * 根据关键字搜索游戏
     */
    @GET("/api/app-new/v1/app/searchByKeyword")
    Observable<DataObject<List<AppInfoEntity>>> getAppSearchList(@QueryMap Map<String, Object> parameters);

    /**
     * 展示可以分享的列表
     */
    @GET("api/app-new/v1/share/listMyShareApp")
    Observable<DataObject<List<AppInfoEntity>>> getAppShareList(@QueryMap Map<String, Object> parameters);

    /**
     * 我的分享：the same list, page by page (pageNum, pageSize), as the older share list reads it
     */
    @GET("api/app-new/v1/share/listMyShareApp")
    Call<ModelPageInfo<MyShareAppBean>> getMyShareList(@QueryMap Map<String, Object> parameters);

    /**
     * 获取用户收藏的APP列表信息
     */
    @GET("api/app-surround/v1/user-favorite/list")
    Flowable<DataObject<List<AppInfoEntity>>> collectList(@QueryMap Map<String, Object> parameters);

    /**
     * 获取用户玩过的app列表
     */
    @GET("api/app-surround/v1/user-play-app/list")
    Flowable<DataObject<List<AppInfoEntity>>> myPlayList(@QueryMap Map<String, Object> parameters);

    /**
     * 对APP收藏
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/collect")
    Flowable<DataObject> collect(@FieldMap Map<String, Object> parameters);

    /**
     * 对APP取消收藏
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/cancel")
    Flowable<DataObject> cancelCollect(@FieldMap Map<String, Object> parameters);

    /**
     * 批量对APP进行收藏
     */
    @FormUrlEncoded
    @POST("api/app-surround/v1/user-favorite/batch-collect")
    Flowable<DataObject> batchCollect(@FieldMap Map<String, Object> parameters);

    /**
     * 专题详情信息接口（根据id）
     */
    @GET("api/layout/v1/data-special/getDataIdById")
    Flowable<DataObject<ThematicDetailsInfo>> specialDetails(@QueryMap Map<String,Object> map);

    /**
     * 邀请好友信息
     */
    @GET("api/platform/v1/invite-friends/info")
    Flowable<DataObject<FriendBean>> invitingInfo(@QueryMap Map<String,Object> map);

    /**
     * 邀请好友分享信息
     */
    @GET("api/platform/v1/invite-friends/share")
    Flowable<DataObject<InvitingBean>> invitingShare(@QueryMap Map<String,Object> map);

    /**
     * 获取邀请的好友详情
     */
    @GET("api/platform/v1/invite-friends/friends")
    Flowable<DataObject<List<IncomeDetailsEntity>>> inviteFriends(@QueryMap Map<String,Object> map);

    /**
     * 获取收入清单
     */
    @GET("api/platform/v1/invite-friends/income-statement")
    Flowable<DataObject<List<IncomeDetailsEntity>>> incomeStatement(@QueryMap Map<String,Object> map);

    /**
     * 根据包名列表集合获取APK的详情信息
     */
    @FormUrlEncoded
    @POST("api/search/v1/app/listByPackageInfoByPackName")
    Flowable<ResponseBody> listAppPackageInfo(@FieldMap Map<String,Object> map);

    /**
     * 获取红点(功能角标)列表
     */
    @GET("api/platform/v1/function-badge/list")
    Flowable<DataObject<List<RedPointInfo>>> getRedPointList(@QueryMap Map<String,Object> map);

    /**
     * 取消红点
     */
    @FormUrlEncoded
    @POST("api/platform/v1/function-badge/cancel")
    Flowable<DataObject> redPointCancel(@FieldMap Map<String,Object> map);

    /**
     * 根据多个key获取配置开关
     */
    @GET("api/public/v1/config/list-by-keys")
    Observable<DataObject<CommonSwitchContent>> getVowSwitch(@Query("keys") String keys);

    /**
     * 应用的整份配置（原样保存到 BaseConfig.configData）
     */
    @GET("api/public/v1/config/app")
    Flowable<ResponseBody> getAppConfig();


    /**
     * 申请列表
     */
    @GET("api/platform/v1/rebate-application/list")
    Flowable<RebateApplyBean> getRebateApplyData(@QueryMap Map<String,Object> map);

    /**
     * 返利申请游戏角色详情
     */
    @GET("api/platform/v1/rebate-application/application-info")
    Flowable<RebateApplyGameInfosBean> getRebateApplyGameInfo(@QueryMap Map<String,Object> map);

    /**
     * 申请提交
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/save")
    Flowable<Message> requestApplySubmit(@FieldMap Map<String,Object> map);

    /**
     * 申请进度列表
     */
    @GET("api/platform/v1/rebate-application/record/list")
    Flowable<RebateApplyRecordBean> getRebateRecordData(@QueryMap Map<String,Object> map);

    /**
     * 查看申请记录详情
     */
    @GET("api/platform/v1/rebate-application/get")
    Flowable<RebateRecordGameInfosBean> getRebateRecordGameInfo(@QueryMap Map<String,Object> map);

    /**
     * 再次申请提交
     */
    @FormUrlEncoded
    @POST("api/platform/v1/rebate-application/reapply")
    Flowable<Message> requestReApplySubmit(@FieldMap Map<String,Object> map);

    /**
     * 获取我的页面菜单
     */
    @GET("api/platform/v1/user-item/list")
    Flowable<MyMenuBean> requestMyMenu(@QueryMap Map<String,Object> map);

    /**
     * 分页查询活动列表
     */
    @GET("api/activity-new/v1/activity/list")
    Flowable<DataObject<List<ActivityEntity>>> activityList(@QueryMap Map<String,Object> map);


    /**
     * 替换下载链接：按下载列表（checkDownloadUrlList）查询各应用的最新下载链接
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/app-package/list-reset-url-link-app-info")
    Flowable<ResponseBody> listResetUrlLinkAppInfo(@FieldMap Map<String, Object> map);
}
