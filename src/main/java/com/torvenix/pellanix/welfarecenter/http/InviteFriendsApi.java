package com.torvenix.pellanix.welfarecenter.http;

import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.welfarecenter.bean.FriendBean;
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity;
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;


import kotlin.coroutines.Continuation;

import nullability.NonNull2;
import nullability.Nullable2;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 邀請好友
 */
@Keep
public abstract interface InviteFriendsApi {


    @Nullable2
    @GET(value = "api/platform/v1/invite-friends/share")
    public abstract Object getShareInfo(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<InvitingBean>> continuation);

    @Nullable2
    @GET(value = "api/platform/v1/invite-friends/income-statement")
    public abstract Object getIncomeStatement(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<List<IncomeDetailsEntity>>> continuation);

    @Nullable2
    @GET(value = "api/platform/v1/invite-friends/info")
    public abstract Object getInviteInfo(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<FriendBean>> continuation);

    @Nullable2
    @GET
    public abstract Object getByUrl(@Url
    @NonNull2
    String url, @NonNull2
    Continuation<ApiResponse<Object>> continuation);

    @Nullable2
    @GET(value = "api/platform/v1/invite-friends/friends")
    public abstract Object getFriends(@NonNull2
    @QueryMap
    Map<String, Object> map, @NonNull2
    Continuation<ApiResponse<List<IncomeDetailsEntity>>> continuation);
}
