/*
 * Implements the GVShangContract Model by forwarding both calls to GameVideoModule with the map
 * unchanged.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShangData;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVShangContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVShangModel implements GVShangContract.Model {
    @Override
    public Flowable<GVDataObject<GVShangData>> getShangData(Map<String, String> params) {
        // Forwards to shangData, so the contract name and the module name differ here.
        return GameVideoModule.getInstance().shangData(params);
    }

    @Override
    public Flowable<GVDataObject> videoBDGive(Map<String, String> params) {
        return GameVideoModule.getInstance().videoBDGive(params);
    }
}
