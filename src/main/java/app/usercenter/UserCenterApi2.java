/*
 * Declares a Retrofit service for the user center: cards and vouchers, balance flows, card
 * merging, achievements, withdrawals and payment accounts, badges, sharing, VIP data and user
 * profile lookups. It extends PayApi, so one Retrofit proxy built from this interface also serves
 * the inherited payment calls. Each method pairs an HTTP verb and relative path with a query or
 * form map, and its trailing Continuation makes Retrofit treat it as a Kotlin suspend function.
 * That function either returns the decoded body or suspends and resumes the caller later. The
 * interface holds no state, and the shown code imposes no order between calls.
 */
package app.usercenter;

import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeasBean;
import com.torvenix.pellanix.basecommons.bean.BmActivityEntity;
import com.torvenix.pellanix.basecommons.bean.BmShareInfo;
import com.torvenix.pellanix.basecommons.bean.ModelPageInfo;
import com.torvenix.pellanix.data.model.task.RedPointInfo;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;
import com.torvenix.pellanix.usercenter.bean.AccumulatedAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.AchievementDetailsEntity;
import com.torvenix.pellanix.usercenter.bean.AchievementWayBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;
import com.torvenix.pellanix.usercenter.bean.ContentBean;
import com.torvenix.pellanix.usercenter.bean.LeadingTheWayEntity;
import com.torvenix.pellanix.usercenter.bean.MonthlyAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.MyAchievementEntity;
import com.torvenix.pellanix.usercenter.bean.OpenDetails;
import com.torvenix.pellanix.data.model.task.TaskCenterInfo;
import com.torvenix.pellanix.usercenter.bean.UpdateVersionBean;
import com.torvenix.pellanix.usercenter.bean.UpgradeTipsBean;
import com.torvenix.pellanix.usercenter.bean.UserInfoBean;
import com.torvenix.pellanix.usercenter.bean.VipPrivilegeContentBean;
import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.CardWrapBean;
import com.torvenix.pellanix.data.cashflow.CashCouponBean;
import com.torvenix.pellanix.data.cashflow.CashCouponDetailsBean;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.CheckMergeCardBean;
import com.torvenix.pellanix.data.cashflow.FlowingInfo;
import com.torvenix.pellanix.data.cashflow.PayAisleInfoBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.UseVoucherBean;
import com.torvenix.pellanix.usercenter.bean.cashflow.VouchersCountBean;
import com.torvenix.pellanix.data.model.task.SyvimexBeanRecordInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.BmCommunityUserInfoEntity;
import com.torvenix.pellanix.usercenter.bean.withdrawal.PaymentAccountEntity;
import com.torvenix.pellanix.usercenter.bean.withdrawal.TotalWithdrawalAmountEntity;
import com.torvenix.pellanix.usercenter.bean.withdrawal.WithdrawalInfoEntity;
import com.torvenix.pellanix.usercenter.bean.withdrawal.WithdrawalRecordEntity;

import marker.ServiceInterface;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import nullability.NonNull2;
import nullability.Nullable2;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import app.api3.PayApi;

/**
 * @Description: (用户中心APi)
 */
@ServiceInterface
public interface UserCenterApi2 extends PayApi {
    /**
     * The path has no leading slash, so it resolves under the base URL's path rather than
     * replacing it. Retrofit requires that base URL to end in '/'. Each map entry becomes one
     * query parameter, and a null key or value makes Retrofit throw before any request is sent.
     * Unlike getChannelConfiguration, which shares this channelSwitch prefix, the reply here is
     * wrapped in ApiResponse.
     */
    @GET("taurus/api/channelSwitch/info")
    @Nullable2
    Object getChannelList(@QueryMap @NonNull2 Map<String, Object> map,
                          @NonNull2 Continuation<ApiResponse<List<ChannelBean>>> continuation);


    /**
     * Returns one page wrapped in ModelPageInfo, not a bare list, so any paging arguments travel
     * in the map. With Object values, Retrofit's default string conversion calls toString, so an
     * Integer 2 is sent as "2".
     */
    @GET("taurus/api/cardVoucher/bmbCardList")
    @Nullable2
    Object getBmbCardList(@QueryMap @NonNull2 Map<String, Object> map,
                          @NonNull2 Continuation<ApiResponse<ModelPageInfo<BmCardBean>>> continuation);

    /**
     * Uses the older taurus/api/cardVoucher prefix and returns a paged ModelPageInfo of
     * CashCouponBean. getOrderVoucher, under api/taurus/v2/cardVoucher, returns the same bean type
     * as a bare List instead.
     */
    @GET("taurus/api/cardVoucher/voucherList")
    @Nullable2
    Object getVoucherList(@QueryMap @NonNull2 Map<String, Object> map,
                          @NonNull2 Continuation<ApiResponse<ModelPageInfo<CashCouponBean>>> continuation);

    /**
     * The three cardVoucher calls share one prefix, but this one decodes a single CardWrapBean
     * object rather than a list or a page, so the response JSON must be an object, not an array.
     */
    @GET("taurus/api/cardVoucher/allList")
    @Nullable2
    Object getAllCardList(@QueryMap @NonNull2 Map<String, Object> map,
                          @NonNull2 Continuation<ApiResponse<CardWrapBean>> continuation);

    //获取支付通道开关配置
    //支付对接相关
    @GET("taurus/api/channelSwitch/configuration")
    @Nullable2
    Object getChannelConfiguration(@QueryMap @NonNull2 Map<String, String> params,
                                   @NonNull2 Continuation<PayAisleInfoBean> continuation);

    /**
     * FormUrlEncoded sends the map as an application/x-www-form-urlencoded body, with URL-encoded
     * pairs joined by '&'. An empty map still yields a valid request with an empty body. The
     * app-surround prefix differs from the taurus and platform paths used elsewhere.
     */
    @FormUrlEncoded
    @retrofit2.http.POST("api/app-surround/v1/user-favorite/batch-collect")
    @Nullable2
    Object collectionGame(@retrofit2.http.FieldMap @NonNull2 Map<String, String> map,
                          @NonNull2 Continuation<ApiResponse<String>> continuation);

    /**
     * The count is decoded as a boxed Integer inside ApiResponse, so the JSON data field must be a
     * number. With String values, no conversion beyond URL encoding is applied to the query map.
     */
    @retrofit2.http.GET("api/new-message/v1/user-message/unread-total-num")
    @Nullable2
    Object getNoticeCount(@retrofit2.http.QueryMap @NonNull2 Map<String, String> map,
                          @NonNull2 Continuation<ApiResponse<Integer>> continuation);

    /**
     * 转卡
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/user-card/merge-card")
    @Nullable2
    Object mergeCard(@FieldMap() @NonNull2 Map<String, Object> params,
                     @NonNull2 Continuation<ApiResponse<String>> continuation);

    /**
     * 校验转卡
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/user-card/check-merge-card")
    @Nullable2
    Object checkMergeCard(@FieldMap() @NonNull2 Map<String, Object> params,
                          @NonNull2 Continuation<ApiResponse<CheckMergeCardBean>> continuation);


    /**
     * 获取成就任务列表
     */
    @retrofit2.http.GET("api/achievement/v1/achievement-task/list")
    @Nullable2
    Object getAchievementTaskList(@retrofit2.http.QueryMap @NonNull2 Map<String, Object> map,
                                  @NonNull2 Continuation<ApiResponse<LeadingTheWayEntity>> continuation);

    /**
     * 累计成就列表
     */
    @retrofit2.http.GET("api/achievement/v1/achievement-task/accumulated-task/level-list")
    @Nullable2
    Object getAchievementTaskLevelsList(@retrofit2.http.QueryMap @NonNull2 Map<String, String> map,
                                        @NonNull2 Continuation<ApiResponse<List<AchievementWayBean>>> continuation);

    /**
     * 累计成就领取
     */
    @FormUrlEncoded
    @POST("api/achievement/v1/achievement-task/accumulated-task/draw")
    @Nullable2
    Object achievementTaskDraw(@FieldMap() @NonNull2 Map<String, Object> params,
                               @NonNull2 Continuation<ApiResponse<AccumulatedAchievementEntity>> continuation);

    /**
     * 月度累计成就领取
     */
    @FormUrlEncoded
    @POST("api/achievement/v1/achievement-task/monthly-task/draw")
    @Nullable2
    Object monthlyDraw(@FieldMap() @NonNull2 Map<String, Object> params,
                       @NonNull2 Continuation<ApiResponse<MonthlyAchievementEntity>> continuation);

    /**
     * 我的成就
     */
    @retrofit2.http.GET("api/achievement/v1/user-achievement/my-achievement")
    @Nullable2
    Object getMyachievementInfo(@retrofit2.http.QueryMap @NonNull2 Map<String, Object> map,
                                @NonNull2 Continuation<ApiResponse<MyAchievementEntity>> continuation);

    /**
     * Sits beside getMyachievementInfo under user-achievement and returns a bare List of
     * AchievementDetailsEntity instead of a single summary object. The map's entries are passed
     * through unchanged as query parameters.
     */
    @retrofit2.http.GET("api/achievement/v1/user-achievement/list-details")
    @Nullable2
    Object getAchievementDetails(@retrofit2.http.QueryMap @NonNull2 Map<String, Object> map,
                                 @NonNull2 Continuation<ApiResponse<List<AchievementDetailsEntity>>> continuation);

    /**
     * 查询优惠券
     */
    @GET("api/taurus/v2/cardVoucher/list-voucher-by-source")
    @Nullable2
    Object getOrderVoucher(@QueryMap @NonNull2 Map<String, Object> map,
                           @NonNull2 Continuation<ApiResponse<List<CashCouponBean>>> continuation);

    /**
     * This v2 income-expend list returns a bare List of FlowingInfo with no paging wrapper.
     * getBmbFlowingList, under taurus/api/bmbCard, returns paged UseRecordsBean records, so
     * callers need different handling for the two.
     */
    @GET("api/taurus/v2/bmb-income-expend/list")
    @Nullable2
    Object getBmbAccoutList(@QueryMap @NonNull2 Map<String, Object> map,
                            @NonNull2 Continuation<ApiResponse<List<FlowingInfo>>> continuation);

    /**
     * 查询优惠券总数
     */
    @GET("api/taurus/v2/cardVoucher/query-voucher-count")
    @Nullable2
    Object getQueryVoucherTotal(@QueryMap @NonNull2 Map<String, Object> map,
                                @NonNull2 Continuation<ApiResponse<VouchersCountBean>> continuation);

    /**
     * This returns the same SyvimexPeas type as getUserExtendMore, but from a different path and
     * with caller-supplied query parameters.
     */
    @GET("taurus/api/user/getUserExtend")
    @Nullable2
    Object getUserExtend(@QueryMap @NonNull2 Map<String, Object> map,
                         @NonNull2 Continuation<ApiResponse<SyvimexPeas>> continuation);

    /**
     * 用户优惠券
     */
    @GET("api/taurus/v1/user-voucher/list")
    @Nullable2
    Object getUserVoucherList(@QueryMap @NonNull2 Map<String, Object> map,
                              @NonNull2 Continuation<ApiResponse<List<UseVoucherBean>>> continuation);

    /**
     * Returns ModelPageInfo of UseRecordsBean, so the caller reads the items and paging data from
     * that wrapper rather than receiving a plain list.
     */
    @GET("taurus/api/bmbCard/flowingList")
    @Nullable2
    Object getBmbFlowingList(@QueryMap @NonNull2 Map<String, Object> map,
                             @NonNull2 Continuation<ApiResponse<ModelPageInfo<UseRecordsBean>>> continuation);

    /**
     * 优惠券详情
     */
    @GET("taurus/api/voucher/details")
    @Nullable2
    Object getVoucherDetails(@QueryMap @NonNull2 Map<String, Object> params,
                             @NonNull2 Continuation<ApiResponse<CashCouponDetailsBean>> continuation);

    /**
     * Decodes a single BmCardBean, the same type as each entry in the page from getBmbCardList. A
     * list row and its detail view can therefore share one model.
     */
    @GET("taurus/api/bmbCard/userDetails")
    @Nullable2
    Object getBmbCardDetails(@QueryMap @NonNull2 Map<String, Object> params,
                             @NonNull2 Continuation<ApiResponse<BmCardBean>> continuation);

    /**
     * 任务中心信息
     */
    @GET("api/task/v1/task-info/list")
    @Nullable2
    Object getTaskCenterInfo(@QueryMap @NonNull2 Map<String, String> map,
                             @NonNull2 Continuation<ApiResponse<TaskCenterInfo>> continuation);

    /**
     * Lives under api/platform/v2, not the taurus payment paths, and returns a List of
     * BmActivityEntity. Values in the Object map are stringified before they are appended to the
     * URL.
     */
    @GET("api/platform/v2/user-ad-manage/list")
    @Nullable2
    Object getAdActivityList(@QueryMap @NonNull2 Map<String, Object> params,
                             @NonNull2 Continuation<ApiResponse<List<BmActivityEntity>>> continuation);

    /**
     * 功能红点列表
     */
    @GET("api/platform/v2/function-badge/list")
    @Nullable2
    Object getRedPointList(@QueryMap @NonNull2 Map<String, String> map,
                           @NonNull2 Continuation<ApiResponse<List<RedPointInfo>>> continuation);

    /**
     * 提现页信息
     */
    @GET("api/taurus/v1/withdrawal/page-info")
    @Nullable2
    Object getWithdrawalPageInfo(@QueryMap @NonNull2 Map<String, Object> params,
                                 @NonNull2 Continuation<ApiResponse<WithdrawalInfoEntity>> continuation);

    /**
     * A GET under the user-authentication module path that decodes a ModuleUserAuthenBean from the
     * forum bean package. Its String map is URL-encoded as query parameters.
     */
    @GET("api/user/v2/user-authentication/module/check-user")
    @Nullable2
    Object getModuleUserData(@QueryMap @NonNull2 Map<String, String> params,
                             @NonNull2 Continuation<ApiResponse<ModuleUserAuthenBean>> continuation);

    /**
     * 获取分享内容
     */
    @GET("api/platform/v1/share-content/get")
    @Nullable2
    Object getShareInfo(@QueryMap @NonNull2 Map<String, String> params,
                        @NonNull2 Continuation<ApiResponse<BmShareInfo>> continuation);

    /**
     * 提现未读数
     */
    @GET("api/taurus/v1/withdrawal/get-unread-num")
    @Nullable2
    Object getWithdrawalRedPoint(@QueryMap @NonNull2 Map<String, Object> params,
                                 @NonNull2 Continuation<ApiResponse<String>> continuation);

    /**
     * 关联账号
     */
    @GET("api/taurus/v1/payment-account/list")
    @Nullable2
    Object getPaymentAccountList(@QueryMap @NonNull2 Map<String, Object> params,
                                 @NonNull2 Continuation<ApiResponse<List<PaymentAccountEntity>>> continuation);

    /**
     * 提现历史
     */
    @GET("api/taurus/v1/withdrawal/record-list")
    @Nullable2
    Object getWithdrawalRecordList(@QueryMap @NonNull2 Map<String, Object> params,
                                   @NonNull2 Continuation<ApiResponse<List<WithdrawalRecordEntity>>> continuation);

    /**
     * 提币检测
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/withdrawal/check-apply-qualification")
    @Nullable2
    Object checkWithdrawalApplyQualification(@FieldMap() @NonNull2 Map<String, Object> params,
                                             @NonNull2 Continuation<ApiResponse<String>> continuation);

    /**
     * 提币
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/withdrawal/apply")
    @Nullable2
    Object withdrawalApply(@retrofit2.http.FieldMap @NonNull2 Map<String, Object> map,
                           @NonNull2 Continuation<ApiResponse<String>> continuation);

    /**
     * 标记已读
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/withdrawal/read")
    @Nullable2
    Object markWithdrawalRead(@FieldMap() @NonNull2 Map<String, Object> params,
                              @NonNull2 Continuation<ApiResponse<String>> continuation);

    /**
     * 取消提现申请
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/withdrawal/cancel")
    @Nullable2
    Object cancelWithdrawalApply(@FieldMap() @NonNull2 Map<String, Object> params,
                                 @NonNull2 Continuation<ApiResponse<String>> continuation);

    /**
     * 添加账号
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/payment-account/add")
    @Nullable2
    Object paymentAccountAdd(@retrofit2.http.FieldMap @NonNull2 Map<String, Object> map,
                             @NonNull2 Continuation<ApiResponse<String>> continuation);

    /**
     * 移除账号
     */
    @FormUrlEncoded
    @POST("api/taurus/v1/payment-account/remove")
    @Nullable2
    Object paymentAccountRemove(@FieldMap() @NonNull2 Map<String, Object> params,
                                @NonNull2 Continuation<ApiResponse<String>> continuation);

    /**
     * 获取总提现金额
     */
    @GET("api/taurus/v1/withdrawal/record-summary")
    @Nullable2
    Object getTotalWithdrawal(@QueryMap @NonNull2 Map<String, Object> params,
                              @NonNull2 Continuation<ApiResponse<TotalWithdrawalAmountEntity>> continuation);

    /**
     * Returns the bmd-mall statement entries as a bare List of SyvimexBeanRecordInfo, so any
     * paging must be driven through the map's entries, since no page wrapper comes back.
     */
    @GET("api/bmd-mall/v1/user-bmd-statement/list")
    @Nullable2
    Object getSyvimexBeanRecords(@retrofit2.http.QueryMap @NonNull2 Map<String, Object> map,
                               @NonNull2 Continuation<ApiResponse<List<SyvimexBeanRecordInfo>>> continuation);

    /**
     * 获取版本信息
     */
    @GET
    @Nullable2
    Object getUpdateInfo(@retrofit2.http.Url @NonNull2 String url, @NonNull2 Continuation<ApiResponse<UpdateVersionBean>> continuation);

    /**
     * Both this call and getSyvimexBeanRecords sit under the bmd-mall path. This one returns a
     * single SyvimexPeasBean.
     */
    @GET("api/bmd-mall/v1/user-bmd/get")
    @Nullable2
    Object getSyvimexDosh(@retrofit2.http.QueryMap @NonNull2 Map<String, String> map,
                        @NonNull2 Continuation<ApiResponse<SyvimexPeasBean>> continuation);

    /**
     * The only Continuation-only method here: it adds no query parameters, so the request goes to
     * this fixed path with nothing else from this interface. It shares the SyvimexPeas result type
     * with getUserExtend.
     */
    @GET("api/taurus/v1/user/getUserExtendMore")
    @Nullable2
    Object getUserExtendMore(@NonNull2 Continuation<ApiResponse<SyvimexPeas>> continuation);

    /**
     * Returns a List of ContentBean from the platform user-item path. The String map becomes the
     * query string as given.
     */
    @GET("api/platform/v1/user-item/list")
    @Nullable2
    Object getUserItem(@QueryMap @NonNull2 Map<String, String> map,
                       @NonNull2 Continuation<ApiResponse<List<ContentBean>>> continuation);

    /**
     * Retrofit applies parameter handlers in declaration order, so the map entries come first and
     * appVersion is appended after them. The int cannot be null, so it is always sent. For
     * example, map {a=b} with appVersion 120 gives ?a=b&appVersion=120. A map that also holds
     * appVersion makes the key appear twice.
     */
    @GET("api/platform/v1/anti-indulgence/get-game-download-switch")
    @Nullable2
    Object getIsOpenTeenMode(@QueryMap @NonNull2 Map<String, String> map,
                             @retrofit2.http.Query("appVersion") int appVersion,
                             @NonNull2 Continuation<ApiResponse<AntiAddictionBean>> continuation);

    /**
     * Decodes BmCommunityUserInfoEntity from the platform user-info path, a different type from
     * the UserInfoBean returned by test. The Object map values are sent through toString.
     */
    @GET("api/platform/v1/user/info")
    @Nullable2
    Object getBmCommunityUser(@QueryMap @NonNull2 Map<String, Object> map,
                              @NonNull2 Continuation<ApiResponse<BmCommunityUserInfoEntity>> continuation);


    /**
     * A POST with no body parameter: param travels in the query string, and Retrofit sends an
     * empty request body because POST requires one. Its path lies outside the api and taurus
     * prefixes.
     */
    @POST("ssproject/testDemo")
    @Nullable2
    Object test(@Query("param") @NonNull2 String param, @NonNull2 Continuation<ApiResponse<UserInfoBean>> continuation);

    /**
     * Returns a single OpenDetails object from the vip-privilege path, built from the
     * Object-valued query map.
     */
    @GET("api/taurus/v1/vip-privilege/open-details")
    @Nullable2
    Object getVipOpenDayCount(@QueryMap @NonNull2 Map<String, Object> map,
                              @NonNull2 Continuation<ApiResponse<OpenDetails>> continuation);

    /**
     * The generic type tells the converter to expect a JSON object whose values are arrays,
     * decoded as a Map from String keys to lists of VipPrivilegeContentBean.
     */
    @retrofit2.http.GET("api/taurus/v1/vip-privilege/list")
    @Nullable2
    Object getVipPrivilegeList(@retrofit2.http.QueryMap @NonNull2 Map<String, Object> map,
                               @NonNull2 Continuation<ApiResponse<Map<String, List<VipPrivilegeContentBean>>>> continuation);

    /**
     * 取消FunctionBadge
     */
    @FormUrlEncoded
    @POST("api/platform/v1/function-badge/cancel")
    @Nullable2
    Object cancelFunctionBadge(@FieldMap() @NonNull2 Map<String, String> params,
                               @NonNull2 Continuation<ApiResponse<String>> continuation);

    /**
     * Reads UpgradeTipsBean from the vip path. Keys and values in the String map are URL-encoded
     * by Retrofit, so callers pass raw text.
     */
    @retrofit2.http.GET("api/taurus/v1/vip/new-rule-upgrade-tips")
    @Nullable2
    Object getVipUpgradeTips(@retrofit2.http.QueryMap @NonNull2 Map<String, String> map,
                             @NonNull2 Continuation<ApiResponse<UpgradeTipsBean>> continuation);
}
