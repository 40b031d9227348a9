/*
 * Implements the released videos Model. It serves two lists, the follow list and the released
 * list, plus like and play time actions, all forwarded unchanged to same-named GameVideoModule
 * methods.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFollowBean;
import com.torvenix.gamevideo.bean.GVReleasedBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVMyReleasedContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVReleasedModel implements GVMyReleasedContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVFollowBean>>> getFollowList(Map<String, String> params) {
        return GameVideoModule.getInstance().getFollowList(params);
    }

    @Override
    public Flowable<GVDataObject<List<GVReleasedBean>>> getReleasedList(Map<String, String> params) {
        return GameVideoModule.getInstance().getReleasedList(params);
    }

    @Override
    public Flowable<GVDataObject> alterLike(Map<String, String> params) {
        return GameVideoModule.getInstance().alterLike(params);
    }

    @Override
    public Flowable<GVDataObject> videoPlayTime(Map<String, String> params) {
        return GameVideoModule.getInstance().videoPlayTime(params);
    }
}
