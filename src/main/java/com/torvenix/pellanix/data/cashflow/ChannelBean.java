package com.torvenix.pellanix.data.cashflow;

public class ChannelBean {

    private String code;
    private String switchFlag;

    public String getCode() {
        return code;
    }

    public String getSwitchFlag() {
        return switchFlag;
    }

}
