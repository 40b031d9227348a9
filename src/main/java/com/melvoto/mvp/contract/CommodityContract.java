/*
 * Defines the MVP contract for a commodity detail screen: details, recommendation state, related
 * treasures, goods status, expected price and price reminders, returning beans and ratings.
 * Presenter methods return nothing. The Model returns RxJava streams, mostly Flowables of
 * AtDataObject, and results come back through the View callbacks.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public interface CommodityContract {

    interface View  {
        void showShopDetails(CommodityBean shopDetailEntityResultData);

        void getRecommendState(GoodsRecommendBean goodsRecommendBean);

        void listTreasureByGame(List<TakeTreasureBean> takeTreasureBeans);

        void goodsStatus(TradingCommodityInfo tradingCommodityInfo);

        void cancelSuccess(boolean success);

        void getRating(AtMessage atMessage);
    }


    interface Model {
        Flowable<AtDataObject<CommodityBean>> getShopDetails(String appId, Map<String, Object> map);

        Flowable<AtDataObject<GoodsRecommendBean>> getRecommendState(Map<String, Object> map);

        Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> map);

        Flowable<AtDataObject<List<TakeTreasureBean>>> getTreasureListByGame(Map<String, Object> map);

        Flowable<AtDataObject> expectedPrice(Map<String, Object> map);

        /**
         * These two return Observable rather than Flowable, and getReturningBeans wraps its result
         * in DataObject instead of AtDataObject, so callers cannot treat all Model results alike.
         */
        Observable<AtDataObject> cancelPriceRemind(Map<String, Object> map);

        Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> map);

        /**
         * Returns AtMessage directly rather than inside AtDataObject, and the View's getRating
         * receives that same type.
         */
        Flowable<AtMessage> requestRating(Map<String, Object> map);
    }

    interface Presenter {
        void getRecommendState(Map<String, Object> map);

        void getTreasureListByGame(Map<String, Object> map);

        void goodsStatus(Map<String, Object> map);

        /**
         * isShowDialog exists only at the Presenter level; the Model's getShopDetails instead
         * takes the appId plus a parameter map.
         */
        void getShopDetails(boolean isShowDialog, String appId);

        void expectedPrice(Map<String, Object> map);

        void cancelPriceRemind(Map<String, Object> map);

        void getReturningBeans(Map<String, Object> map);

        void requestRating(Map<String, Object> map);
    }
}
