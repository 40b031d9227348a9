/*
 * Defines the MVP contract for a treasure detail and purchase flow: load details, prepare purchase
 * info, fetch VIP privileges as a VipPricilegeBean, then buy. The View receives each result or one
 * of several separate error callbacks.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.melvoto.mvp.bean.TreasureBuyBean;
import com.melvoto.mvp.bean.TreasureDetailBean;
import com.melvoto.mvp.bean.VipPricilegeBean;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Flowable;

import java.util.Map;

public interface TreasureDetailContract {

    interface View {
        void getTreasureDetail(TreasureDetailBean o);

        void getTreasureBuyInfo(TreasureBuyBean treasureBuyBean);

        void allPrivilege(VipPricilegeBean vipPricilegeBean);

        /**
         * Its String parameter matches the payload type of AtDataObject<String> returned by the
         * Model's buyTreasure.
         */
        void paymentResult(String msg);

        void onError(String error);

        void getPayInfoError(String msg);

        void onNetError();

        <T> AutoDisposeConverter<T> bindAutoDispose();

        void onPayError(String errorMsg);
    }


    interface Model {
        Flowable<AtDataObject<TreasureDetailBean>> getTreasureDetail(Map<String, Object> map);

        Flowable<AtDataObject<TreasureBuyBean>> readyToBuyTreasure(Map<String, Object> map);

        /**
         * allPrivilege is the only call here that takes Map<String, String>; every other request
         * map is Map<String, Object>.
         */
        Flowable<AtDataObject<VipPricilegeBean>> allPrivilege(Map<String, String> map);

        Flowable<AtDataObject<String>> buyTreasure(Map<String, Object> map);

    }

    interface Presenter {
        void getTreasureDetail(Map<String, Object> map);

        void readyToBuyTreasure(Map<String, Object> map);

        void allPrivilege(Map<String, String> map);

        void buyTreasure(Map<String, Object> map);
    }
}
