package com.torvenix.pellanix.data.model.home;

/**
 * One tab of an indicator page's tab template: its name, its code (which list it shows), the id
 * of what it lists, and where it jumps.
 */
public class BmHomeTabData {

    private String name;
    private String code;
    private String targetId;
    private int jumpType;
    private String jumpUrl;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getJumpType() {
        return jumpType;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }
}
