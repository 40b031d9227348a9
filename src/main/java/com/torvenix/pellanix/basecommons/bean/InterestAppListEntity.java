package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享详情页“感兴趣的游戏”里的一项：游戏与它的角标
 */
public class InterestAppListEntity implements Serializable {

    private AppEntity app;
    private List<AppCornerMarkEntity> appCornerMarks;

    public AppEntity getApp() {
        return app;
    }

    public void setApp(AppEntity app) {
        this.app = app;
    }

    public List<AppCornerMarkEntity> getAppCornerMarks() {
        return appCornerMarks;
    }

    public void setAppCornerMarks(List<AppCornerMarkEntity> appCornerMarks) {
        this.appCornerMarks = appCornerMarks;
    }
}
