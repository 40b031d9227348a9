package com.torvenix.pellanix.data.biz;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvenix.pellanix.basecommons.base.BaseApplication;
import com.torvenix.pellanix.data.entity.ExRecommendEntity;
import com.torvenix.pellanix.download.BmConstants;
import com.torvenix.pellanix.utils.NetUtils;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

import java.util.ArrayList;

/** The recommendation server's lists of ExRecommendEntity (bamendata?op=N, as BmRecommendBusiness reads its lists). */
public class ExRecommendSvc {

    /** The list of an op (3: the one-key help list); null when it can't be loaded. */
    public static ArrayList<ExRecommendEntity> getExRecommendDataByOp(int op) {
        try {
            HttpResponse response = NetUtils.doGet(BaseApplication.getApp(),
                    BmConstants.RecommendConstrant.HOST_DATA + "op=" + op);
            if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                return new Gson().fromJson(NetUtils.response2String(response),
                        new TypeToken<ArrayList<ExRecommendEntity>>() {
                        }.getType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
