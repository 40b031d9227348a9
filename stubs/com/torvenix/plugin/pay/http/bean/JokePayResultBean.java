// Stand-in for the payment plug-in's result bean, which no registry serves: payStatus 1 is paid,
// 0 unpaid; the stand-in plug-in only ever reports unpaid.
package com.torvenix.plugin.pay.http.bean;

public class JokePayResultBean {
    private int payStatus;
    private String msg;

    public JokePayResultBean(int payStatus, String msg) {
        this.payStatus = payStatus;
        this.msg = msg;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getMsg() {
        return msg;
    }
}
