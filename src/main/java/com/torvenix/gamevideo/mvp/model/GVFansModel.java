/*
 * Implements the fans list Model by delegating the list request and the attention change to the
 * same-named GameVideoModule methods, passing each parameter map through unchanged.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVFansBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVMyFansContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVFansModel implements GVMyFansContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVFansBean>>> getFansBeanList(Map<String, String> params) {
        return GameVideoModule.getInstance().getFansBeanList(params);
    }

    /**
     * GVUserModel forwards to this same module method, so changing it affects both screens.
     */
    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> params) {
        return GameVideoModule.getInstance().alterAttention(params);
    }
}
