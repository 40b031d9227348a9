package com.torvenix.plugin.pay.http.bean;

import java.util.List;

/**
 * The payment channels the server offers for an order (Gson): status 1 means success, msg the
 * server's message, content one row per channel.
 */
public class JokePayChannelBean {
    private int status;
    private String msg;
    private List<PayChannelBean> content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<PayChannelBean> getContent() {
        return content;
    }

    /** One channel: its mode ("WeChatPay", "Alipay", "Qpay", "Unionpay", "BankPay"), button text and discount (8 = 8折, 0 none). */
    public static class PayChannelBean {
        private String paymentMode;
        private String payButtonName;
        private int discount;

        public String getPaymentMode() {
            return paymentMode;
        }

        public String getPayButtonName() {
            return payButtonName;
        }

        public int getDiscount() {
            return discount;
        }
    }
}
