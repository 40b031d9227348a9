package com.torvenix.pellanix.mvp.contract;

import com.torvenix.pellanix.data.cashflow.BmCardBean;
import com.torvenix.pellanix.data.cashflow.ChannelBean;
import com.torvenix.pellanix.data.model.appinfo.SyvimexPeas;

import java.util.List;
import java.util.Map;

/**
 * The balance screen: the user's account (user/getUserExtend) and the recharge channel switches.
 */
public interface MyBmbContract {

    interface View {
        void showChannels(List<ChannelBean> channelBeans);

        void showCard(BmCardBean card);

        /** null when the request failed. */
        void showBmbBalance(SyvimexPeas syvimexPeas);
    }

    interface Presenter {
        void getChannels(Map<String, String> params);

        void getBmbBalance();
    }
}
