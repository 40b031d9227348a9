/*
 * Model for the buy-now flow: each method forwards its arguments unchanged to one of two module
 * instances and returns the resulting stream as is, so threading, status checks and error handling
 * are left to the caller.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.AtSyvimexCashFlowModule;
import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.contract.BuyNowContract;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

/**
 * Calls are split between two modules: shop and goods calls go to BmAccountTransactionModule, and
 * balance and payment calls go to AtSyvimexCashFlowModule.
 */
public class BuyNowModel implements BuyNowContract.Model {
    @Override
    public Flowable<AtDataObject<CommodityBean>> getShopDetails(String spm, Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getShopDetails(spm, params);
    }
    @Override
    public Flowable<AtDataObject<BmBiAccoutBean>> getBmBiAccount() {
        // Takes no arguments, so nothing in this model selects which account is read.
        return AtSyvimexCashFlowModule.getInstance().getBmBiAccount();
    }
    @Override
    public Flowable<AtDataObject> grantBmd(Map<String, Object> params) {
        // The response is a raw AtDataObject with no content type, so callers can read only the
        // wrapper's own fields.
        return BmAccountTransactionModule.getInstance().grantBmd(params);
    }
    @Override
    public Flowable<AtSdkPayOrderBean> bmbpayV2(HashMap<String, String> params) {
        // This call, queryOrder and getChannel return their beans without the AtDataObject
        // wrapper, and the payment calls take a HashMap of strings rather than a map of objects.
        return AtSyvimexCashFlowModule.getInstance().bmbpayV2(params);
    }
    @Override
    public Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().goodsStatus(params);
    }
    @Override
    public Flowable<AtDataObject<ApplyBean>> goodsBuy(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().goodsBuy(params);
    }
    @Override
    public Flowable<AtPayResultBean> queryOrder(String orderNo) {
        // Only the order number is sent; no parameter map is built.
        return AtSyvimexCashFlowModule.getInstance().queryOrder(orderNo);
    }

    @Override
    public Flowable<JokePayChannelBean> getChannel(HashMap<String, String> params) {
        return AtSyvimexCashFlowModule.getInstance().getChannel(params);
    }

}
