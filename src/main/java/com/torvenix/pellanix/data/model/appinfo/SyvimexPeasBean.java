package com.torvenix.pellanix.data.model.appinfo;

public class SyvimexPeasBean {

    private int amount;

    public int getAmount() {
        return amount;
    }

}
