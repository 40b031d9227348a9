/*
 * Defines the MVP contract for a transaction listing screen. The Presenter's void methods start
 * requests, the Model returns each result as a Flowable wrapping AtDataObject, and outcomes reach
 * the View through its callbacks.
 */
package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.AtDataObject;
import com.torvenix.pellanix.basecommons.bean.AtHomeBean;
import com.torvenix.accounttransaction.bean.InitParametersBean;
import com.melvoto.mvp.bean.TakeTreasureBean;
import com.torvenix.pellanix.data.model.CommonSwitchContent;
import com.uber.autodispose.AutoDisposeConverter;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public interface BmTransactionContract {

    /**
     * bindAutoDispose supplies an AutoDispose converter, which ties Flowable subscriptions to the
     * View's lifecycle so they are disposed along with it.
     */
    interface View {
        void getVowSwitchSuccess(CommonSwitchContent t);

        /**
         * Reports only a success flag and a code, not the InitParametersBean that the Model
         * returns.
         */
        void initparameter(boolean success, int code);

        void getTransactionList(List<AtHomeBean> objects);

        /**
         * Receives a single int while the Model yields a Map, so the count has to be pulled out of
         * that map before this callback runs.
         */
        void getUserTreasureUnReadCount(int count);

        void listTreasureByGame(List<TakeTreasureBean> t);

        <T> AutoDisposeConverter<T> bindAutoDispose();

    }


    interface Model {
        Flowable<AtDataObject<CommonSwitchContent>> getVowSwitch(String paramCode);

        Flowable<AtDataObject<InitParametersBean>> initparameter(String syviMexSdkKey);

        Flowable<AtDataObject<List<AtHomeBean>>> getTransactionList(String sign, Map<String, Object> requestMap);

        Flowable<AtDataObject<Map<String, Object>>> getUserTreasureUnReadCount(Map<String, Object> map);

        Flowable<AtDataObject<List<TakeTreasureBean>>> getTreasureListByGame(Map<String, Object> map);
    }

    interface Presenter {
        void getVowSwitch(String paramCode);

        /**
         * Takes no argument, although the matching Model call needs syviMexSdkKey.
         */
        void initparameter();

        /**
         * Unlike the Model call, which takes a sign and a prebuilt request map, this takes
         * separate search, page, game and ordering values.
         */
        void getTransactionList(String searchGoodstype,int page, long gameId, String orderBy, String sort);

        void getUserTreasureUnReadCount(Map<String, Object> map);

        void getTreasureListByGame(Map<String, Object> map);
    }
}
