/*
 * Builds the common request parameter maps: a base one with platform id and statistics number, and
 * one that adds the user token and IMEI.
 */
package com.torvenix.gamevideo.utils;

import android.content.Context;

import com.torvenix.pellanix.basecommons.utils.AppChannelUtils;
import com.torvenix.pellanix.basecommons.utils.SystemUtil;
import com.torvenix.pellanix.download.utils.SystemUserCache;

import java.util.HashMap;
import java.util.Map;

public class GVHttpUtils {

    public static Map<String,String> getBaseParams(Context context){
        Map<String,String> publicParams = new HashMap<>();
        publicParams.put("platform_id","1");
        publicParams.put("statistics_no", AppChannelUtils.getStatisticsNo(context));
        return publicParams;
    }

    /**
     * Each call returns a new HashMap, so callers such as the report presenter can add their own
     * keys to it.
     */
    public static Map<String, String> getParamsWithToken(Context mContext) {
        Map<String, String> publicParams = new HashMap<>();
        publicParams.put("token", String.valueOf(SystemUserCache.getSystemUserCache().token));
        publicParams.put("platform_id", "1");
        publicParams.put("statistics_no", AppChannelUtils.getStatisticsNo(mContext));
        publicParams.put("imei", SystemUtil.INSTANCE.getImei(mContext));
        return publicParams;
    }

}
