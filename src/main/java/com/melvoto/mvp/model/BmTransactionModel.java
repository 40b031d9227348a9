/*
 * Passes transaction-screen requests straight to the instance returned by
 * BmAccountTransactionModule.getInstance(), adding no parameters, threading or error handling.
 * BmTransactionPresenter chooses the schedulers and interprets each response.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.torvenix.accounttransaction.bean.InitParametersBean;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.contract.BmTransactionContract;
import com.torvenix.pellanix.data.model.CommonSwitchContent;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class BmTransactionModel implements BmTransactionContract.Model {

    @Override
    public Flowable<AtDataObject<List<AtHomeBean>>> getTransactionList(String cid, Map<String, Object> params) {
        // cid travels separately from the query map, which the presenter fills with paging, filter
        // and sort keys.
        return BmAccountTransactionModule.getInstance().getTransactionList(cid, params);
    }

    @Override
    public Flowable<AtDataObject<List<TakeTreasureBean>>> getTreasureListByGame(Map<String, Object> params) {
        // The method name differs from the module call it wraps, which is listTreasureByGame.
        return BmAccountTransactionModule.getInstance().listTreasureByGame(params);
    }

    @Override
    public Flowable<AtDataObject<Map<String, Object>>> getUserTreasureUnReadCount(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getUserTreasureUnReadCount(params);
    }

    @Override
    public Flowable<AtDataObject<CommonSwitchContent>> getVowSwitch(String statisticsNo) {
        return BmAccountTransactionModule.getInstance().getVowSwitch(statisticsNo);
    }

    @Override
    public Flowable<AtDataObject<InitParametersBean>> initparameter(String tjId) {
        // tjId is whatever the caller supplies; the presenter passes its channel statistics number
        // here.
        return BmAccountTransactionModule.getInstance().initParameters(tjId);
    }
}
