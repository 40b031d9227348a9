package com.torvenix.pellanix.data.model.appinfo;

public class MyShareAppBean {

    private String appId;

    public String getAppId() {
        return appId;
    }

}
