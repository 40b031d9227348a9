package com.melvoto.mvp.contract;

import com.torvenix.accounttransaction.bean.TreasureRecordBean;

import java.util.List;

/**
 * 交易记录 小号夺宝
 */
public interface TreasureRecordContract {

    interface View {
        /** A null list means the request failed. */
        void getTreasureRecordList(List<TreasureRecordBean> datas);
    }
}
