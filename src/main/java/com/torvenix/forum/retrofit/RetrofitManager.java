package com.torvenix.forum.retrofit;

import com.torvenix.pellanix.basecommons.network.OkHttpHelper;
import com.torvenix.resource.Provider;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit of the forum server (SYVIMEX_FORUM_DOMAIN), with RxJava 2 calls and Gson bodies.
 */
public class RetrofitManager {

    private static Retrofit retrofit;
    private static String builtUrl;

    public static synchronized Retrofit getRetrofit() {
        String url = Provider.getValue("SYVIMEX_FORUM_DOMAIN");
        // Rebuilt when the domain setting changes, so a run pointed at another server uses it.
        if (retrofit == null || !url.equals(builtUrl)) {
            builtUrl = url;
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(OkHttpHelper.getSyvimexClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static Retrofit getInstance() {
        return getRetrofit();
    }
}
