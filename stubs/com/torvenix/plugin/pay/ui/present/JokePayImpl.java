// Stand-in for the payment plug-in's payment starter, which no registry serves. The real plug-in
// opens the chosen channel's H5 page or app with the signed order; this one takes no payment and
// answers unpaid at once: the view hears an unpaid result and the end of the payment step.
package com.torvenix.plugin.pay.ui.present;

import android.app.Activity;

import com.torvenix.plugin.pay.http.bean.JokePayChannelBean;
import com.torvenix.plugin.pay.http.bean.JokePayResultBean;
import com.torvenix.plugin.pay.ui.view.JokePayView;

import java.util.Map;

public final class JokePayImpl {

    private JokePayImpl() {
    }

    public static void selH5OrAppByCF(JokePayChannelBean.PayChannelBean channel, Map<String, String> params,
                                      JokePayView view, Activity activity) {
        if (view == null) {
            return;
        }
        String payType = channel != null ? channel.getPaymentMode() : null;
        view.showPayResult(new JokePayResultBean(0, "unpaid"));
        view.onFilish(payType);
    }
}
