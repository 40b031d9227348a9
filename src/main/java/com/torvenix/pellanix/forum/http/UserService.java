package com.torvenix.pellanix.forum.http;

import com.pellanix.forum.http.bean.forum.UserPermissionInfo;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The user calls UserModule makes on the forum domain.
 */
public interface UserService {

    //获取用户权限
    @GET("bbs_two/get_qx_str.action")
    Call<UserPermissionInfo> getUserPermission(@QueryMap Map<String, String> params);
}
