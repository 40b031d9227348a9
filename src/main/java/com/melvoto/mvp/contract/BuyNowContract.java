/*
 * Defines the MVP contract for a purchase flow: loading commodity details and account balance,
 * checking goods status, placing the buy, choosing a pay channel, paying and querying the order.
 * Most Model calls return Flowables of AtDataObject. getChannel, bmbpayV2 and queryOrder return
 * their beans unwrapped, and grantBmd uses a raw AtDataObject.
 */
package com.melvoto.mvp.contract;

import android.content.Context;
import android.os.Bundle;

import com.melvoto.mvp.bean.ApplyBean;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtPayResultBean;
import com.melvoto.mvp.bean.AtSdkPayOrderBean;
import com.melvoto.mvp.bean.BmBiAccoutBean;
import com.melvoto.mvp.bean.CommodityBean;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.Map;

public interface BuyNowContract {

    interface Model {

        Flowable<AtDataObject<CommodityBean>> getShopDetails(String appId, Map<String, Object> map);

        /**
         * 查询bm币账户
         */
        Flowable<AtDataObject<BmBiAccoutBean>> getBmBiAccount();

        Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> map);

        Flowable<AtDataObject<ApplyBean>> goodsBuy(Map<String, Object> map);

        /**
         * The pay-channel and payment calls take HashMap<String, String>, unlike the Map<String,
         * Object> used elsewhere, so every value must be passed as a string.
         */
        Flowable<JokePayChannelBean> getChannel(HashMap<String, String> paramsHashMap);

        Flowable<AtSdkPayOrderBean> bmbpayV2(HashMap<String, String> paramsHashMap);

        Flowable<AtPayResultBean> queryOrder(String orderNo);

        Flowable<AtDataObject> grantBmd(Map<String, Object> map);

    }

    interface View  {
        void showShopDetails(CommodityBean shopDetailEntityResultData);

        void getBmBiAccount(BmBiAccoutBean bmBiAccoutBean);

        void goodsStatus(TradingCommodityInfo tradingCommodityInfo);

        /**
         * Gets only an id string, not the ApplyBean that the Model's goodsBuy returns.
         */
        void goodsBuy(String id);

        void getChannel(JokePayChannelBean channelBean);

        void showPaySuccess();

        void showError(String tips);
    }


    interface Presenter {
        void getShopDetails(String appId);

        void getBmBiAccount();

        void goodsBuy(Map<String, Object> map);

        void goodsStatus(Map<String, Object> map);

        void getChannel(HashMap<String, String> paramsHashMap);

        /**
         * Takes the view, context, bundle and chosen channel as arguments on every call instead of
         * holding them, so each payment attempt must pass them in.
         */
        void bmbpayV2(Bundle bundle, HashMap<String, String> paramsHashMap, JokePayChannelBean.PayChannelBean info, JokePayView jokePayView, Context context);

        void queryOrder(String orderNo);

        void grantBmd(Map<String, Object> map);

    }
}
