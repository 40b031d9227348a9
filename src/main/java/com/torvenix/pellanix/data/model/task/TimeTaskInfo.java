package com.torvenix.pellanix.data.model.task;

public class TimeTaskInfo {
}
