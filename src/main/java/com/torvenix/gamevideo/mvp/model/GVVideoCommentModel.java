/*
 * Implements GVVideoCommentContract.Model, the data side of the details and comment screen. It
 * sends each parameter map straight to the same-named GameVideoModule method and returns its
 * Flowable unchanged. It keeps no state and adds no scheduling or error handling.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVVideoDetailsBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVVideoCommentContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVVideoCommentModel implements GVVideoCommentContract.Model {

    @Override
    public Flowable<GVDataObject<GVVideoDetailsBean>> getVideoDetailsInfo(Map<String, String> params) {
        return GameVideoModule.getInstance().getVideoDetailsInfo(params);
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
    public Flowable<GVDataObject> sendComment(Map<String, String> params) {
        return GameVideoModule.getInstance().sendComment(params);
    }

    @Override
    public Flowable<GVDataObject> downloadReport(Map<String, String> params) {
        return GameVideoModule.getInstance().downloadReport(params);
    }

    @Override
    public Flowable<GVDataObject> userBrowsingReport(Map<String, String> params) {
        return GameVideoModule.getInstance().userBrowsingReport(params);
    }
}
