/*
 * Wraps one cloud archive path string, null until set, so ModStartEntity can carry it as its own
 * nested object.
 */
package com.torvenix.pellanix.sandbox.bean;

public class CloudArchivePathVo {
    private String cloudArchivePath;

    public String getCloudArchivePath() {
        return cloudArchivePath;
    }

    public void setCloudArchivePath(String cloudArchivePath) {
        this.cloudArchivePath = cloudArchivePath;
    }
}
