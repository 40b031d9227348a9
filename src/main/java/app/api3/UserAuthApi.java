package app.api3;

import com.torvenix.pellanix.basecommons.bean.AntiAddictionBean;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.basecommons.bean.WXAuthEntity;
import com.torvenix.pellanix.basecommons.bean.WechatOfficialEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;

import androidx.annotation.Keep;

import java.util.Map;


import kotlin.coroutines.Continuation;

import nullability.NonNull2;
import nullability.Nullable2;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

@Keep
public interface UserAuthApi {
    @Nullable2
    @GET("api/platform/v1/anti-indulgence/get-game-download-switch")
    Object getGameDownloadSwitch(@QueryMap @NonNull2 Map<String, String> map, @Query("appVersion") int appVersion, @NonNull2 Continuation<ApiResponse<AntiAddictionBean>> continuation);

    @Nullable2
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    Object getThirdPartyConfiguration(@Path("identityType") @Nullable2 String identityType, @QueryMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<ConfigurationInformationInfo>> continuation);

    @FormUrlEncoded
    @Nullable2
    @POST("api/user/v1/user-authentication/wechat")
    Object wechatAuthentication(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuation);

    @Nullable2
    @GET("api/app-new/v1/app/get-age-rating-switch")
    Object getAgeRatingSwitch(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Boolean>> continuation);

    @FormUrlEncoded
    @Nullable2
    @POST("api/temporary/v1/authenticate-event/report-authenticate-intercept")
    Object reportAuthenticateIntercept(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuation);

    @Nullable2
    @GET("api/user/v1/detail/token")
    Object getUserInfoByToken(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<BmNewUserInfo>> continuation);

    @Nullable2
    @GET("api/user/v3/user-authentication/get-encryption-real-name")
    Object getEncryptionRealName(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<BmUserIDInfo>> continuation);

    @Nullable2
    @GET("api/public/v1/config/key")
    Object getCommonSingleConfig(@Query("key") @NonNull2 String key, @NonNull2 Continuation<ApiResponse<CommonSingleConfig>> continuation);

    @Nullable2
    @GET("api/user/v2/user-authentication/module/check-user")
    Object checkModuleUser(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<ModuleUserAuthenBean>> continuation);

    @Nullable2
    @GET("api/user/v3/user-authentication/get-real-name")
    Object getRealName(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<BmUserIDInfo>> continuation);

    @FormUrlEncoded
    @Nullable2
    @POST("api/user/v1/qq-game/wechat-auth")
    Object loginWithWechat(@FieldMap @NonNull2 Map<String, String> params, @NonNull2 Continuation<ApiResponse<WXAuthEntity>> continuation);

    @GET("api/user/v1/wechat/get-wechat-official")
    @Nullable2
    Object getWechatOfficial(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<WechatOfficialEntity>> continuation);
}
