/*
 * Declares the HTTP endpoints for the app-center screens through Retrofit: search and hot words,
 * tag and category lists, page layouts, mini-game exposure and click reports, vouchers, gift bags
 * and VIP privileges. Every method is a Kotlin suspend function seen from Java, so the last
 * Continuation parameter receives the decoded result, and the Object return may be the
 * coroutine-suspended marker rather than a value. Retrofit builds each request from the
 * annotations. Query maps become URL parameters, field maps become a form body, a RequestBody is
 * sent unchanged, and pageCode is placed into the path. The methods share no state and need no
 * call order. Each call stands alone, and all but getVideoExam wrap their payload in ApiResponse.
 */
package app.api;

import marker.ServiceInterface;

import com.torvenix.pellanix.appcenter.data.bean.OneYuanGiftBagEntity;
import com.torvenix.pellanix.appcenter.data.bean.ZeroYuanTabStatus;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorChildEntity;
import com.torvenix.pellanix.appcenter.data.bean.homepage.BmIndicatorEntity;
import com.torvenix.pellanix.appcenter.data.bean.search.SearchDiscoverEntity;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.FilterCriteriaCollectionEntity;
import com.torvenix.pellanix.data.appdetails.GameCategoryEntity;
import com.torvenix.pellanix.appcenter.data.bean.search.screen.TagListEntity;
import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.pellanix.basecommons.bean.MergeSearchEntity;
import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.basecommons.bean.search.FuzzySearchInfo;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.forum.bean.HotWordsInfo;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import nullability.NonNull2;
import nullability.Nullable2;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@ServiceInterface
public interface AppCenterApi2 {
    //获取VIP特权
    @GET("taurus/api/vip/allPrivilege")
    @Nullable2
    Object getVipPrivilege(@QueryMap() @NonNull2() Map<String, String> map, @NonNull2() Continuation<? super ApiResponse<VipPricilegeBean>> continuation);

    //获取游戏分类标签列表
    @GET("api/app-new/v1/game-tag/list")
    @Nullable2
    Object getGameTagList(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<FilterCriteriaCollectionEntity>> continuation);

    //获取通用应用列表
    @GET("api/app-new/v1/app-data/list")
    @Nullable2
    Object getCommonList(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<List<AppInfoEntity>>> continuation);

    //获取单个配置信息
    @GET("api/public/v1/config/key")
    @Nullable2
    Object getCommonSingleConfig(@Query("key") @NonNull2() String key, @NonNull2() Continuation<? super ApiResponse<CommonSingleConfig>> continuation);

    //获取模糊搜索
    @GET("api/app-new/v1/app/fuzzy-search")
    @Nullable2
    Object getFuzzySearchList(@QueryMap() @NonNull2() Map<String, String> map, @NonNull2() Continuation<? super ApiResponse<FuzzySearchInfo>> continuation);

    //微信小游戏详情
    @GET("api/app-new/v1/wechat-game/get-by-app-id")
    @Nullable2
    Object getWechatGameByAppId(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<AppInfoEntity>> continuation);

    //获多级标签列表
    @GET("api/layout/v1/data-multi-tab/get-by-code")
    @Nullable2
    Object getMultiTabByCode(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<List<TagListEntity>>> continuation);

    //获取热搜词
    @GET("api/app-new/v1/search-hot-word/text-word")
    @Nullable2
    Object getHotWordsText(@QueryMap() @NonNull2() Map<String, String> map, @NonNull2() Continuation<? super ApiResponse<List<HotWordsInfo>>> continuation);

    //热门微信小游戏列表
    @GET("api/app-new/v1/wechat-game/hot-list")
    @Nullable2
    Object getWechatGameHotList(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<List<AppInfoEntity>>> continuation);

    //获取推荐分组列表
    @GET("api/app-new/v1/recommend-group/list")
    @Nullable2
    Object getRecommendGroupList(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<List<AppInfoEntity>>> continuation);

    /**
     * 领取代金卷 */
    @FormUrlEncoded
    @POST("api/taurus/v1/voucher/app/receive")
    @Nullable2
    Object receiveVoucher(@FieldMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<?>> continuation);

    //获取合并搜索结果
    @GET("api/app-new/v1/app/merge-search-by-keyword")
    @Nullable2
    Object mergeSearchByKeyword(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<MergeSearchEntity>> continuation);

    //微信小游戏曝光上报
    @POST("api/app-new/v1/wechat-game/report-exposure")
    @Nullable2
    Object reportExposure(@Body() @NonNull2() RequestBody requestBody, @NonNull2() Continuation<? super ApiResponse<Object>> continuation);

    //微信小游戏点击上报
    @POST("api/app-new/v1/wechat-game/report-click")
    @Nullable2
    Object reportClick(@Body() @NonNull2() RequestBody requestBody, @NonNull2() Continuation<? super ApiResponse<Object>> continuation);

    //搜索上报
    @FormUrlEncoded
    @POST("api/app-new/v1/app/report-search")
    @Nullable2
    Object reportSearch(@FieldMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<String>> continuation);


    //获取页面的布局信息
    @GET("api/layout/pages/{pageCode}")
    @Nullable2
    Object getPageLayout(@Path("pageCode") @NonNull2() String pageCode, @NonNull2() Continuation<? super ApiResponse<BmIndicatorEntity>> continuation);

    //查询 is_exam 状态
    @GET("video/is_exam")
    @Nullable2
    Object getVideoExam(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super GVDataObject<Object>> continuation);

    //获取0元购TAB的状态
    @GET("api/app-new/v1/app-data/get-tab-status")
    @Nullable2
    Object getZeroYuanTabStatus(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<ZeroYuanTabStatus>> continuation);

    //获取自定义分类列表
    @GET("api/app-new/v1/custom-category/list")
    @Nullable2
    Object getCustomCategoryList(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<List<GameCategoryEntity>>> continuation);

    //获取子级标签列表
    @GET("api/layout/v1/data-multi-tab/get-by-parentId")
    @Nullable2
    Object getMultiTabChildren(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<List<BmIndicatorChildEntity>>> continuation);

    //获取 1 元礼包
    @GET("api/app-surround/v1/gift-bag/get-by-order")
    @Nullable2
    Object getOneYuanGiftBag(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<OneYuanGiftBagEntity>> continuation);

    //搜索发现列表
    @GET("api/app-new/v1/search-hot-word/list-search-discover")
    @Nullable2
    Object getSearchDiscoverList(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<List<SearchDiscoverEntity>>> continuation);

    //游戏合集列表
    @GET("api/app-new/v1/search-hot-word/list-search-compilation")
    @Nullable2
    Object getSearchCompilationList(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<List<SearchDiscoverEntity>>> continuation);

    //根据规则获取应用列表
    @GET("api/app-new/v1/app/list-by-rule")
    @Nullable2
    Object getAppsByRule(@QueryMap() @NonNull2() Map<String, Object> map, @NonNull2() Continuation<? super ApiResponse<List<AppInfoEntity>>> continuation);

}
