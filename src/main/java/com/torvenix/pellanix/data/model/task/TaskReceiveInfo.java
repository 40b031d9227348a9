package com.torvenix.pellanix.data.model.task;

import java.io.Serializable;
import java.util.List;

public class TaskReceiveInfo implements Serializable {

    private int isReceive;
    private String userGoodsId;
    private List<String> unclaimedValues;
    private String tomorrowValue;

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }

    public String getUserGoodsId() {
        return userGoodsId;
    }

    public List<String> getUnclaimedValues() {
        return unclaimedValues;
    }

    public String getTomorrowValue() {
        return tomorrowValue;
    }

}
