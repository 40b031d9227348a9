package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class RebateDetailsEntity implements Serializable {

    private int gameActivityId;
    private int state;

    public int getGameActivityId() {
        return gameActivityId;
    }

    public void setGameActivityId(int gameActivityId) {
        this.gameActivityId = gameActivityId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
