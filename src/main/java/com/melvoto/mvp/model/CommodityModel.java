/*
 * Forwards commodity-page requests to the instance from BmAccountTransactionModule.getInstance()
 * and returns each stream untouched. Result types are mixed: most calls yield a Flowable of
 * AtDataObject, but cancelPriceRemind and getReturningBeans yield an Observable, so a caller can't
 * use one subscriber pattern for all of them.
 */
package com.melvoto.mvp.model;

import com.melvoto.http.BmAccountTransactionModule;
import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.AtMessage;
import com.melvoto.mvp.bean.CommodityBean;
import com.melvoto.mvp.bean.GoodsRecommendBean;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.melvoto.mvp.contract.CommodityContract;
import com.torvenix.pellanix.basecommons.bean.CommonSingleConfig;
import com.torvenix.pellanix.data.model.DataObject;
import com.torvenix.pellanix.basecommons.bean.TradingCommodityInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class CommodityModel implements CommodityContract.Model {
    @Override
    public Flowable<AtDataObject<List<TakeTreasureBean>>> getTreasureListByGame(Map<String, Object> params) {
        // Same module call as BmTransactionModel.getTreasureListByGame, so both models share one
        // request.
        return BmAccountTransactionModule.getInstance().listTreasureByGame(params);
    }

    @Override
    public Flowable<AtDataObject<CommodityBean>> getShopDetails(String spm, Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getShopDetails(spm, params);
    }

    @Override
    public Flowable<AtDataObject<TradingCommodityInfo>> goodsStatus(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().goodsStatus(params);
    }

    @Override
    public Observable<AtDataObject> cancelPriceRemind(Map<String, Object> params) {
        // Observable rather than Flowable, so a caller subscribes with an Observer instead of a
        // Subscriber.
        return BmAccountTransactionModule.getInstance().cancelPriceRemind(params);
    }

    @Override
    public Observable<DataObject<CommonSingleConfig>> getReturningBeans(Map<String, Object> params) {
        // Wrapped in DataObject, not AtDataObject, unlike every other call in this class.
        return BmAccountTransactionModule.getInstance().getReturningBeans(params);
    }

    @Override
    public Flowable<AtMessage> requestRating(Map<String, Object> params) {
        // The result is an AtMessage, not a data wrapper.
        return BmAccountTransactionModule.getInstance().requestRating(params);
    }

    @Override
    public Flowable<AtDataObject> expectedPrice(Map<String, Object> params) {
        // Raw AtDataObject: no typed content is returned.
        return BmAccountTransactionModule.getInstance().expectedPrice(params);
    }

    @Override
    public Flowable<AtDataObject<GoodsRecommendBean>> getRecommendState(Map<String, Object> params) {
        return BmAccountTransactionModule.getInstance().getRecommendState(params);
    }
}
