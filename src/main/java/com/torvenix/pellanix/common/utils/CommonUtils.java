package com.torvenix.pellanix.common.utils;

import com.torvenix.pellanix.data.RecommendConstrant;

/** Helpers of the older ui/ screens' requests. */
public class CommonUtils {

    /** A path of HttpAddress on the recommendation server (the RECOMMEND_DOMAIN setting). */
    public static String getBaseURL(String path) {
        return RecommendConstrant.HOST + "/" + path;
    }
}
