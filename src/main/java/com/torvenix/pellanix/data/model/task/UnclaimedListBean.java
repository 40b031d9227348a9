package com.torvenix.pellanix.data.model.task;

public class UnclaimedListBean {

    private long id;
    /** 0 not yet received, 1 received. */
    private int deliveryStatus;
    private String taskName;
    private int point;

    public long getId() {
        return id;
    }

    public int getDeliveryStatus() {
        return deliveryStatus;
    }

    public void setDeliveryStatus(int deliveryStatus) {
        this.deliveryStatus = deliveryStatus;
    }

    public String getTaskName() {
        return taskName;
    }

    public int getPoint() {
        return point;
    }

}
