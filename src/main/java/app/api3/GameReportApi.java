/*
 * Declares Retrofit endpoints for mini-game ad traffic: exposure and click reports, DSP and
 * download reports, bid fetching, and mini-program lookups by app id. Each method takes a trailing
 * kotlin Continuation and returns Object, so it is called as a suspend function from a coroutine.
 */
package app.api3;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.WxAdvBean;
import com.torvenix.pellanix.basecommons.bean.adv.AdvGameEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;

import marker.ServiceInterface;

import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import nullability.NonNull2;
import nullability.Nullable2;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Exposure and click reports take a prebuilt RequestBody, so the caller fixes both content and
 * media type; fetchBid instead sends its map as JSON.
 */
@ServiceInterface
public interface GameReportApi {

    /**
     * 上报曝光
     */
    @POST("api/app-new/v1/wechat-game/report-exposure")
    @Nullable2
    Object reportExposure(@Body @NonNull2 RequestBody body, @NonNull2 Continuation<ApiResponse<Object>> cont);

    /**
     * 上报点击
     */
    @POST("api/app-new/v1/wechat-game/report-click")
    @Nullable2
    Object reportClick(@Body @NonNull2 RequestBody body, @NonNull2 Continuation<ApiResponse<Object>> cont);

    /**
     * Unlike the exposure and click reports, DSP events go out as form fields built from the map.
     */
    @POST("api/app-new/v1/dsp-game/report")
    @FormUrlEncoded
    @Nullable2
    Object reportDsp(@FieldMap @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<Object>> cont);

    /**
     * The url argument replaces the relative path, and a full URL overrides the base URL too; the
     * body decodes straight into WxAdvBean with no ApiResponse wrapper.
     */
    @GET
    @Nullable2
    Object fetchByUrl(@Url @NonNull2 String url, @NonNull2 Continuation<WxAdvBean> cont);

    /**
     * 竞价接口
     */
    @Headers("Content-Type: application/json")
    @POST("bid/fetch")
    @Nullable2
    Object fetchBid(@Body @NonNull2 Map<String, Object> params, @NonNull2 Continuation<AdvGameEntity> cont);

    @FormUrlEncoded
    @POST("api/app-new/v1/app/reportDownloadInfo")
    @Nullable2
    Object getDownloadReport(@FieldMap @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<Object> > cont);

    /**
     * 根据app_id获取小程序信息
     */
    @GET("api/app-new/v1/wechat-game/get-by-app-id")
    @Nullable2
    Object getAppInfo(@QueryMap @NonNull2 Map<String, Object> params, @NonNull2 Continuation<ApiResponse<AppInfoEntity> > cont);


}
