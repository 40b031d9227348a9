/*
 * Plain holder for one task_info row: an int type plus boxed user id, app id and launch count,
 * which stay null and type 0 after the no-arg constructor.
 */
package com.torvenix.downframework.db;

public class TaskInfo {
    public int type;
    public Long userId;
    public Long appId;
    public Long launchTimes;

    /**
     * Parameter order is type, userId, appId, launchTimes, the same order as the DAO's query
     * columns.
     */
    public TaskInfo(int type, Long userId,Long appId,Long launchTimes) {
        this.type = type;
        this.appId = appId;
        this.userId = userId;
        this.launchTimes = launchTimes;
    }

    public TaskInfo() {
    }

    public Long getAppId() {
        return appId;
    }

    public Long getLaunchTimes() {
        return launchTimes;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setAppId(Long appId) {
        this.appId = appId;
    }

    public void setLaunchTimes(Long launchTimes) {
        this.launchTimes = launchTimes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
