/*
 * Implements the search Model by forwarding the hot-word request, the video search and the like
 * change to the same-named GameVideoModule methods. It adds no state or transformation.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVSearchVideoBean;
import com.torvenix.gamevideo.bean.GVSearchWordBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVMySearchContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVSearchModel implements GVMySearchContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVSearchWordBean>>> searchHotWord() {
        return GameVideoModule.getInstance().searchHotWord();
    }

    @Override
    public Flowable<GVDataObject<List<GVSearchVideoBean>>> searchVideo(Map<String, String> params) {
        return GameVideoModule.getInstance().searchVideo(params);
    }

    @Override
    public Flowable<GVDataObject> alterLike(Map<String, String> params) {
        return GameVideoModule.getInstance().alterLike(params);
    }
}
