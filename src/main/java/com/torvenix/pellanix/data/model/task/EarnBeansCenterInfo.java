package com.torvenix.pellanix.data.model.task;

import java.util.List;

public class EarnBeansCenterInfo {

    private String taskSign;
    private List<TaskNewUserListInfo> taskNewUserList;
    private List<TaskDailyListInfo> taskDailyList;

    public String getTaskSign() {
        return taskSign;
    }

    public List<TaskNewUserListInfo> getTaskNewUserList() {
        return taskNewUserList;
    }

    public List<TaskDailyListInfo> getTaskDailyList() {
        return taskDailyList;
    }

    public static class TaskNewUserListInfo {
    }

    public static class TaskDailyListInfo {
    }
}
