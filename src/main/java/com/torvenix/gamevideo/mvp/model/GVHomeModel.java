/*
 * Implements the home feed Model as a pass-through to GameVideoModule. Each method forwards its
 * argument to the module method of the same name and returns that Flowable untouched, so request
 * building, threading and error handling all sit outside this class. It covers home data, follow
 * and praise actions, play time, not-interested feedback, download, sharing, activity and browsing
 * reports, share info, and is_exam.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVHomeContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVHomeModel implements GVHomeContract.Model {

    @Override
    public Flowable<GVDataObject<GVHomeBean>> getVideoHomeData(Map<String, String> params) {
        return GameVideoModule.getInstance().getVideoHomeData(params);
    }

    @Override
    public Flowable<GVDataObject> videoFollow(Map<String, String> params) {
        return GameVideoModule.getInstance().videoFollow(params);
    }

    @Override
    public Flowable<GVDataObject> videoPraise(Map<String, String> params) {
        return GameVideoModule.getInstance().videoPraise(params);
    }

    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> params) {
        return GameVideoModule.getInstance().videoPlayTime(params);
    }

    @Override
    public Flowable<GVDataObject> noInterest(Map<String, String> params) {
        return GameVideoModule.getInstance().noInterest(params);
    }

    @Override
    public Flowable<GVDataObject> downloadReport(Map<String, String> params) {
        return GameVideoModule.getInstance().downloadReport(params);
    }

    @Override
    public Flowable<GVDataObject> sharingReport(Map<String, String> params) {
        return GameVideoModule.getInstance().sharingReport(params);
    }

    @Override
    public Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String videoId) {
        return GameVideoModule.getInstance().videoShareInfo(videoId);
    }

    @Override
    public Flowable<GVDataObject> userActiveReport(Map<String, String> params) {
        return GameVideoModule.getInstance().userActiveReport(params);
    }

    @Override
    public Flowable<GVDataObject> userBrowsingReport(Map<String, String> params) {
        return GameVideoModule.getInstance().userBrowsingReport(params);
    }

    /**
     * The contract name is_exam maps to GameVideoModule.is_exam, and unlike the other calls it
     * takes Map<String, Object>.
     */
    @Override
    public Flowable<GVDataObject> is_exam(Map<String, Object> params) {
        return GameVideoModule.getInstance().is_exam(params);
    }
}
