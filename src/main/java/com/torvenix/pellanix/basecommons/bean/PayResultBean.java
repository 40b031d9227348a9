package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class PayResultBean implements Serializable {

    private int payStatus;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }
}
