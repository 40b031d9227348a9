/*
 * Implements the game video list Model by forwarding the list request and the like change to
 * GameVideoModule unchanged, holding no state.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GameVideoHomeBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVGameVideoContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVGameVideoModel implements GVGameVideoContract.Model {
    @Override
    public Flowable<GVDataObject<List<GameVideoHomeBean>>> appVideoList(Map<String, String> params) {
        return GameVideoModule.getInstance().appVideoList(params);
    }

    @Override
    public Flowable<GVDataObject> alterLike(Map<String, String> params) {
        return GameVideoModule.getInstance().alterLike(params);
    }
}
