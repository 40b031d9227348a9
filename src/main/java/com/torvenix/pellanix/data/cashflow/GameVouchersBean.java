package com.torvenix.pellanix.data.cashflow;

public class GameVouchersBean {

    private String icon;
    private String name;
    private String validityStr;
    private String receiveTermStr;
    private String suitScopeStr;
    private int receiveStatus;

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getValidityStr() {
        return validityStr;
    }

    public String getReceiveTermStr() {
        return receiveTermStr;
    }

    public String getSuitScopeStr() {
        return suitScopeStr;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

}
