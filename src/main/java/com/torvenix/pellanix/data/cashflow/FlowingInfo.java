package com.torvenix.pellanix.data.cashflow;

public class FlowingInfo implements java.io.Serializable {

    private int transFlag;
    private String transAmountStr;
    private String transName;
    private String transFlagStr;
    private String createTime;
    private String transNo;

    public int getTransFlag() {
        return transFlag;
    }

    public String getTransAmountStr() {
        return transAmountStr;
    }

    public String getTransName() {
        return transName;
    }

    public String getTransFlagStr() {
        return transFlagStr;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTransNo() {
        return transNo;
    }

}
