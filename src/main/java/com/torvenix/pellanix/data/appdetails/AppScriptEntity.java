/*
 * A serializable pair of a long app id and a URL string, held by AppInfoEntity.appScript. appId
 * stays 0 and url stays null until set.
 */
package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

public class AppScriptEntity implements Serializable {

    private long appId;
    private String url;

    public long getAppId() {
        return appId;
    }

    public void setAppId(long appId) {
        this.appId = appId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
