package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class AppVersionRecordsEntity implements Serializable {

    private String name;
    private String icon;
    private String signature;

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

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
