package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The user's subscription to a coming game; state 1 means subscribed.
 */
public class NewAppSubscription implements Serializable {

    private int state;
    private String endTime;
    private String subscriptionEndTime;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSubscriptionEndTime() {
        return subscriptionEndTime;
    }

    public void setSubscriptionEndTime(String subscriptionEndTime) {
        this.subscriptionEndTime = subscriptionEndTime;
    }
}
