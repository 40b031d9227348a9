package com.torvenix.pellanix.business;

import android.content.Context;

import com.torvenix.pellanix.data.RecommendConstrant;
import com.torvenix.pellanix.data.base.ResponseEntity;
import com.torvenix.pellanix.utils.NetUtils;

/**
 * 首页相关接口 of the older recommendation server. Like ApplicationDetailBiz, each call answers the server's
 * {status, result, message} envelope (status 0 is success; null when the request fails).
 */
public class HomePageBiz {

    private HomePageBiz() {
    }

    /** An app's detail (SyvimexRelated JSON) by its id and kind (-50 when a gift or a push names only the id). */
    public static ResponseEntity getHomepageDetail(Context context, String appid, int apptype, int page) {
        return NetUtils.getResponseEntity(context, RecommendConstrant.HOST + "/homepage?op=detail&appid=" + appid
                + "&apptype=" + apptype + "&page=" + page);
    }
}
