package com.torvenix.pellanix.data.model.appinfo;

import java.io.Serializable;

public class SuspensionBallInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String jumpUrl;
    private String icon;

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getIcon() {
        return icon;
    }

}
