package com.torvenix.pellanix.data.cashflow;

public class BuddyBean {

    private String userName;
    private String bindingTime;

    public String getUserName() {
        return userName;
    }

    public String getBindingTime() {
        return bindingTime;
    }

}
