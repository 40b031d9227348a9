package com.torvenix.connectdevice.bean;

import java.util.ArrayList;
import java.util.List;

import autoclick.AutoClickPointerView;

/**
 * One auto-click plan: its id, name, how many times the clicks repeat (0: until stopped) and the
 * pause between rounds (ms), its points and, while it is open, their markers.
 */
public class AutoClickPlanBean {
    private long id;
    private String planName;
    private int loopNum;
    private int loopInterval;
    /** its points, in tap order */
    private List<AutoClickPointerBean> pointerBeanList = new ArrayList<>();
    /** the points' markers over the game while the plan is open (not kept with the plan) */
    private transient List<AutoClickPointerView> pointerViewList = new ArrayList<>();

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

    public List<AutoClickPointerBean> getPointerBeanList() {
        return pointerBeanList;
    }

    public List<AutoClickPointerView> getPointerViewList() {
        if (pointerViewList == null) {
            pointerViewList = new ArrayList<>();
        }
        return pointerViewList;
    }
}
