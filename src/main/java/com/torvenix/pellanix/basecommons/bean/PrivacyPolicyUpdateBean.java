package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class PrivacyPolicyUpdateBean implements Serializable {

    private String title;
    private String content;
    private String publishTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
