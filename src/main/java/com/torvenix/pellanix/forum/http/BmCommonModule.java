/*
 * Lazily builds one Retrofit service on its own OkHttpClient and gives callers RxJava Flowables
 * whose HTTP work runs on the io scheduler. getInstance creates the instance under a class lock.
 * The constructor reads the host, builds the client and then the service, and the three request
 * methods only forward their arguments to it. No request is sent until the returned Flowable is
 * subscribed.
 */
package com.torvenix.pellanix.forum.http;

import com.google.gson.GsonBuilder;
import okhttp3.logging.HttpLoggingInterceptor;
import com.torvenix.pellanix.forum.ReqCheckSignInterceptor;
import com.torvenix.pellanix.forum.ReqLogInterceptor;
import com.torvenix.pellanix.forum.bean.ConfigurationInformationInfo;
import com.torvenix.pellanix.forum.bean.DataObject;
import com.torvenix.pellanix.forum.bean.ModuleUserAuthenBean;
import com.torvenix.resource.Provider;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton wrapper around BmCommonService on the SYVIMEX_USER_DOMAIN host, returning RxJava
 * Flowables.
 */
public class BmCommonModule {
    public static BmCommonModule instance;

    public BmCommonService service;
    public Retrofit retrofit;

    // 连接超时时长，单位：秒
    public final int connectTimeout = 10;
    // 读取超时时长，单位：秒
    public final int readTimeout = 10;
    // 写入超时时长，单位：秒
    public final int writeTimeout = 10;

    public static BmCommonModule getInstance() {
        // The lock is taken on every call, so two threads cannot each create an instance; after
        // the first call it only returns the cached one.
        synchronized (BmCommonModule.class) {
            if (instance == null) {
                instance = new BmCommonModule();
            }
            return instance;
        }
    }

    public BmCommonModule() {
        // The host is read once here, so a later change to SYVIMEX_USER_DOMAIN does not affect an
        // existing instance.
        retrofit = new Retrofit.Builder()
                .baseUrl(Provider.getValue("SYVIMEX_USER_DOMAIN"))
                .client(createClient())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .build();
        service = retrofit.create(BmCommonService.class);
    }

    private OkHttpClient createClient() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Interceptors run in the order they are added: ReqLogInterceptor, then the logging
        // interceptor, then ReqCheckSignInterceptor.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(new ReqLogInterceptor())
                .addInterceptor(loggingInterceptor)
                .addInterceptor(new ReqCheckSignInterceptor())
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);

        return builder.build();
    }


    /**
     * Forwarded unchanged; the Flowable emits the parsed DataObject once or signals an error.
     */
    public Flowable<DataObject<ModuleUserAuthenBean>> getModuleUserAuthentication(Map<String, Object> paramMap) {
        return service.moduleUserAuthentication(paramMap);
    }

    /**
     * 微信授权登录
     */
    public Flowable<DataObject> authenticateWeChat(Map<String, Object> paramMap) {
        return service.weChatAuthentication(paramMap);
    }

    /**
     * userId is passed to the service separately from the parameter map.
     */
    public Flowable<DataObject<ConfigurationInformationInfo>> getConfiguration(String userId, Map<String, Object> paramMap) {
        return service.configuration(userId, paramMap);
    }
}
