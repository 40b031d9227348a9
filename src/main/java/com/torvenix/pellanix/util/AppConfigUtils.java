package com.torvenix.pellanix.util;

import com.pellanix.basecommonlib.BaseConfig;
import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;
import com.torvenix.pellanix.http.BmTaskCenterService;

import io.reactivex.schedulers.Schedulers;

/**
 * 应用配置：从服务器取整份配置，原样存进 BaseConfig.configData；失败时保持为空，下次再取。
 */
public class AppConfigUtils {

    private AppConfigUtils() {
    }

    public static void loadAppConfig() {
        ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class)
                .getAppConfig()
                .subscribeOn(Schedulers.io())
                .subscribe(body -> BaseConfig.configData = body.string(), throwable -> {
                });
    }
}
