package com.torvenix.pellanix.data.appdetails;

/**
 * One row of the player archive list: the game and its shared cloud archive.
 */
public class PlayerArchiveEntity {
    private AppInfoEntity appInfo;
    private ArchiveShareEntity cloudArchiveShareVo;

    public AppInfoEntity getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoEntity appInfo) {
        this.appInfo = appInfo;
    }

    public ArchiveShareEntity getCloudArchiveShareVo() {
        return cloudArchiveShareVo;
    }

    public void setCloudArchiveShareVo(ArchiveShareEntity cloudArchiveShareVo) {
        this.cloudArchiveShareVo = cloudArchiveShareVo;
    }
}
