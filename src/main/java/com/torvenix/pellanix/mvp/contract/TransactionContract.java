package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.cashflow.BmRechargeBean;
import com.torvenix.pellanix.data.cashflow.SwitchMineBean;
import com.torvenix.pellanix.data.cashflow.UseRecordsBean;
import com.torvenix.pellanix.data.model.task.ModelPageInfo;

import java.util.Map;

/**
 * The recharge result page: the user's points and VIP level after a recharge
 * (api/user/extend/rechargeSucceed) and the mine switches (api/switch/myMine).
 */
public interface TransactionContract {

    interface View {
        /** The recharge result; requestSuccess is false when the request failed. */
        void showRechargeResult(BmRechargeBean data);

        void onSwitchMineLoaded(SwitchMineBean data);

        void onUseRecordsLoaded(ModelPageInfo<UseRecordsBean> data);
    }

    interface Presenter {
        void loadRechargeInfo(long userId);

        void loadSwitchInfo(Map<String, String> params);
    }
}
