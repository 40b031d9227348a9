package com.torvenix.pellanix.data.model.appinfo;

import com.torvenix.pellanix.data.model.Message;

public class DoTask extends Message {

    private String taskCode;
    private String userPoints;
    private long appId;
    private int position;
    private String points;
    private String notReceivedRecordNum;
    private String continuedSign;

    public DoTask() {
    }

    public DoTask(boolean requestSuccess) {
        super(requestSuccess);
    }

    public String getTaskCode() {
        return taskCode;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public String getUserPoints() {
        return userPoints;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPoints() {
        return points;
    }

    public String getNotReceivedRecordNum() {
        return notReceivedRecordNum;
    }

    public String getContinuedSign() {
        return continuedSign;
    }

}
