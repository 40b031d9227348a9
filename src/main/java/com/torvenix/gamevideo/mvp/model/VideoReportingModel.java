/*
 * Implements VideoReportingContract.Model by forwarding report submission and the reason list
 * request to the same-named GameVideoModule methods, returning their Flowables unchanged.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVReportShareBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.VideoReportingContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoReportingModel implements VideoReportingContract.Model {
    @Override
    public Flowable<GVDataObject> addReport(Map<String, String> params) {
        return GameVideoModule.getInstance().addReport(params);
    }

    @Override
    public Flowable<GVDataObject<List<GVReportShareBean>>> reason() {
        return GameVideoModule.getInstance().reason();
    }
}
