package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * Share text and link of a page.
 */
public class BmShareInfo implements Serializable {

    private String content;
    private String linkUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
