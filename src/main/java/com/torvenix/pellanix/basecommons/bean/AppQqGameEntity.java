package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A QQ mini game entry of an app.
 */
public class AppQqGameEntity implements Serializable {

    private long appId;
    private String qqAppId;
    private String wechatAppId;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public void setQqAppId(String qqAppId) {
        this.qqAppId = qqAppId;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }
}
