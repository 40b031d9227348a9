package com.torvenix.pellanix.data.model.appinfo;

/**
 * One unclaimed download reward of api/task/record/unclaimed: its record id (claimed as doId), the
 * app it was earned on, its beans and the list it belongs to (belongTop).
 */
public class UnclaimedPeasInfo {

    private int id;
    private String appName;
    private String points;
    private int belongTop;

    public int getId() {
        return id;
    }

    public String getAppName() {
        return appName;
    }

    public String getPoints() {
        return points;
    }

    public int getBelongTop() {
        return belongTop;
    }
}
