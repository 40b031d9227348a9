package com.torvenix.pellanix.forum.utils;

import android.content.Context;

import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.download.utils.SystemUserCache;

import java.util.HashMap;
import java.util.Map;

public class RequestHelper {
    public Context context;

    /**
     * The user id and token are added only when a cached user exists. auth and imei are always
     * sent, with imei read through the application context.
     */
    public static HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> headers = new HashMap<>();
        SystemUserCache userInfo = SystemUserCache.getSystemUserCache();
        if (userInfo!=null) {
            headers.put("b_user_id", "" + userInfo.id);
            if (userInfo.token != null) {
                headers.put("token", userInfo.token);
            }
        }
        headers.put("auth", "1");
        headers.put("imei",SystemUtil.INSTANCE.getImei(BaseApplication.baseApplication));
        return headers;
    }

    /**
     * Uses the caller's context for imei and statistics_no. The token is sent only when a cached
     * user with a token exists.
     */
    public static Map<String, String> getRequestParams(Context context){
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("imei", SystemUtil.INSTANCE.getImei(context));
        SystemUserCache userInfo = SystemUserCache.getSystemUserCache();
        // A logged-out cache holds no token; a null value would make Retrofit drop the whole request.
        if (userInfo!=null && userInfo.token != null) {
            requestParams.put("token", userInfo.token);
        }
        requestParams.put("platform_id",String.valueOf(1));
        requestParams.put("statistics_no", AppChannelUtils.getStatisticsNo(context));
        return requestParams;
    }
}
