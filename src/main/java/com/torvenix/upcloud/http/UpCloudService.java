package com.torvenix.upcloud.http;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.basecommons.bean.search.FuzzySearchInfo;
import com.torvenix.pellanix.basecommons.bean.up.UpUserInfoEntity;
import com.torvenix.pellanix.basecommons.bean.up.UpUserResInfoBean;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.community.bean.BaseHttp;
import com.torvenix.upcloud.bean.CheckPendingReviewEntity;
import com.torvenix.upcloud.bean.ChildDataCollectionsEntity;
import com.torvenix.upcloud.bean.RewardInfoEntity;
import com.torvenix.upcloud.bean.UpCollectionEntity;
import com.torvenix.upcloud.bean.UpUserSearchEntity;
import com.torvenix.upcloud.bean.WebDiskInfoBean;
import com.torvenix.upcloud.bean.WebDiskTypeNumberBean;

import androidx.annotation.Keep;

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
 * 云上传相关httpService
 * upcloud-service
 * up用户上传应用
 */
@Keep
public interface UpCloudService {


    //-------------------------------------------- 新增up账号接口start ------------------------------------

    /**
     * up我的云文件列表
     * 网页云盘主页文件列表
     **/
    @GET("api/app-new/v1/up-app/page")
    @Nullable
    Object getWebDiskPage(
            @NotNull @QueryMap Map<String, Object> map,
            @NotNull Continuation<ApiResponse<List<WebDiskInfoBean>>> continuation
    );


    /**
     * up我的云文件 数量
     * 网页云盘主页文件 数量
     **/
    @GET("api/app-new/v1/up-app/summary")
    @Nullable
    Object getWebDiskTypeNumber(
            @NotNull @QueryMap Map<String, Object> map,
            @NotNull Continuation<ApiResponse<WebDiskTypeNumberBean>> continuation
    );

    /**
     * 应用更新版本
     **/
    @FormUrlEncoded
    @POST("api/app-new/v1/up-app/update")
    @Nullable
    Object updateUpApp(
            @NotNull @FieldMap Map<String, Object> map,
            @NotNull Continuation<BaseHttp<Object>> continuation
    );

    /**
     * 删除应用
     **/
    @FormUrlEncoded
    @POST("api/app-new/v2/up-app/delete")
    @Nullable
    Object deleteUpAppV2(
            @NotNull @FieldMap Map<String, Object> map,
            @NotNull Continuation<BaseHttp<Object>> continuation
    );

    /**
     * 删除应用
     **/
    @FormUrlEncoded
    @POST("api/app-new/v1/up-app/delete")
    @Nullable
    Object deleteUpApp(
            @NotNull @FieldMap Map<String, Object> map,
            @NotNull Continuation<BaseHttp<Object>> continuation
    );

    /**
     * 添加应用
     **/
    @FormUrlEncoded
    @POST("api/app-new/v1/up-app/add")
    @Nullable
    Object addUpApp(
            @NotNull @FieldMap Map<String, Object> map,
            @NotNull Continuation<BaseHttp<Object>> continuation
    );

    /**
     * 校验应用下载链接和空间大小
     **/
    @GET("api/app-new/v1/up-app/validate-space-and-url")
    @Nullable
    Object validateSpaceAndUrl(
            @NotNull @QueryMap Map<String, Object> map,
            @NotNull Continuation<BaseHttp<Integer>> continuation
    );

    /**
     * 检验和上报应用空间大小
     **/
    @GET("api/app-new/v1/up-app/validate-and-report-upload-space")
    @Nullable
    Object validateAndReportUploadSpace(
            @NotNull @QueryMap Map<String, Object> map,
            @NotNull Continuation<BaseHttp<Integer>> continuation
    );

    /**
     * 判断是否黑名单
     **/
    @GET("api/app-new/v1/up-app-black-list/is-black-app")
    @Nullable
    Object isBlackApp(
            @NotNull @QueryMap Map<String, Object> map,
            @NotNull Continuation<BaseHttp<Boolean>> continuation
    );

    /**
     * 判断用户是否是up主
     **/
    @GET("api/app-new/v1/up-user/is-up")
    @Nullable
    Object isUpUser(
            @NotNull @QueryMap Map<String, Object> map,
            @NotNull Continuation<BaseHttp<Boolean>> continuation
    );

    /**
     * 非法应用判断
     **/
    @GET("api/app-new/v1/up-app/check-pending-review")
    @Nullable
    Object checkPendingReview(
            @NotNull @QueryMap Map<String, Object> map,
            @NotNull Continuation<ApiResponse<CheckPendingReviewEntity>> continuation
    );

    /**
     * 保存网盘链接
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/up-app/save-web-desk")
    @Nullable
    Object saveWebDesk(
            @NotNull @FieldMap Map<String, Object> map,
            @NotNull Continuation<ApiResponse<String>> continuation
    );

    /**
     * 新手指引-查找up用户
     * 云上传home列表 & 通过游戏命令词列表
     *
     * @param map
     * @param continuation
     * @return
     */
    @GET("api/app-new/v1/up-app/get-home-by-name")
    @Nullable
    Object getHomeByName(@NotNull @QueryMap Map<String, Object> map,
             @NotNull Continuation<ApiResponse<List<UpUserResInfoBean>>> continuation);

    /**
     * 新手指引-查找up用户
     * 云上传home列表 & 通过游戏命令词列表
     *
     * @param map
     * @param continuation
     * @return
     */
    @GET("api/app-new/v1/up-app/get-home-by-word-command")
    @Nullable
    Object getHomeByWordCommand(@NotNull @QueryMap Map<String, Object> map,
             @NotNull Continuation<ApiResponse<List<UpUserResInfoBean>>> continuation);

    /**
     * 移除上传空间
     *
     * @param map
     * @param continuation
     * @return
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/up-app/remove-upload-space")
    @Nullable
    Object removeUploadSpace(@NotNull @FieldMap Map<String, Object> map,
             @NotNull Continuation<ApiResponse<Object>> continuation);


    /**
     * 手机模拟发送（模式验证码）
     *
     * @param map
     * @param continuation
     * @return
     */
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    @Nullable
    Object sendVerifyCode(@NotNull @FieldMap Map<String, Object> map,
             @NotNull Continuation<ApiResponse<Object>> continuation);

    /**
     * 验证手机模拟（模式验证码）
     *
     * @param telOrEmail
     * @param verifyCode
     * @param continuation
     * @return
     */
    @GET("api/public/v1/verifyCode/check")
    @Nullable
    Object checkVerifyCode(@Nullable @Query("mobile") String telOrEmail,
             @Nullable @Query("verifyCode") String verifyCode,
             @NotNull Continuation<ApiResponse<Object>> continuation);

    //-------------------------------------------- 新增up账号接口end ------------------------------------


    //-------------------------------------------- 通用上传接口start ------------------------------------

    /**
     * 根据游戏名称查询应用
     */
    @GET("api/app-new/v1/app/searchByKeyword")
    @Nullable
    Object searchAppByKeyword(@NotNull @QueryMap Map<String, Object> map,
             @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> continuation);


    /**
     * 获取推广中心列表
     *
     * @param map
     * @param continuation
     * @return
     */
    @GET("api/app-new/v1/app-data/list")
    @Nullable
    Object getCommonList(@NotNull @QueryMap Map<String, Object> map,
                         @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> continuation);

    /**
     * 上传应用，单独获取配置项
     *
     * @param key
     * @param continuation
     * @return
     */
    @GET("api/public/v1/config/key")
    @Nullable
    Object getCommonSingleConfig(
            @NotNull @Query("key") String key,
            @NotNull Continuation<ApiResponse<CommonSingleConfig>> continuation
    );

    /**
     * 模糊查询应用(手动输入):游戏名称
     * @param map
     * @param continuation
     * @return
     */
    @GET("api/search/v1/app/fuzzySearch")
    @Nullable
    Object getFuzzySearchList(@NotNull @QueryMap Map<String, Object> map,
                              @NotNull Continuation<ApiResponse<List<FuzzySearchInfo>>> continuation);

    /**
     * 获取发布用户数据
     */
    @GET("api/app-new/v1/app/reward-info")
    @Nullable
    Object getRewardInfo(@NotNull @QueryMap Map<String, Object> map,
             @NotNull Continuation<ApiResponse<RewardInfoEntity>> continuatio);

    //-------------------------------------------- 通用上传接口end ------------------------------------

    //-------------------------------------------- 公共接口start ------------------------------------
    /**
     * 公共：上报分享数据
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/up-app-action/report")
    @Nullable
    Object reportUpAppAction(@NotNull @FieldMap Map<String, Object> map,
                             @NotNull Continuation<ApiResponse<Object>> continuatio);

    /**
     * 公共-：搜索up app
     */
    @GET("api/app-new/v1/up-user/search")
    @Nullable
    Object searchUpUsers(@NotNull @QueryMap Map<String, Object> map,
                         @NotNull Continuation<ApiResponse<List<UpUserSearchEntity>>> continuatio);

    /**
     * 公共-：举报
     */
    @FormUrlEncoded
    @POST("api/app-new/v1/app/up-report-search")
    @Nullable
    Object reportUpSearch(@NotNull @FieldMap Map<String, Object> map,
             @NotNull Continuation<ApiResponse<String>> continuatio);
    //-------------------------------------------- 公共接口end ------------------------------------

    //-------------------------------------------- 数据采集接口Start ------------------------------------
    /**
     * 应用分析父数据
     *
     * @param map
     * @param continuation
     * @return
     */
    @GET("api/app-new/v1/data-collection/list")
    @Nullable
    Object getDataCollectionList(@NotNull @QueryMap Map<String, Object> map,
             @NotNull Continuation<ApiResponse<List<UpCollectionEntity>>> continuation);

    /**
     * 应用分析子数
     *
     * @param map
     * @param continuation
     * @return
     */
    @GET("api/app-new/v1/data-collection/list-by-parent-id")
    @Nullable
    Object getChildDataCollections(@NotNull @QueryMap Map<String, Object> map,
             @NotNull Continuation<ApiResponse<List<ChildDataCollectionsEntity>>> continuation);
    //-------------------------------------------- 数据采集接口end ------------------------------------

    //-------------------------------------------- 官服接口start ------------------------------------
    @GET("api/app-new/v1/up-app/get-same")
    @Nullable
    Object getSameApps(@NotNull @QueryMap Map<String, Object> map,
                            @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> continuation);

    /**
     * Fetches one up user's profile as a single UpUserInfoEntity wrapped in ApiResponse. It is a
     * Kotlin suspend call: Retrofit sees the trailing Continuation and resumes it with the decoded
     * response, so the Object return value is not the body and callers must not read it as one.
     * Every map entry becomes a query parameter through its toString(); Retrofit rejects a null
     * key or a null value with IllegalArgumentException before any request is sent, so leave a
     * parameter out rather than putting null in. The path has no leading slash, so it is resolved
     * against the base URL's path instead of the host root.
     */
    @GET("api/app-new/v1/up-user/get-info")
    @Nullable
    Object getUpUserInfo(@NotNull @QueryMap Map<String, Object> map,
                         @NotNull Continuation<ApiResponse<UpUserInfoEntity>> continuation);


    /**
     * Lists apps shared by others for the official-server screens. Its element type is
     * AppInfoEntity, the same as getSameApps, getCommonList and searchAppByKeyword, so one list
     * adapter or mapping can consume any of them. Changing the element type here splits that
     * shared handling. An empty result arrives as an empty list inside ApiResponse, not as a
     * failure, as long as the server sends one. Query parameters follow the same rules as
     * getUpUserInfo: no null keys or values, and toString() sets the text sent. Like every method
     * in this interface it has to be called from a coroutine.
     */
    @GET("api/app-new/v1/up-app/get-other-share")
    @Nullable
    Object getOtherShareApps(@NotNull @QueryMap Map<String, Object> map,
                                 @NotNull Continuation<ApiResponse<List<AppInfoEntity>>> continuation);
    //-------------------------------------------- 官服接口 End ------------------------------------

}
