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

import marker.ServiceInterface;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

import nullability.NonNull2;
import nullability.Nullable2;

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
    @Nullable2
    Object registerAutomatic(@FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<OnekeyRegisterEntity>> continuations);

    /**
     * @description 手机验证码是否可用
     */
    @GET("api/public/v1/verifyCode/check")
    @Nullable2
    Object checkVerifyCode(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

    /**
     * @description 发送手机验证码
     */
    @FormUrlEncoded
    @POST("api/public/v1/verifyCode/send")
    @Nullable2
    Object sendVerifyCode(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuations);

    /**
     *
     * @applyDesc 保存个推信息
     */
    @FormUrlEncoded
    @POST("v1/api/user/getui/saveOrUpadate")
    @Nullable2
    Object saveGetuiInfo(@FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<String>> continuations);

    /**
     *
     * @applyDesc 用户解绑手机号
     */
    @FormUrlEncoded
    @POST("v1/api/user/phone/unbindPhone")
    @Nullable2
    Object unbindPhone(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuations);

    /**
     *
     * @applyDesc 用户绑定手机号
     */
    @FormUrlEncoded
    @POST("v1/api/user/phone/bindPhone")
    @Nullable2
    Object bindPhone(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuations);

    /**
     *
     * @applyDesc 刷新用户token相关信息
     */
    @GET("v1/api/user/token/refreshToken")
    @Nullable2
    Object refreshToken(@QueryMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<BmUserToken>> continuations);

    /**
     *
     * @applyDesc 短信验证码登录
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/smsCaptcha")
    @Nullable2
    Object loginBySmsCaptcha(@FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<BmUserInfo>> continuations);

    /**
     *
     * @applyDesc 验证用户是否存在
     */
    @GET("api/user/v1/register/checkUsername")
    @Nullable2
    Object checkUsername(@QueryMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<Boolean>> continuations);

    /**
     *
     * @applyDesc 验证登录账号是否存在
     */
    @GET("api/user/v1/register/checkPhone")
    @Nullable2
    Object checkPhone(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuations);

    /**
     *
     * @applyDesc 登录，登录方式由路径指定
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/{path}")
    @Nullable2
    Object loginWithPath(@Path("path") @NonNull2 String path, @FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<BmUserInfo>> continuations);

    /**
     *
     * @applyDesc 根据token获取用户详情
     */
    @GET("api/user/v1/detail/token")
    @Nullable2
    Object getUserDetailByToken(@QueryMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<BmNewUserInfo>> continuations);

    /**
     *
     * @applyDesc 修改登录帐号
     */
    @FormUrlEncoded
    @POST("v1/api/user/username/modifyUsername")
    @Nullable2
    Object modifyUsername(@FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

    /**
     *
     * @applyDesc 设置登录帐号
     */
    @FormUrlEncoded
    @POST("v1/api/user/username/setUsername")
    @Nullable2
    Object setUsername(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

    /**
     *
     * @applyDesc 修改用户联系方式
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyContact")
    @Nullable2
    Object modifyContact(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuations);

    /**
     * @description 获取三方配置信息
     */
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    @Nullable2
    Object getThirdPartyConfiguration(@Path("identityType") @Nullable2 String identityType, @QueryMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<ConfigurationInformationInfo>> continuations);

    /**
     *
     * @applyDesc 修改用户出生日期
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyBirthday")
    @Nullable2
    Object modifyBirthday(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

    /**
     *
     * @applyDesc 修改用户性别
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifySex")
    @Nullable2
    Object modifySex(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

    /**
     * 通过手机或用户名查询用户详情
     */
    @GET("api/user/v1/detail/phone-or-username")
    @Nullable2
    Object getUserByPhoneOrUsername(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<BmNewUserInfo>> continuations);

    /**
     * 通过旧密码修改新密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/modify-password-by-old-password")
    @Nullable2
    Object modifyPasswordByOldPassword(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

    /**
     * 通过短信验证码修改密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/modify-password-by-sms-captcha")
    @Nullable2
    Object modifyPasswordBySmsCaptcha(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

    /**
     * 设置密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/set-password")
    @Nullable2
    Object setPassword(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuations);

    /**
     * 获取默认头像配置
     */
    @GET("api/user/v1/detail/getDefaultAvatars/v2")
    @Nullable2
    Object getDefaultAvatars(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<List<DefaultHeadInfo>>> continuations);

    /**
     * 绑定手机号
     */
    @FormUrlEncoded
    @POST("api/user/v1/phone/more-binding")
    @Nullable2
    Object bindMorePhones(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);


    /**
     * 检查用户信息
     */
    @GET("api/user/v1/user-authentication/check-user")
    @Nullable2
    Object checkUser(@QueryMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<Integer>> continuations);


    /**
     * 修改用户名和密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/username/modify-username-password")
    @Nullable2
    Object modifyUsernamePassword(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuations);

    /**
     * 获取实名认证信息
     */
    @GET("api/user/v3/user-authentication/get-real-name")
    @Nullable2
    Object getRealName(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<BmUserIDInfo>> continuations);

    /**
     * 用户提交实名认证信息
     */
    @FormUrlEncoded
    @POST("api/user/v3/user-authentication/real-name")
    @Nullable2
    Object submitRealName(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

    /**
     * 获取滑块验证码
     */
    @GET("api/public/v1/slider-image-code/get")
    @Nullable2
    Object getSliderImageCode(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<SliderVerifyEntity>> continuations);

    /**
     * 校验滑块验证码
     */
    @FormUrlEncoded
    @POST("api/public/v1/slider-image-code/check")
    @Nullable2
    Object checkSliderImageCode(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Boolean>> continuations);

    /**
     * 手机号/用户名密码登录
     */
    @FormUrlEncoded
    @POST("api/user/v5/login/phone-or-username")
    @Nullable2
    Object loginByPhoneOrUsername(@FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<BmUserInfo>> continuations);

    /**
     * 认证微信
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    @Nullable2
    Object authenticateWechat(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

    /**
     * 绑定国家统一身份认证
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/country-identity")
    @Nullable2
    Object bindCountryIdentity(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Unit>> continuations);

    /**
     * 绑定抖音
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/tiktok")
    @Nullable2
    Object bindTiktok(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<String>> continuations);

    /**
     * 绑定qq
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/qq")
    @Nullable2
    Object bindQq(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

    /**
     * 绑定微博
     */
    @FormUrlEncoded
    @POST("api/user/v1/binding/weibo")
    @Nullable2
    Object bindWeibo(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

    /**
     * 保存联系人
     */
    @FormUrlEncoded
    @POST("api/user/v1/contact/save")
    @Nullable2
    Object saveContact(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Unit>> continuations);

    /**
     * 获取登录记录
     */
    @GET("api/user/v1/login/records")
    @Nullable2
    Object getLoginRecords(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<List<LoginHistoryBean>>> continuations);


    /**
     * 手机号闪验登录
     */
    @FormUrlEncoded
    @POST("v1/api/user/login/phone-flash")
    @Nullable2
    Object loginByPhoneFlash(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<BmUserInfo>> continuations);

    /**
     * 修改昵称
     */
    @FormUrlEncoded
    @POST("api/user/v2/detail/modify-nickname")
    @Nullable2
    Object modifyNickname(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<StrResultEntity> continuations);

    /**
     * 使用国家统一身份认证登录
     */
    @FormUrlEncoded
    @POST("api/user/v1/login/country-identity")
    @Nullable2
    Object loginByCountryIdentity(@FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<BmUserInfo>> continuations);

    /**
     * 检查登录安全
     */
    @GET("api/user/v1/login/check-security")
    @Nullable2
    Object checkLoginSecurity(@QueryMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<SecurityEntity>> continuations);

    /**
     * 检查用户信息修改限制
     */
    @GET("api/user/v2/detail/check-modify-limit")
    @Nullable2
    Object checkModifyLimit(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<UserInfoModifyLimitEntity>> continuations);

    /**
     * 修改头像
     */
    @FormUrlEncoded
    @POST("api/user/v2/detail/modify-avatar")
    @Nullable2
    Object modifyAvatar(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<StrResultEntity> continuations);

    /**
     * 隐私设置获取
     */
    @GET("api/platform/v1/user-privacy-settings/get")
    @Nullable2
    Object getPrivacySettings(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<PrivacySettingEntity>> continuations);

    /**
     * 隐私设置维护
     */
    @FormUrlEncoded
    @POST("api/platform/v1/user-privacy-settings/update")
    @Nullable2
    Object updatePrivacySettings(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Unit>> continuations);

    /**
     * 获取抖音关注绑定信息
     */
    @GET("api/user/v1/tiktok/get-follow-binding")
    @Nullable2
    Object getFollowBinding(@QueryMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<TikTokInfo>> continuations);

    /**
     * 手机号注册账号
     */
    @FormUrlEncoded
    @POST("api/user/v3/register/phone")
    @Nullable2
    Object registerByPhone(@FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<String>> continuations);

    /**
     * 账号注册账号
     */
    @FormUrlEncoded
    @POST("api/user/v3/register/username")
    @Nullable2
    Object registerByUsername(@FieldMap @NonNull2 Map<String, String> map, @NonNull2 Continuation<ApiResponse<Integer>> continuations);

    /**
     * 重置密码
     */
    @FormUrlEncoded
    @POST("api/user/v2/password/reset-password-by-phone-with-sms-captcha")
    @Nullable2
    Object resetPasswordByPhone(@FieldMap @NonNull2 Map<String, Object> map, @NonNull2 Continuation<ApiResponse<Object>> continuations);

}
