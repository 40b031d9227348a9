package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

public class BiuAppUpgradeRecordEntity implements Serializable {

    private List<AppScreenshotsEntity> appScreenshots;

    public List<AppScreenshotsEntity> getAppScreenshots() {
        return appScreenshots;
    }

    public void setAppScreenshots(List<AppScreenshotsEntity> appScreenshots) {
        this.appScreenshots = appScreenshots;
    }
}
