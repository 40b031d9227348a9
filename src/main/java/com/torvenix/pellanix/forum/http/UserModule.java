/*
 * Fetches the user's permissions from the forum host through one Retrofit service that a static
 * block builds at class load. getUserPermission sends only the public parameters for the context
 * and enqueues the call. A network failure reaches onFailure with the throwable's message, which
 * can be null. Any HTTP response, including an error status, reaches onSuccess with a body that
 * may be null.
 */
package com.torvenix.pellanix.forum.http;

import android.content.Context;

import com.pellanix.forum.http.bean.forum.UserPermissionInfo;
import com.torvenix.pellanix.basecommons.network.OkHttpHelper;
import com.torvenix.pellanix.basecommons.utils.PublicParamsUtils;
import com.torvenix.pellanix.forum.interfaces.RequestCallback;
import com.torvenix.resource.Provider;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UserModule {
    public static UserService service;
    public static Retrofit retrofit;

    static {
        // Uses the same host key and client factory as AppForumService, and the host is read only
        // once, at class load.
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getValue("SYVIMEX_FORUM_DOMAIN"))
                .addConverterFactory(GsonConverterFactory.create())
                .client(OkHttpHelper.getSyvimexClient())
                .build();
        service = retrofit.create(UserService.class);
    }

    /**
     * 获取用户权限
     */
    public static void getUserPermission(Context context, final RequestCallback<UserPermissionInfo> callback) {
        HashMap<String, String> params = PublicParamsUtils.INSTANCE.getPublicParams(context);
        // enqueue returns immediately, and the callback fires later, on the main thread by default
        // on Android.
        service.getUserPermission(params).enqueue(new Callback<UserPermissionInfo>() {
            @Override
            public void onFailure(Call<UserPermissionInfo> call, Throwable t) {
                callback.onFailure(t.getMessage());
            }

            @Override
            public void onResponse(Call<UserPermissionInfo> call, Response<UserPermissionInfo> response) {
                UserPermissionInfo body = response.body();
                callback.onSuccess(body);
            }
        });
    }
}
