/*
 * Implements the favorites Model by forwarding the list request, the like change and the play time
 * report to the same-named GameVideoModule methods. Each parameter map is passed as given.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFavoriteBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVMyFavoriteContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVFavoriteModel implements GVMyFavoriteContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVFavoriteBean>>> getFavoriteBeanList(Map<String, String> params) {
        return GameVideoModule.getInstance().getFavoriteBeanList(params);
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
