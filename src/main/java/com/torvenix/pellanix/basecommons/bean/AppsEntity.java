package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 安利合集里的一个游戏：id、名称、图标与角标
 */
public class AppsEntity implements Serializable {

    private int appId;
    private String name;
    private String icon;
    private List<AppCornerMarkEntity> appCornerMarks;

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }
}
