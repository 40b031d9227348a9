/*
 * Declares the Retrofit endpoints the app calls for report reasons, ad-free user info, platform
 * config, the latest listed goods, last launch time, goods-config switching, tip-offs, exception
 * reports, verification changes, play-duration reports and user reports. Each method takes a
 * trailing kotlin Continuation and returns Object, which is how a Kotlin suspend function looks
 * from Java, so callers invoke these from coroutines and Retrofit resumes the continuation with
 * the decoded response. Every response here is wrapped in ApiResponse, whose payload type varies
 * by endpoint, from a typed entity or list down to Object or String.
 */
package app.api3;

import com.torvenix.pellanix.basecommons.bean.AccountTransactionVerifyBean;
import com.torvenix.pellanix.basecommons.bean.AppLastTimeEntity;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.torvenix.pellanix.basecommons.bean.ReportReasonEntity;
import com.torvenix.pellanix.basecommons.bean.adv.AdFreeEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;

import marker.ServiceInterface;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import nullability.NonNull2;
import nullability.Nullable2;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * Parameters travel three ways: GET methods append their map as query parameters, methods marked
 * FormUrlEncoded send theirs as form fields in the request body, and durationReport serializes its
 * map as a JSON body, which is why it sets the Content-Type header itself. getLatestGoods also
 * puts its path argument into the URL segment between goods-info and latest, so a path of "x"
 * requests api/account-trans/v2/goods-info/x/latest.
 */
@ServiceInterface
public interface AppServiceApi {

    /**
     * 上报理由(原因)列表
     */
    @GET("api/platform/v1/common/reason/list")
    @Nullable2
    Object reasonList(@QueryMap @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<List<ReportReasonEntity>>> cont);

    /**
     * 免广告用户信息
     */
    @GET("api/platform/v1/ad-free/ad-free-user-info")
    @Nullable2
    Object adFreeUserInfo(@QueryMap @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<AdFreeEntity>> cont);


    /**
     * 查询平台系统配置
     */
    @GET("api/account-trans/v1/user-verification/get-system-config")
    @Nullable2
    Object getSystemConfig(@QueryMap @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<AccountTransactionVerifyBean>> cont);

    /**
     * 查询上架商品
     */
    @GET("api/account-trans/v2/goods-info/{path}/latest")
    @Nullable2
    Object getLatestGoods(@Path("path") @NonNull2 String path, @QueryMap @NonNull2 Map<String, String> pageParams, @NonNull2 Continuation<ApiResponse<List<AtHomeBean>>> cont);

    /**
     * 获取本游戏最近一次启动应用的时间
     */
    @GET("api/temporary/v1/local-game/get-last-time")
    @Nullable2
    Object getLastTime(@QueryMap @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<AppLastTimeEntity>> cont);

    /**
     * 切换商品配置
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/user-verification/switch-goods-config")
    @Nullable2
    Object switchGoodsConfig(@FieldMap @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<Object>> cont);

    /**
     * 举报
     */
    @FormUrlEncoded
    @POST("api/platform/v1/report/tip-off")
    @Nullable2
    Object tipOff(@FieldMap @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<Object>> cont);


    /**
     * 上报异常
     */
    @FormUrlEncoded
    @POST("api/temporary/v1/exception/report")
    @Nullable2
    Object exceptionReport(@FieldMap @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<Object>> cont);

    /**
     * 修改认证数据
     */
    @FormUrlEncoded
    @POST("api/account-trans/v1/user-verification/modify-verification")
    @Nullable2
    Object modifyVerification(@FieldMap @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<Object>> cont);

    /**
     * 上报游戏时长
     */
    @Headers("Content-Type: application/json")
    @POST("api/temporary/v1/local-game/duration-report")
    @Nullable2
    Object durationReport(@Body @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<String>> cont);

    /**
     * 玩家提交举报
     */
    @POST("api/platform/v1/report/user-report")
    @FormUrlEncoded
    @Nullable2
    Object userReport(@FieldMap @NonNull2 Map<String, Object> userReport, @NonNull2 Continuation<ApiResponse<String>> cont);
}
