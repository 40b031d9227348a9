package com.torvenix.pellanix.http;

import com.torvenix.pellanix.basecommons.network.ApiDomainRetrofit;

import io.reactivex.Flowable;

import java.util.Map;

import okhttp3.ResponseBody;

/**
 * 任务中心相关接口（BmTaskCenterService）的旧入口：getInstance() 取用
 */
public class BmTaskCenterModule {

    private static volatile BmTaskCenterModule INSTANCE;

    public static BmTaskCenterModule getInstance() {
        if (INSTANCE == null) {
            synchronized (BmTaskCenterModule.class) {
                if (INSTANCE == null) {
                    INSTANCE = new BmTaskCenterModule();
                }
            }
        }
        return INSTANCE;
    }

    private BmTaskCenterService taskCenterService() {
        return ApiDomainRetrofit.Companion.getInstance1().getApiService(BmTaskCenterService.class);
    }

    //替换下载链接
    public Flowable<ResponseBody> listResetUrlLinkAppInfo(Map<String, Object> map) {
        return taskCenterService().listResetUrlLinkAppInfo(map);
    }
}
