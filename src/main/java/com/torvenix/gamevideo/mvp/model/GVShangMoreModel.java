/*
 * Implements the GVShangMoreContract Model with one call. It passes the parameter map to
 * GameVideoModule.getShangMore and returns its Flowable of GVShangMoreBean lists unchanged.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShangMoreBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVShangMoreContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVShangMoreModel implements GVShangMoreContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVShangMoreBean>>> getShangMore(Map<String, String> params) {
        return GameVideoModule.getInstance().getShangMore(params);
    }
}
