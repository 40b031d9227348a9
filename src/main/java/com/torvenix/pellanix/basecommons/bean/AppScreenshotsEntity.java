package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * attribute "horizontal" marks a landscape screenshot.
 */
public class AppScreenshotsEntity implements Serializable {

    private String url;
    private String attribute;
    private int id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAttribute() {
        return attribute;
    }

    public void setAttribute(String attribute) {
        this.attribute = attribute;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
