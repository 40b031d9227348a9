/*
 * Data holder for seven int settings, all starting at 0 and each exposed through a getter and a
 * setter. blackFlag uses 0 or 1, as its comment notes. Nothing in the class checks ranges or
 * relates the configured times to the user-specific ones.
 */
package com.torvenix.virutalbox_floating.bean;

public class GameBlacklistBean {

    private int blackFlag = 0;//是否进入黑名单，0：否，1：是

    private int shareFlag = 0;

    private int graspLimitFlag = 0;

    private int firstGraspTime = 0;

    private int intervalTime = 0;//配置的间隔时间

    /**
     * The user-prefixed values are stored separately from firstGraspTime and intervalTime, and
     * neither pair is derived from the other here.
     */
    private int userFirstGraspTime = 0;

    private int userIntervalTime = 0;


    public int getBlackFlag() {
        return blackFlag;
    }

    public int getFirstGraspTime() {
        return firstGraspTime;
    }

    public int getGraspLimitFlag() {
        return graspLimitFlag;
    }

    public int getIntervalTime() {
        return intervalTime;
    }

    public int getShareFlag() {
        return shareFlag;
    }

    public int getUserFirstGraspTime() {
        return userFirstGraspTime;
    }

    public int getUserIntervalTime() {
        return userIntervalTime;
    }

    public void setBlackFlag(int blackFlag) {
        this.blackFlag = blackFlag;
    }

    public void setFirstGraspTime(int firstGraspTime) {
        this.firstGraspTime = firstGraspTime;
    }

    public void setGraspLimitFlag(int graspLimitFlag) {
        this.graspLimitFlag = graspLimitFlag;
    }

    public void setIntervalTime(int intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setShareFlag(int shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setUserFirstGraspTime(int userFirstGraspTime) {
        this.userFirstGraspTime = userFirstGraspTime;
    }

    public void setUserIntervalTime(int userIntervalTime) {
        this.userIntervalTime = userIntervalTime;
    }
}
