package com.torvenix.pellanix.data.cashflow;

public class OrderBean {

    private String type;
    private String h5PayUrl;

    public String getType() {
        return type;
    }

    public String getH5PayUrl() {
        return h5PayUrl;
    }

}
