/*
 * Implements the video details model by delegation. The video list comes from the forum Retrofit
 * service, while every other call is forwarded to the GameVideoModule singleton with its
 * parameters untouched. Every method returns the Flowable as-is, leaving scheduling and response
 * checks to the presenter.
 */
package com.torvenix.forum.find.ui.mvp;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.forum.retrofit.RetrofitManager;
import com.torvenix.forum.retrofit.serviceapi.IForumService;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.bean.VideoShareBean;
import com.torvenix.gamevideo.http.GameVideoModule;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class VideoDetailsModel implements VideoDetailsContract.Model {
    /**
     * A new IForumService is created from RetrofitManager.getRetrofit() on each call, the same way
     * FindModel builds its service.
     */
    @Override
    public Flowable<GVDataObject<List<GameVideoHomeBean>>> getVideoListData(Map<String, String> params) {
        return RetrofitManager.getRetrofit().create(IForumService.class).getVideoListData(params);
    }

    @Override
    public Flowable<GVDataObject> videoPraise(Map<String, String> params) {
        return GameVideoModule.getInstance().videoPraise(params);
    }

    @Override
    public Flowable<GVDataObject> videoFollow(Map<String, String> params) {
        return  GameVideoModule.getInstance().videoFollow(params);
    }

    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> params) {
        return  GameVideoModule.getInstance().videoPlayTime(params);
    }

    @Override
    public Flowable<GVDataObject> sharingReport(Map<String, String> params) {
        return  GameVideoModule.getInstance().sharingReport(params);
    }

    /**
     * Unlike the other methods, this takes the bare video id as a String rather than a parameter
     * map; the presenter converts its int id with String.valueOf.
     */
    @Override
    public Flowable<GVDataObject<VideoShareBean>> videoShareInfo(String id) {
        return GameVideoModule.getInstance().videoShareInfo(id);
    }
    @Override
    public Flowable<GVDataObject> noInterest(Map<String, String> params) {
        return GameVideoModule.getInstance().noInterest(params);
    }

    /**
     * This is the only method whose map holds Object values; checkExam fills it with token,
     * platform and channel entries.
     */
    @Override
    public Flowable<GVDataObject> is_exam(Map<String, Object> params) {
        return  GameVideoModule.getInstance().is_exam(params);
    }

    @Override
    public Flowable<GVDataObject> userBrowsingReport(Map<String, String> params) {
        return GameVideoModule.getInstance().userBrowsingReport(params);
    }

    @Override
    public Flowable<GVDataObject> userActiveReport(Map<String, String> params) {
        return GameVideoModule.getInstance().userActiveReport(params);
    }

    @Override
    public Flowable<GVDataObject> downloadReport(Map<String, String> params) {
        return GameVideoModule.getInstance().downloadReport(params);
    }
}
