/*
 * Forwards treasure-detail requests to the BmAccountTransactionModule instance and returns each
 * stream unchanged, leaving scheduling and result checks to the caller.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.melvoto.mvp.bean.TreasureDetailBean;
import com.melvoto.mvp.bean.VipPricilegeBean;
import com.melvoto.mvp.contract.TreasureDetailContract;

import io.reactivex.Flowable;

import java.util.Map;

public class TreasureDetailModel implements TreasureDetailContract.Model {

    @Override
    public Flowable<AtDataObject<VipPricilegeBean>> allPrivilege(Map<String, String> params) {
        // Only this call takes a map of strings; the others take a map of objects.
        return BmAccountTransactionModule.getInstance().allPrivilege(params);
    }

    @Override
    public Flowable<AtDataObject<String>> buyTreasure(Map<String, Object> params) {
        // The content type is a plain String, whereas readyToBuyTreasure returns a
        // TreasureBuyBean.
        return BmAccountTransactionModule.getInstance().buyTreasure(params);
    }

    @Override
    public Flowable<AtDataObject<TreasureBuyBean>> readyToBuyTreasure(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().readyToBuyTreasure(params);
    }

    @Override
    public Flowable<AtDataObject<TreasureDetailBean>> getTreasureDetail(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getTreasureDetail(params);
    }
    
}
