package com.torvenix.pellanix.data.model.task;

public class UnclaimedListBean {

    private int deliveryStatus;

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

}
