package com.torvenix.forum.user.ui.serviceapi;

import com.torvenix.forum.base.ForumDataObject;
import com.torvenix.forum.user.bean.ForumUserData;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Forum call of a user's page head.
 */
public interface IUserService {

    @GET("bbs_three/user_center.action")//用户主页头部
    Observable<ForumDataObject<ForumUserData>> getUserHead(@QueryMap Map<String, String> data);
}
