/*
 * Implements the comment tag Model by passing each parameter map straight to the same-named
 * GameVideoModule method. It covers fetching, adding, deleting and video tag requests, with no
 * state or transformation.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVCommentHotSelfTags;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVCommentTagContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVCommentTagModel implements GVCommentTagContract.Model {

    @Override
    public Flowable<GVDataObject<GVCommentHotSelfTags>> getTags(Map<String, String> params) {
        return GameVideoModule.getInstance().getTags(params);
    }

    @Override
    public Flowable<GVDataObject> addTag(Map<String, String> params) {
        return GameVideoModule.getInstance().addTag(params);
    }

    @Override
    public Flowable<GVDataObject> videoTag(Map<String, String> params) {
        return GameVideoModule.getInstance().videoTag(params);
    }

    @Override
    public Flowable<GVDataObject> deleteTag(Map<String, String> params) {
        return GameVideoModule.getInstance().deleteTag(params);
    }
}
