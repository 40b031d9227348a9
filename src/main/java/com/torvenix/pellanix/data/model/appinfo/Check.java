package com.torvenix.pellanix.data.model.appinfo;

/**
 * One task of a checks reply (api/task/checks), as the home, sign and welfare screens read it: the
 * task's code, done flag, continued sign days and message, plus its points and the download and
 * share task counters.
 */
public class Check extends TasksInfo.ContentBean {

    private String points;
    private String notReceivedRecordNum;
    private int upLimit;
    private int experienceTime;
    private int userTaskTimes;
    private int userShareTimes;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getNotReceivedRecordNum() {
        return notReceivedRecordNum;
    }

    public int getUpLimit() {
        return upLimit;
    }

    public int getExperienceTime() {
        return experienceTime;
    }

    public int getUserTaskTimes() {
        return userTaskTimes;
    }

    public int getUserShareTimes() {
        return userShareTimes;
    }
}
