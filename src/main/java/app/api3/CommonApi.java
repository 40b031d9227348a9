/*
 * Declares the common backend endpoints as a Retrofit service. Each method is a Kotlin suspend
 * function seen from Java: it takes a Continuation last and returns Object, so callers invoke it
 * from a coroutine and Retrofit builds the request from the annotations. GET methods send values
 * as query parameters, singly or from a map. POST methods are form-encoded and send the map
 * entries as body fields. Most responses are parsed into ApiResponse wrappers; the package version
 * lookup is parsed straight into UpdateVersion. The methods share no state and need no call order.
 */
package app.api3;

import com.torvenix.pellanix.basecommons.bean.AdvContentData;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.data.model.CommonSwitchContent;
import com.torvenix.pellanix.basecommons.bean.RewardConfigEntity;
import com.torvenix.pellanix.basecommons.bean.UpdateVersion;
import com.torvenix.pellanix.basecommons.bean.UploadInfo;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.data.model.appinfo.ShareRewardAllBean;
import com.torvenix.pellanix.data.model.appinfo.ShareRewardBean;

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
import retrofit2.http.Url;

@ServiceInterface
public interface CommonApi {
    /**
     * The single key is sent as the key query parameter, and the CommonSingleConfig arrives inside
     * an ApiResponse that callers must unwrap.
     */
    @GET("api/public/v1/config/key")
    @Nullable2
    Object getCommonSingleConfig(@Query("key") @NonNull2 String key, @NonNull2 Continuation<ApiResponse<CommonSingleConfig>> continuation);

    /**
     * The named package, channel and version number values go out together with every map entry as
     * further query parameters, and the body is parsed directly as UpdateVersion with no
     * ApiResponse around it.
     */
    @GET("api/platform/v1/package-version/get")
    @Nullable2
    Object getPackageVersion(@Query("packageName") @NonNull2 String packageName, @Query("channel") @NonNull2 String channel, @Query("versionNo") int versionNo, @QueryMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<UpdateVersion> continuation);

    /**
     * Retrofit rejects FieldMap without form encoding, so FormUrlEncoded is what turns the map
     * entries into the url-encoded POST body.
     */
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    @Nullable2
    Object sendVerifyCode(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuation);

    /**
     * Both values are nullable, and Retrofit leaves out a query parameter whose value is null
     * rather than sending it empty.
     */
    @GET("api/public/v1/verifyCode/check")
    @Nullable2
    Object checkVerifyCode(@Query("mobile") @Nullable2 String mobile, @Query("verifyCode") @Nullable2 String verifyCode, @NonNull2 Continuation<ApiResponse<Object>> continuation);

    /**
     * With no path on GET, the request URL comes entirely from the argument, and a relative value
     * is resolved against the Retrofit base URL.
     */
    @GET
    @Nullable2
    Object getUploadInfo(@Url @Nullable2 String url, @NonNull2 Continuation<ApiResponse<UploadInfo>> continuation);

    @GET("api/user/v1/register/checkPhone")
    @Nullable2
    Object checkPhone(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuation);

    @FormUrlEncoded
    @POST("api/app-new/v1/up-app/replace-upload-space")
    @Nullable2
    Object replaceUploadSpace(@FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<String>> continuation);

    @GET("api/user/v1/channel-whiter-list/check")
    @Nullable2
    Object checkChannelWhiteList(@QueryMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<Boolean>> continuation);

    @GET("api/public/v1/config/list-by-keys")
    @Nullable2
    Object getConfigListByKeys(@Query("keys") @NonNull2 String keys, @NonNull2 Continuation<ApiResponse<CommonSwitchContent>> continuation);

    @FormUrlEncoded
    @POST("api/temporary/v1/version-update/report")
    @Nullable2
    Object reportVersionUpdate(@FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<String>> continuation);

    @GET("api/bmd-mall/v1/reward/info")
    @Nullable2
    Object getRewardInfo(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<RewardConfigEntity>> continuation);

    @GET("api/bmd-mall/v1/reward/summary")
    @Nullable2
    Object getRewardSummary(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<ShareRewardAllBean>> continuation);

    /**
     * Unlike the other reward calls, the ApiResponse data here is parsed as a list of
     * ShareRewardBean.
     */
    @GET("api/bmd-mall/v1/reward/record/list")
    @Nullable2
    Object getRewardRecordList(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<List<ShareRewardBean>>> continuation);

    @FormUrlEncoded
    @POST("v1/api/user/phone/bindPhone")
    @Nullable2
    Object bindPhone(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuation);

    @FormUrlEncoded
    @POST("api/bmd-mall/v2/reward/user-reward")
    @Nullable2
    Object postUserReward(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuation);

    @GET("api/layout/pages/startPeacock")
    @Nullable2
    Object getStartAdvContent(@QueryMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<AdvContentData>> continuation);

    @GET("api/bmd-mall/v1/reward/check")
    @Nullable2
    Object checkReward(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuation);
}
