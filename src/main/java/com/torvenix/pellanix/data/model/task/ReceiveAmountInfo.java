package com.torvenix.pellanix.data.model.task;

public class ReceiveAmountInfo {

    private int amount;

    public int getAmount() {
        return amount;
    }

}
