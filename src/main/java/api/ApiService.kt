package api

import com.torvenix.pellanix.basecommons.network.ApiResponse
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo
import com.torvenix.pellanix.webmodule.bean.ActivityContentInfo
import com.torvenix.pellanix.webmodule.bean.ActivityShareInfo
import com.torvenix.pellanix.webmodule.bean.H5UrlInfo
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The requests of the H5 pages (WebViewRepo): activity content and sharing, the third-party H5
 * game address and task completion on the API domain; the sign-in configuration and WeChat
 * verification on the user domain. The paths are those the older services of the tree
 * (BmTaskCenterService, SyvimexNewLoginService, UserAuthApi) name; completeTask,
 * getActivity and weChatBindAction are named nowhere in the tree and follow the same style.
 */
@JvmSuppressWildcards
interface ApiService {

    @FormUrlEncoded
    @POST("api/task/v1/task-info/complete")
    suspend fun completeTask(@FieldMap map: Map<String, String>): ApiResponse<Boolean>

    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    suspend fun configuration(@Path("identityType") type: String, @QueryMap map: Map<String, String>): ApiResponse<ConfigurationInformationInfo>

    @GET("api/activity-new/v1/activity/getContent")
    suspend fun getContent(@Query("activityCode") activityCode: String): ApiResponse<ActivityShareInfo>

    @GET("api/platform/v1/h5-game/url")
    suspend fun getH5Url(@QueryMap map: Map<String, String>): ApiResponse<H5UrlInfo>

    @FormUrlEncoded
    @POST("api/activity-new/v1/activity/share-report")
    suspend fun shareReport(@FieldMap map: Map<String, String>): ApiResponse<String>

    @GET("api/activity-new/v1/activity/get")
    suspend fun getActivity(@QueryMap map: Map<String, Any>): ApiResponse<ActivityContentInfo>

    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    suspend fun userAuthentication(@FieldMap map: Map<String, String>): ApiResponse<Any?>

    @FormUrlEncoded
    @POST("api/user/v1/wechat/bind")
    suspend fun weChatBindAction(@FieldMap map: Map<String, String>): ApiResponse<Any?>
}
