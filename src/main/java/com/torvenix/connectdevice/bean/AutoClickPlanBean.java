package com.torvenix.connectdevice.bean;

/**
 * One auto-click plan: its id, name, how many times the clicks repeat and the pause between rounds.
 */
public class AutoClickPlanBean {
    private long id;
    private String planName;
    private int loopNum;
    private int loopInterval;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getLoopNum() {
        return loopNum;
    }

    public void setLoopNum(int loopNum) {
        this.loopNum = loopNum;
    }

    public int getLoopInterval() {
        return loopInterval;
    }

    public void setLoopInterval(int loopInterval) {
        this.loopInterval = loopInterval;
    }
}
