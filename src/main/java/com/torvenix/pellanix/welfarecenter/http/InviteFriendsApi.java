package com.torvenix.pellanix.welfarecenter.http;

import com.torvenix.pellanix.basecommons.network.ApiResponse;
import com.torvenix.pellanix.welfarecenter.bean.FriendBean;
import com.torvenix.pellanix.welfarecenter.bean.IncomeDetailsEntity;
import com.torvenix.pellanix.welfarecenter.bean.InvitingBean;

import annotation.Keep;

import java.util.List;
import java.util.Map;

import kotlin.Metadata;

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
@Metadata(d1 = "\u00000\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\u0002\b\u0006\bg\u0018\u00002\u00020\u0001J1\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0007\u0010\bJ1\u0010\n\u001a\n\u0012\u0004\u0012\u00020\t\u0018\u00010\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\n\u0010\bJ9\u0010\r\u001a\u0012\u0012\f\u0012\n\u0012\u0004\u0012\u00020\f\u0018\u00010\u000b\u0018\u00010\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\r\u0010\bJ%\u0010\u000f\u001a\n\u0012\u0004\u0012\u00020\u0001\u0018\u00010\u00052\b\b\u0001\u0010\u000e\u001a\u00020\u0003H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u000f\u0010\u0010J9\u0010\u0011\u001a\u0012\u0012\f\u0012\n\u0012\u0004\u0012\u00020\f\u0018\u00010\u000b\u0018\u00010\u00052\u0014\b\u0001\u0010\u0004\u001a\u000e\u0012\u0004\u0012\u00020\u0003\u0012\u0004\u0012\u00020\u00010\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0011\u0010\b\u00f8\u0001\u0001\u0082\u0002\n\n\u0002\b\u0019\n\u0004\b!0\u0001\u00a8\u0006\u0012\u00c0\u0006\u0001", d2 = {"Lcom/torvenix/pellanix/welfarecenter/http/c;",
        "", "", "", "map", "Lcom/torvenix/pellanix/basecommons/network/ApiResponse;",
        "Lcom/torvenix/pellanix/welfarecenter/bean/FriendBean;", "a",
        "(Ljava/util/Map;Lkotlin/coroutines/c;)Ljava/lang/Object;",
        "Lcom/torvenix/pellanix/welfarecenter/bean/InvitingBean;", "d", "",
        "Lcom/torvenix/pellanix/welfarecenter/bean/IncomeDetailsEntity;", "c", "url", "e",
        "(Ljava/lang/String;Lkotlin/coroutines/c;)Ljava/lang/Object;", "b", "userCenter_release"}, k = 1, mv = {1, 9, 0})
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
