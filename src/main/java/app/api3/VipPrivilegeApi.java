package app.api3;

import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.basecommons.network.ApiResponse;

import androidx.annotation.Keep;

import java.util.Map;


import kotlin.coroutines.Continuation;

import nullability.NonNull2;
import nullability.Nullable2;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

@Keep
public interface VipPrivilegeApi {
    @Nullable2
    @GET("taurus/api/vip/allPrivilege")
    Object getAllPrivilege(@QueryMap @NonNull2 Map<String, String> parameter, @NonNull2 Continuation<ApiResponse<VipPricilegeBean>> continuation);
}
