package com.torvenix.pellanix.data.cashflow;

public class BillBean {

    private String transName;
    private String orderNo;
    private String createTime;
    private String transAmountStr;

    public String getTransName() {
        return transName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTransAmountStr() {
        return transAmountStr;
    }

}
