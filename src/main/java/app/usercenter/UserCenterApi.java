package app.usercenter;

import com.pellanix.greendaolib.bean.BmUserToken;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.basecommons.bean.BmUserIDInfo;
import com.torvenix.pellanix.basecommons.bean.BmUserInfo;
import com.torvenix.pellanix.basecommons.bean.SecurityEntity;
import com.torvenix.pellanix.basecommons.bean.StrResultEntity;
import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo;
import com.torvenix.pellanix.usercenter.bean.LoginHistoryBean;
import com.torvenix.pellanix.usercenter.bean.PrivacySettingEntity;
import com.torvenix.pellanix.usercenter.bean.SliderVerifyEntity;
import com.torvenix.pellanix.usercenter.bean.useinfo.DefaultHeadInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.OnekeyRegisterEntity;
import com.torvenix.pellanix.usercenter.bean.useinfo.TikTokInfo;
import com.torvenix.pellanix.usercenter.bean.useinfo.UserInfoModifyLimitEntity;

import annotations.ServiceInterface;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import nullability.NonNull;
import nullability.Nullable;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * 描述：用户中心接口
 */
@ServiceInterface
public interface UserCenterApi {

    /**
     *
     * @applyDesc 一键注册
     */
    @FormUrlEncoded
    @POST("api/user/v1/register/automatic")
    @Nullable
    Object registerAutomatic(@FieldMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<OnekeyRegisterEntity>> continuations);

    /**
     * @description 手机验证码是否可用
     */
    @GET("api/public/v1/verifyCode/check")
    @Nullable
    Object checkVerifyCode(@QueryMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);

    /**
     * @description 发送手机验证码
     */
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    @Nullable
    Object sendVerifyCode(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     *
     * @applyDesc 保存个推信息
     */
    @FormUrlEncoded
    @POST("v1/api/user/getui/saveOrUpadate")
    @Nullable
    Object saveGetuiInfo(@FieldMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     *
     * @applyDesc 用户解绑手机号
     */
    @FormUrlEncoded
    @POST("v1/api/user/phone/unbindPhone")
    @Nullable
    Object unbindPhone(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     *
     * @applyDesc 用户绑定手机号
     */
    @FormUrlEncoded
    @POST("v1/api/user/phone/bindPhone")
    @Nullable
    Object bindPhone(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     *
     * @applyDesc 刷新用户token相关信息
     */
    @GET("v1/api/user/token/refreshToken")
    @Nullable
    Object refreshToken(@QueryMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<BmUserToken>> continuations);

    /**
     *
     * @applyDesc 短信验证码登录
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/smsCaptcha")
    @Nullable
    Object loginBySmsCaptcha(@FieldMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<BmUserInfo>> continuations);

    /**
     *
     * @applyDesc 验证用户是否存在
     */
    @GET("api/user/v1/register/checkUsername")
    @Nullable
    Object checkUsername(@QueryMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     *
     * @applyDesc 验证登录账号是否存在
     */
    @GET("api/user/v1/register/checkPhone")
    @Nullable
    Object checkPhone(@QueryMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     *
     * @applyDesc 登录，登录方式由路径指定
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/{path}")
    @Nullable
    Object loginWithPath(@Path("path") @NonNull String path, @FieldMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<BmUserInfo>> continuations);

    /**
     *
     * @applyDesc 根据token获取用户详情
     */
    @GET("api/user/v1/detail/token")
    @Nullable
    Object getUserDetailByToken(@QueryMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<BmNewUserInfo>> continuations);

    /**
     *
     * @applyDesc 修改登录帐号
     */
    @FormUrlEncoded
    @POST("v1/api/user/username/modifyUsername")
    @Nullable
    Object modifyUsername(@FieldMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<Object>> continuations);

    /**
     *
     * @applyDesc 设置登录帐号
     */
    @FormUrlEncoded
    @POST("v1/api/user/username/setUsername")
    @Nullable
    Object setUsername(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);

    /**
     *
     * @applyDesc 修改用户联系方式
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    @Nullable
    Object modifyContact(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     * @description 获取三方配置信息
     */
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    @Nullable
    Object getThirdPartyConfiguration(@Path("identityType") @Nullable String identityType, @QueryMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<ConfigurationInformationInfo>> continuations);

    /**
     *
     * @applyDesc 修改用户出生日期
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyBirthday")
    @Nullable
    Object modifyBirthday(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);

    /**
     *
     * @applyDesc 修改用户性别
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifySex")
    @Nullable
    Object modifySex(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);

    /**
     * 通过手机或用户名查询用户详情
     */
    @GET("api/user/v1/detail/phone-or-username")
    @Nullable
    Object getUserByPhoneOrUsername(@QueryMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<BmNewUserInfo>> continuations);

    /**
     * 通过旧密码修改新密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/modify-password-by-old-password")
    @Nullable
    Object modifyPasswordByOldPassword(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);

    /**
     * 通过短信验证码修改密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/modify-password-by-sms-captcha")
    @Nullable
    Object modifyPasswordBySmsCaptcha(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/set-password")
    @Nullable
    Object setPassword(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     * 获取默认头像配置
     */
    @GET("api/user/v1/detail/getDefaultAvatars/v2")
    @Nullable
    Object getDefaultAvatars(@QueryMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<List<DefaultHeadInfo>>> continuations);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("api/user/v1/phone/more-binding")
    @Nullable
    Object bindMorePhones(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);


    /**
     * 检查用户信息
     */
    @GET("api/user/v1/user-authentication/check-user")
    @Nullable
    Object checkUser(@QueryMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<Integer>> continuations);


    /**
     * 修改用户名和密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/username/modify-username-password")
    @Nullable
    Object modifyUsernamePassword(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     * 获取实名认证信息
     */
    @GET("api/user/v3/user-authentication/get-real-name")
    @Nullable
    Object getRealName(@QueryMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<BmUserIDInfo>> continuations);

    /**
     * 用户提交实名认证信息
     */
    @FormUrlEncoded
    @POST("api/user/v3/user-authentication/real-name")
    @Nullable
    Object submitRealName(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);

    /**
     * 获取滑块验证码
     */
    @GET("api/public/v1/slider-image-code/get")
    @Nullable
    Object getSliderImageCode(@QueryMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<SliderVerifyEntity>> continuations);

    /**
     * 校验滑块验证码
     */
    @FormUrlEncoded
    @POST("api/public/v1/slider-image-code/check")
    @Nullable
    Object checkSliderImageCode(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Boolean>> continuations);

    /**
     * 手机号/用户名密码登录
     */
    @FormUrlEncoded
    @POST("api/user/v5/login/phone-or-username")
    @Nullable
    Object loginByPhoneOrUsername(@FieldMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<BmUserInfo>> continuations);

    /**
     * 认证微信
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    @Nullable
    Object authenticateWechat(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);

    /**
     * 绑定国家统一身份认证
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/country-identity")
    @Nullable
    Object bindCountryIdentity(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Unit>> continuations);

    /**
     * 绑定抖音
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/tiktok")
    @Nullable
    Object bindTiktok(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     * 绑定qq
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/qq")
    @Nullable
    Object bindQq(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);

    /**
     * 绑定微博
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/weibo")
    @Nullable
    Object bindWeibo(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);

    /**
     * 保存联系人
     */
    @FormUrlEncoded
    @POST("api/user/v1/contact/save")
    @Nullable
    Object saveContact(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Unit>> continuations);

    /**
     * 获取登录记录
     */
    @GET("api/user/v1/login/records")
    @Nullable
    Object getLoginRecords(@QueryMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<List<LoginHistoryBean>>> continuations);


    /**
     * 手机号闪验登录
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/phone-flash")
    @Nullable
    Object loginByPhoneFlash(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<BmUserInfo>> continuations);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("api/user/v2/detail/modify-nickname")
    @Nullable
    Object modifyNickname(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<StrResultEntity> continuations);

    /**
     * 使用国家统一身份认证登录
     */
    @FormUrlEncoded
    @POST("api/user/v1/login/country-identity")
    @Nullable
    Object loginByCountryIdentity(@FieldMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<BmUserInfo>> continuations);

    /**
     * 检查登录安全
     */
    @GET("api/user/v1/login/check-security")
    @Nullable
    Object checkLoginSecurity(@QueryMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<SecurityEntity>> continuations);

    /**
     * 检查用户信息修改限制
     */
    @GET("api/user/v2/detail/check-modify-limit")
    @Nullable
    Object checkModifyLimit(@QueryMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<UserInfoModifyLimitEntity>> continuations);

    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST("api/user/v2/detail/modify-avatar")
    @Nullable
    Object modifyAvatar(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<StrResultEntity> continuations);

    /**
     * 隐私设置获取
     */
    @GET("api/platform/v1/user-privacy-settings/get")
    @Nullable
    Object getPrivacySettings(@QueryMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<PrivacySettingEntity>> continuations);

    /**
     * 隐私设置维护
     */
    @FormUrlEncoded
    @POST("api/platform/v1/user-privacy-settings/update")
    @Nullable
    Object updatePrivacySettings(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Unit>> continuations);

    /**
     * 获取抖音关注绑定信息
     */
    @GET("api/user/v1/tiktok/get-follow-binding")
    @Nullable
    Object getFollowBinding(@QueryMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<TikTokInfo>> continuations);

    /**
     * 手机号注册账号
     */
    @FormUrlEncoded
    @POST("api/user/v3/register/phone")
    @Nullable
    Object registerByPhone(@FieldMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     * 账号注册账号
     */
    @FormUrlEncoded
    @POST("api/user/v3/register/username")
    @Nullable
    Object registerByUsername(@FieldMap @NonNull Map<String, String> map, @NonNull Continuation<ApiResponse<String>> continuations);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/reset-password-by-phone-with-sms-captcha")
    @Nullable
    Object resetPasswordByPhone(@FieldMap @NonNull Map<String, Object> map, @NonNull Continuation<ApiResponse<Object>> continuations);

}
