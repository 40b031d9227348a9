package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The app's rank in a tag's chart: "tagName No.order".
 */
public class TagAppTop implements Serializable {

    private String tagName;
    private int order;

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
