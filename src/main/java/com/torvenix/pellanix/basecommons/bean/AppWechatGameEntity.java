package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A WeChat mini game entry of an app.
 */
public class AppWechatGameEntity implements Serializable {

    private long appId;
    private String wechatAppId;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }
}
