package com.torvenix.pellanix.data.netbean;

import java.io.Serializable;

/**
 * 任务中心的一类任务（任务中心列表的一行）：jtaskType 是任务列表按类型取任务时用的 appType。
 */
public class TaskCenterEntity implements Serializable {

    private String jtaskName;
    private String jtaskContent;
    private String jtaskImgs;
    private int jtaskType;

    public String getJtaskName() {
        return jtaskName;
    }

    public String getJtaskContent() {
        return jtaskContent;
    }

    public String getJtaskImgs() {
        return jtaskImgs;
    }

    public int getJtaskType() {
        return jtaskType;
    }
}
