// Stand-in for the payment plug-in's view callback, which no registry serves: the screen that
// starts a payment implements it and hears the order, the channels and the result through it.
package com.torvenix.plugin.pay.ui.view;

import com.torvenix.plugin.pay.http.bean.JokeOrderInfoBean;
import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;

public interface JokePayView {
    void showError(String errorMsg);

    void showLoading();

    void hideLoading();

    void showOrderInfo(String errorMsg, JokeOrderInfoBean orderInfo);

    void showPayChannel(JokePayChannelBean payChannel);

    void showPayResult(JokePayResultBean payResult);

    void onFilish(String payType);
}
