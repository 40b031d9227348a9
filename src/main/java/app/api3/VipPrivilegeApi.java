package app.api3;

import com.torvenix.pellanix.basecommons.bean.VipPricilegeBean;
import com.torvenix.pellanix.basecommons.network.ApiResponse;

import androidx.annotation.Keep;

import java.util.Map;

import kotlin.Metadata;

import kotlin.coroutines.Continuation;

import nullability.NonNull2;
import nullability.Nullable2;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

@Keep
@Metadata(d1 = "\0\u001e\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\u0010$\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0003\bg\u0018\u00002\u00020\u0001J3\u0010\u0007\u001a\n\u0012\u0004\u0012\u00020\u0006\u0018\u00010\u00052\u0016\b\u0001\u0010\u0004\u001a\u0010\u0012\u0004\u0012\u00020\u0003\u0012\u0006\u0012\u0004\u0018\u00010\u00030\u0002H\u00a7@\u00f8\u0001\0\u00a2\u0006\u0004\b\u0007\u0010\b\u00f8\u0001\u0001\u0082\u0002\n\n\u0002\b\u0019\n\u0004\b!0\u0001\u00a8\u0006\t\u00c0\u0006\u0001", d2 = {"Lxg/g;",
        "", "", "", "parameter", "Lcom/torvenix/pellanix/basecommons/network/ApiResponse;",
        "Lcom/torvenix/pellanix/basecommons/bean/VipPricilegeBean;", "c",
        "(Ljava/util/Map;Lkotlin/coroutines/c;)Ljava/lang/Object;", "baseCommons_release"}, k = 1, mv = {1, 9, 0})
public interface VipPrivilegeApi {
    @Nullable2
    @GET("taurus/api/vip/allPrivilege")
    Object getAllPrivilege(@QueryMap @NonNull2 Map<String, String> parameter, @NonNull2 Continuation<ApiResponse<VipPricilegeBean>> continuation);
}
