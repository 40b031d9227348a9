// Stand-in for the payment plug-in's order bean, which no registry serves: the order number the
// plug-in reports for a payment it started.
package com.torvenix.plugin.pay.http.bean;

public class JokeOrderInfoBean {
    private String orderNo;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }
}
