package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Update notice of the MOD plug-in: updateType, when to remind, and the package to download.
 */
public class ModUpdateVersion implements Serializable {

    private int updateType;
    private int remindOpportunity;
    private String packageUrl;
    /** 新版本的版本号与更新说明 */
    private String packageVersionCode;
    private String updateContent;

    public String getPackageVersionCode() {
        return packageVersionCode;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public int getRemindOpportunity() {
        return remindOpportunity;
    }

    public void setRemindOpportunity(int remindOpportunity) {
        this.remindOpportunity = remindOpportunity;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }
}
