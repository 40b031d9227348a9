package com.torvenix.pellanix.basecommons.bean;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the new-game list request: the games of the page ("appInfos"), never null.
 */
public class NewGamePublishEntity implements Serializable {

    private List<AppInfoEntity> appInfos = new ArrayList<>();

    public List<AppInfoEntity> getAppInfos() {
        return appInfos == null ? new ArrayList<AppInfoEntity>() : appInfos;
    }

    public void setAppInfos(List<AppInfoEntity> appInfos) {
        this.appInfos = appInfos;
    }
}
