package com.torvenix.pellanix.basecommons.bean;

import com.torvenix.pellanix.data.appdetails.AppInfoEntity;
import com.torvenix.pellanix.data.appdetails.ArchiveShareEntity;

import java.io.Serializable;

/**
 * One shared archive (cloud-archive-share/detail): the share and its game, as a row of the players'
 * archive list holds them.
 */
public class ArchiveDetailsEntity implements Serializable {

    private int id;
    private AppInfoEntity appInfo;
    private ArchiveShareEntity cloudArchiveShareVo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public ArchiveShareEntity getCloudArchiveShareVo() {
        return cloudArchiveShareVo;
    }
}
