package com.torvenix.pellanix.data.cashflow;

public class SwitchMineBean {

    private String rechargeBmb;

    public String getRechargeBmb() {
        return rechargeBmb;
    }

}
