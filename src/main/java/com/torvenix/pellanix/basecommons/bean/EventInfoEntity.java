package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A dated game event (or activity entry) with an optional link.
 */
public class EventInfoEntity implements Serializable {

    private String title;
    private String content;
    private String date;
    private String day;
    private boolean highlight;
    private String jumpUrl;
    /** How a tap opens the event (GameEventDialog): the WeChat mini game or the content, else jumpUrl. */
    private int jumpType;
    private String wechatAppId;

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

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public String getWechatAppId() {
        return wechatAppId;
    }

    public void setWechatAppId(String wechatAppId) {
        this.wechatAppId = wechatAppId;
    }
}
