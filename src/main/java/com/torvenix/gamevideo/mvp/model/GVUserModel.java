/*
 * Implements the user page Model by forwarding the user data request and the attention change to
 * the same-named GameVideoModule methods unchanged.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVUserBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVUserContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVUserModel implements GVUserContract.Model {

    @Override
    public Flowable<GVDataObject<GVUserBean>> getUserData(Map<String, String> params) {
        return GameVideoModule.getInstance().getUserData(params);
    }

    @Override
    public Flowable<GVDataObject> alterAttention(Map<String, String> params) {
        return GameVideoModule.getInstance().alterAttention(params);
    }
}
