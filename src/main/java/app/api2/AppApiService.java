/*
 * Declares the app's backend HTTP endpoints as Retrofit suspend calls, so each method maps to one
 * GET or form-encoded POST and a coroutine caller receives the parsed body. Most calls take a
 * caller-built string map that Retrofit spreads into the query string for a GET or into the form
 * body for a POST, so one parameter map shape can feed either kind. Results mostly arrive wrapped
 * in ApiResponse. Two calls return their bean directly, and one takes no map at all. The interface
 * holds no state of its own.
 */
package app.api2;

import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.AutomaticDownloadEntity;
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfare;
import com.torvenix.pellanix.basecommons.bean.BmNewbieExpireWelfareActiveEntity;
import com.torvenix.pellanix.basecommons.bean.BmRecurringUserEntity;
import com.torvenix.pellanix.data.model.userinfo.CommentLimitInfo;
import com.torvenix.pellanix.basecommons.bean.CommonActivityInfo;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.data.model.CommonSwitchContent;
import com.torvenix.pellanix.basecommons.bean.PrivacyPolicyUpdateBean;
import com.torvenix.pellanix.basecommons.bean.SystemAbnormalityEntity;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.basecommons.bean.adv.AdvEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.bean.BmNewUserWelfare;
import com.torvenix.pellanix.bean.BmReceiveStatus;
import com.torvenix.pellanix.bean.CommentRewardBean;
import com.torvenix.pellanix.bean.GameDownloadSwitchBean;
import com.torvenix.pellanix.bean.GiftInfoEntity;
import com.torvenix.pellanix.bean.RecommendPopBean;
import com.torvenix.pellanix.bean.SandBoxBean;
import com.torvenix.virutalbox_floating.bean.VipAdFreeBean;
import com.torvenix.pellanix.bean.VipCustomerBean;
import com.torvenix.pellanix.bean.VipStatusBean;
import com.torvenix.pellanix.bean.VipUnreadSumBean;
import com.torvenix.pellanix.welfarecenter.bean.ReceiveAmountInfo;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit builds the implementation at runtime from these annotations. Paths have no leading
 * slash, so each is resolved relative to the base URL the Retrofit instance is configured with,
 * and changing that base URL moves every endpoint here.
 */
public interface AppApiService {

    @Nullable
    @FormUrlEncoded
    @POST(value = "api/temporary/v1/start-app/report")
    Object reportStartApp(@FieldMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<String>> continuation);

    /**
     * This has the same form-post shape as the start report, with only the path differing. The
     * reply payload is read as a plain string inside ApiResponse, so no typed bean is parsed for
     * it.
     */
    @Nullable
    @FormUrlEncoded
    @POST(value = "api/temporary/v1/ad/report")
    Object advReport(@FieldMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<String>> continuation);

    @Nullable
    @FormUrlEncoded
    @POST(value = "api/app-new/v1/new-game/user-download-report")
    Object reportUserDownload(@FieldMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<String>> continuation);

    /**
     * appVersion is a separate int query parameter sent alongside the map entries. If the map also
     * holds an "appVersion" key, both values go out, because Retrofit appends query parameters
     * rather than replacing them.
     */
    @GET(value = "api/platform/v1/anti-indulgence/get-game-download-switch")
    @Nullable
    Object getAntiAddictionConfig(@QueryMap @NotNull Map<String, String> map, @Query(value = "appVersion") int appVersion, @NotNull Continuation<? super ApiResponse<AntiAddictionBean>> continuation);

    @GET(value = "api/public/v1/config/list-by-keys")
    @Nullable
    Object getConfigByKeys(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<CommonSwitchContent>> continuation);

    @GET(value = "api/activity-new/v1/account-trans/get-config")
    @Nullable
    Object getAccountTransConfig(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<CommonSingleConfig>> continuation);

    @GET(value = "api/comment/v1/comment/commentLimitCondition")
    @Nullable
    Object getCommentLimit(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<CommentLimitInfo>> continuation);

    /**
     * Unlike most calls here, the body is parsed straight into UpdateVersion with no ApiResponse
     * wrapper, so the bean's fields must sit at the top level of the response. Retrofit applies
     * parameters in declaration order, so packageName, channel and versionNo precede the map
     * entries in the query string.
     */
    @GET(value = "api/platform/v1/package-version/get")
    @Nullable
    Object getPackageVersion(@Query(value = "packageName") @NotNull String packageName, @Query(value = "channel") @NotNull String channel, @Query(value = "versionNo") int versionNo, @QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super UpdateVersion> continuation);

    @GET(value = "api/new-message/v1/notice/no-login-list")
    @Nullable
    Object getNoLoginNoticeList(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<List<CommonActivityInfo>>> continuation);

    @GET(value = "api/new-message/v1/system/error-info")
    @Nullable
    Object getSystemAbnormality(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<SystemAbnormalityEntity>> continuation);

    @GET(value = "api/new-message/v2/notice/last-unread")
    @Nullable
    Object getLastUnreadNotice(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<CommonActivityInfo>> continuation);

    @GET(value = "api/taurus/v1/vip/upgrade-data")
    @Nullable
    Object getVipUpgradeData(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<VipUnreadSumBean>> continuation);

    /**
     * Retrofit does not deduplicate requests, so each invocation sends the form again, including a
     * retry issued after a timeout.
     */
    @FormUrlEncoded
    @POST(value = "api/taurus/v1/vip/receive-upgrade-reward")
    @Nullable
    Object receiveUpgradeReward(@FieldMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<String>> continuation);

    @GET(value = "api/platform/v1/vip-system/get-status")
    @Nullable
    Object getVipStatus(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<VipStatusBean>> continuation);

    @GET(value = "api/platform/v1/privacy-policy-update/get")
    @Nullable
    Object getPrivacyPolicyUpdate(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<PrivacyPolicyUpdateBean>> continuation);

    @GET(value = "api/platform/v2/ad/list")
    @Nullable
    Object getAdList(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<AdvEntity>> continuation);

    /**
     * The generic List type stays in the signature so the converter can build a typed list of
     * AppInfoEntity. Changing the element type here changes what every caller receives.
     */
    @GET(value = "api/app-new/v1/app-data/list")
    @Nullable
    Object getAppDataList(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<List<AppInfoEntity>>> continuation);

    @GET(value = "api/activity-new/v1/lost-user-feedback/info")
    @Nullable
    Object getLostUserInfo(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<BmRecurringUserEntity>> continuation);

    @GET(value = "api/activity-new/v1/new-user-welfare/check-receive")
    @Nullable
    Object checkNewUserReceive(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<BmReceiveStatus>> continuation);

    @GET(value = "api/activity-new/v2/new-user-welfare/reward-info")
    @Nullable
    Object getNewUserWelfare(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<BmNewUserWelfare>> continuation);

    @GET(value = "api/activity-new/v2/new-user-welfare/qualification/get")
    @Nullable
    Object getNewbieQualification(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<BmNewbieExpireWelfare>> continuation);

    @FormUrlEncoded
    @POST(value = "api/activity-new/v1/new-user-welfare/receive-gift-bag")
    @Nullable
    Object receiveGiftBag(@FieldMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<GiftInfoEntity>> continuation);

    /**
     * Like getPackageVersion, this result is not wrapped in ApiResponse. A caller can therefore
     * read only what BmNewbieExpireWelfareActiveEntity's own fields hold, with no shared envelope.
     */
    @FormUrlEncoded
    @POST(value = "api/activity-new/v2/new-user-welfare/qualification/activate")
    @Nullable
    Object activateNewbieQualification(@FieldMap @NotNull Map<String, String> map, @NotNull Continuation<? super BmNewbieExpireWelfareActiveEntity> continuation);

    /**
     * VipAdFreeBean comes from a different package than the other VIP beans. A change to that
     * bean's fields therefore affects this call's parsing as well.
     */
    @GET(value = "api/taurus/v1/vip-privilege/ad-free")
    @Nullable
    Object getVipAdFree(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<VipAdFreeBean>> continuation);

    @GET(value = "api/app-new/v1/app/get-user-game-subscript-download-list")
    @Nullable
    Object getSubscribeDownloadList(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<List<AutomaticDownloadEntity>>> continuation);

    /**
     * The check call and the switch call below share the sandbox-blacklist path prefix but parse
     * into different bean types. Swapping one for the other would fail at conversion rather than
     * at compile time.
     */
    @GET(value = "api/platform/v1/sandbox-blacklist/check")
    @Nullable
    Object checkSandBoxBlacklist(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<SandBoxBean>> continuation);

    @GET(value = "api/platform/v1/sandbox-blacklist/get-switch")
    @Nullable
    Object getSandBoxSwitch(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<GameDownloadSwitchBean>> continuation);

    @GET(value = "api/task/v1/task-info/accumulate-pop-up")
    @Nullable
    Object getAccumulatePopUp(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<CommentRewardBean>> continuation);

    @GET(value = "api/comment/v1/comment/recommend-pop-up")
    @Nullable
    Object getRecommendPop(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<RecommendPopBean>> continuation);

    /**
     * The result is parsed into ReceiveAmountInfo inside ApiResponse, while the matching pop-up
     * query above parses into CommentRewardBean. The two form a read-then-post pair on the same
     * task-info path.
     */
    @FormUrlEncoded
    @POST(value = "api/task/v1/task-info/accumulate-receive")
    @Nullable
    Object receiveAccumulateAmount(@FieldMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<ReceiveAmountInfo>> continuation);

    /**
     * This is the only call with no parameter besides the continuation. No caller map is attached,
     * so the request carries no query string from this method.
     */
    @GET(value = "api/layout/pages/exit")
    @Nullable
    Object getExitAdContent(@NotNull Continuation<? super ApiResponse<AdvContentData>> continuation);

    /**
     * This follows the common GET shape, with a caller map as query parameters and the reply
     * parsed into VipCustomerBean inside ApiResponse.
     */
    @GET(value = "api/platform/v1/vip-system/get-customer-info")
    @Nullable
    Object getVipCustomerInfo(@QueryMap @NotNull Map<String, String> map, @NotNull Continuation<? super ApiResponse<VipCustomerBean>> continuation);
}
