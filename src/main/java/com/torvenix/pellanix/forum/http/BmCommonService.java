package com.torvenix.pellanix.forum.http;

import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;

import io.reactivex.Flowable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The user server's real-name requests that BmCommonModule makes (the same paths as the user
 * centre's APIs).
 */
public interface BmCommonService {

    @GET("api/user/v2/user-authentication/module/check-user")
    Flowable<DataObject<ModuleUserAuthenBean>> moduleUserAuthentication(@QueryMap Map<String, Object> params);

    @FormUrlEncoded
    @POST("api/user/v1/user-authentication/wechat")
    Flowable<DataObject> weChatAuthentication(@FieldMap Map<String, Object> params);

    @GET("v1/api/user/thirdparty/configuration/{identityType}")
    Flowable<DataObject<ConfigurationInformationInfo>> configuration(@Path("identityType") String identityType,
                                                                     @QueryMap Map<String, Object> params);
}
