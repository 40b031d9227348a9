/*
 * Holds three int counters, playUploadNum, approveCount and graspNum, each 0 until set and stored
 * without range checks through plain getters and setters.
 */
package com.torvenix.pellanix.sandbox.bean;

/**
 * 用户数据信息实体类
 */

public class CloudCountBean {
    private int playUploadNum;
    private int approveCount;
    private int graspNum;

    public int getApproveCount() {
        return approveCount;
    }

    public int getGraspNum() {
        return graspNum;
    }

    public int getPlayUploadNum() {
        return playUploadNum;
    }

    public void setApproveCount(int approveCount) {
        this.approveCount = approveCount;
    }

    public void setGraspNum(int graspNum) {
        this.graspNum = graspNum;
    }

    public void setPlayUploadNum(int playUploadNum) {
        this.playUploadNum = playUploadNum;
    }
}
