package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class GameActivityEntity implements Serializable {

    private int applicationState;
    private int gainWay;

    public int getApplicationState() {
        return applicationState;
    }

    public void setApplicationState(int applicationState) {
        this.applicationState = applicationState;
    }

    public int getGainWay() {
        return gainWay;
    }

    public void setGainWay(int gainWay) {
        this.gainWay = gainWay;
    }
}
