package com.torvenix.downframework.data.entity;

import java.io.Serializable;

/**
 * A coloured tag of a recommended app: its text and web colour.
 */
public class BmTagEntity implements Serializable {

    private String tagText;
    private String tagColor;

    public String getTagText() {
        return tagText;
    }

    public void setTagText(String tagText) {
        this.tagText = tagText;
    }

    public String getTagColor() {
        return tagColor;
    }

    public void setTagColor(String tagColor) {
        this.tagColor = tagColor;
    }
}
