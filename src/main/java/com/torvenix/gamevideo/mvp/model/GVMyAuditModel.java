/*
 * Implements the audit list Model with a single call. It hands the parameter map to
 * GameVideoModule.getAuditBeanList and returns its Flowable of GVAuditBean lists unchanged.
 */
package com.torvenix.gamevideo.mvp.model;

import com.torvenix.pellanix.basecommons.bean.GVDataObject;
import com.torvenix.gamevideo.bean.GVAuditBean;
import com.torvenix.gamevideo.http.GameVideoModule;
import com.torvenix.gamevideo.mvp.contract.GVMyAuditContract;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class GVMyAuditModel implements GVMyAuditContract.Model {

    @Override
    public Flowable<GVDataObject<List<GVAuditBean>>> getAuditBeanList(Map<String, String> params) {
        return GameVideoModule.getInstance().getAuditBeanList(params);
    }
}
