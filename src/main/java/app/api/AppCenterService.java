/*
 * Declares the app-center HTTP endpoints that Retrofit turns into a client by reading each
 * method's annotations. Each method takes a Kotlin Continuation as its last parameter, so it is
 * called as a suspending function and returns either the parsed body or the coroutine suspension
 * marker. Most bodies are parsed into the shared ApiResponse wrapper; two are parsed straight into
 * their own types.
 */
package app.api;

import com.torvenix.pellanix.data.model.home.AdvListEntity;
import com.torvenix.pellanix.appcenter.data.bean.home.BmHomeActivityInfo;
import com.torvenix.pellanix.appcenter.data.bean.home.DataHomeContentBean;
import com.torvenix.pellanix.data.model.task.UserSignInfo;
import com.torvenix.pellanix.appcenter.data.bean.rivals.RivalsAppEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.model.appinfo.SuspensionBallInfo;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.data.model.appinfo.AppListInfo;
import com.torvenix.downframework.data.entity.ResetAppInfo;

import androidx.annotation.Keep;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import okhttp3.RequestBody;

import nullability.NonNull2;
import nullability.Nullable2;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

@Keep
public interface AppCenterService {
    /**
     * Each QueryMap entry becomes one query parameter on the GET, so an empty map sends the bare
     * path.
     */
    @GET("api/app-new/v1/app-data/list")
    @Nullable2
    Object getAppDataList(@QueryMap @NonNull2 Map<String, String> params,
            @NonNull2 Continuation<ApiResponse<List<AppInfoEntity>>> continuation);

    @GET("api/layout/v1/data-adv/list")
    @Nullable2
    Object getAdvList(@QueryMap @NonNull2 Map<String, String> params,
            @NonNull2 Continuation<ApiResponse<AdvListEntity>> continuation);

    /**
     * The RequestBody is sent unchanged, and its own media type sets the Content-Type header.
     */
    @POST("api/platform/v1/competitive-product-user-install/add")
    @Nullable2
    Object addCompetitiveProductInstall(@Body @NonNull2 RequestBody body,
            @NonNull2 Continuation<ApiResponse<String>> continuation);

    @GET("api/activity-new/v1/new-user-welfare/float-ball")
    @Nullable2
    Object getNewUserFloatBall(@QueryMap @NonNull2 Map<String, String> params,
            @NonNull2 Continuation<ApiResponse<SuspensionBallInfo>> continuation);

    @GET("api/task/v1/sign-task/user-sign-info")
    @Nullable2
    Object getUserSignInfo(@QueryMap @NonNull2 Map<String, String> params,
            @NonNull2 Continuation<ApiResponse<UserSignInfo>> continuation);

    @GET("api/platform/v1/competitive-product-user-install/list-competitive-product")
    @Nullable2
    Object listCompetitiveProducts(@QueryMap @NonNull2 Map<String, String> map,
            @NonNull2 Continuation<ApiResponse<RivalsAppEntity>> continuation);

    @FormUrlEncoded
    @POST("api/app-new/v1/app-package/list-newest-app-package")
    @Nullable2
    Object listNewestAppPackages(@FieldMap @NonNull2 Map<String, String> params,
            @NonNull2 Continuation<ApiResponse<List<ResetAppInfo>>> continuation);

    /**
     * The pageCode value is URL-encoded into the path segment; a null pageCode makes Retrofit
     * throw IllegalArgumentException before any request is sent.
     */
    @GET("api/layout/pages/{pageCode}")
    @Nullable2
    Object getDataByPageCode(@Path("pageCode") @Nullable2 String pageCode, @QueryMap @NonNull2 Map<String, String> params,
            @NonNull2 Continuation<ApiResponse<DataHomeContentBean>> continuation);

    /**
     * FieldMap values are typed Object here, so Retrofit's default string conversion turns each
     * one into form text with toString.
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/app/reportDownloadInfo")
    @Nullable2
    Object getDownloadReport(@FieldMap @NonNull2 Map<String, Object> params,
            @NonNull2 Continuation<ApiResponse<Object>> continuation);

    @FormUrlEncoded
    @POST("api/temporary/v1/user-game-uninstall/add")
    @Nullable2
    Object addUserGameUninstall(@FieldMap @NonNull2 Map<String, String> params,
            @NonNull2 Continuation<ApiResponse<Object>> continuation);

    /**
     * The body is parsed directly into a map of string keys to app lists, not into ApiResponse, so
     * it carries no wrapper status.
     */
    @POST("api/search/v1/app/list-by-package-name-and-md5-for-json")
    @Nullable2
    Object listAppsByPackageNameAndMd5(@Body @NonNull2 RequestBody body,
            @NonNull2 Continuation<HashMap<String, List<AppListInfo>>> continuation);

    /**
     * Uses the same SuspensionBallInfo type as getNewUserFloatBall but a different path; the
     * method that follows is also parsed without ApiResponse.
     */
    @GET("api/platform/v1/float-ball/get-info")
    @Nullable2
    Object getFloatBallInfo(@QueryMap @NonNull2 Map<String, String> params,
            @NonNull2 Continuation<ApiResponse<SuspensionBallInfo>> continuation);

    /**
     * 获取领取的用户活动
     * @param map Map<String, String>
     * @return BmHomeActivityInfo
     */
    @GET("api/activity/v1/user-record/received")
    @Nullable2
    Object getReceivedUserRecord(@QueryMap @NonNull2 Map<String, String> map,
            @NonNull2 Continuation<BmHomeActivityInfo> continuation);
}
