package com.melvoto.mvp.contract;

import com.melvoto.mvp.bean.TakeTreasureBean;

import java.util.List;

/**
 * 小号夺宝列表
 */
public interface TreasureContract {

    interface View {
        /** A null list means the server answered with a failure. */
        void getTreasureList(List<TakeTreasureBean> takeTreasureBeans);

        /** The request itself failed (no network, bad reply). */
        void onError(String error);
    }
}
