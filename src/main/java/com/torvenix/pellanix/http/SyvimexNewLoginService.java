package com.torvenix.pellanix.http;

import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.data.model.task.AuthentivationInfo;
import com.torvenix.pellanix.basecommons.bean.BmNewUserInfo;
import com.torvenix.pellanix.data.model.userinfo.BmUserInfo;
import com.torvenix.pellanix.data.model.userinfo.DefaultHeadInfo;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * * 新用户体系
 */

public interface SyvimexNewLoginService {
    /**
     * 登录获取用户信息
     */
    @FormUrlEncoded
    @POST("api/user/login/username")
    Flowable<DataObject<BmUserInfo>> login(@FieldMap Map<String, Object> param);


    /**
     * 根据token获取最新用户信息
     */
    @GET("v1/api/user/detail/token")
    Flowable<DataObject<BmNewUserInfo>> byTokenGetUserInfo(@QueryMap Map<String, Object> param);

    /**
     * 更新用户头像
     */
    @FormUrlEncoded
    @POST("v1/api/user/detail/modifyAvatar")
    Flowable<DataObject> modifyAvatar(@FieldMap Map<String, Object> param);

    /**
     * 第三方授权相关链接
     */
    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    Flowable<DataObject<ConfigurationInformationInfo>> configuration(@Path("identityType") String identityType, @QueryMap Map<String, Object> param);

    /**
     * 获取默认头像
     */
    @GET("api/user/v1/detail/getDefaultAvatars/v2")
    Flowable<DataObject<List<DefaultHeadInfo>>> getDefaultAvatars(@QueryMap Map<String, Object> param);

    /**
     * 检测是否是新用户
     */
    @GET("api/user/v1/user-authentication/check-user")
    Flowable<DataObject<Integer>> checkUser(@QueryMap Map<String, Object> param);

    /**
     * 检测是否是新用户
     */
    @GET("api/user/v1/user-authentication/check-user/v2")
    Flowable<DataObject<AuthentivationInfo>> checkUserV2(@QueryMap Map<String, Object> param);

    /**
     * 检测用户
     */
    @GET("api/user/v3/user-authentication/check-user")
    Flowable<DataObject<AuthentivationInfo>> checkUserV3(@QueryMap Map<String, Object> param);


    /**
     * 实名认证
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/real-name/v2")
    Flowable<DataObject> realName(@FieldMap Map<String, Object> param);

    /**
     * 微信认证
     */
    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    Flowable<DataObject> userAuthentication(@FieldMap Map<String, Object> param);


}
