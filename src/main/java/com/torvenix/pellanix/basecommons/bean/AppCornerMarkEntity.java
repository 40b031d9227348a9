package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class AppCornerMarkEntity implements Serializable {

    private String cornerMarkUrl;

    public String getCornerMarkUrl() {
        return cornerMarkUrl;
    }

    public void setCornerMarkUrl(String cornerMarkUrl) {
        this.cornerMarkUrl = cornerMarkUrl;
    }
}
