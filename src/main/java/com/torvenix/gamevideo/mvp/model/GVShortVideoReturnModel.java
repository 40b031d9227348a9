/*
 * Implements the GVShortVideoReturnContract Model with one call that forwards the parameter map to
 * GameVideoModule.getUserProfitList. The result is a single GVShortVideoReturnBean, not a list.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVShortVideoReturnBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVShortVideoReturnContract;

import io.reactivex.Flowable;

import java.util.Map;

public class GVShortVideoReturnModel implements GVShortVideoReturnContract.Model {

    @Override
    public Flowable<GVDataObject<GVShortVideoReturnBean>> getUserProfitList(Map<String, String> params) {
        return GameVideoModule.getInstance().getUserProfitList(params);
    }
}
