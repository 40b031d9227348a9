package com.torvenix.pellanix.data.homepage;

import java.io.Serializable;

/**
 * 应用条目上的一个标签：文字和它的底色（如 "#FF6600"）。
 */
public class Tag implements Serializable {

    private String tagText;
    private String tagColor;

    public String getTagText() {
        return tagText;
    }

    public String getTagColor() {
        return tagColor;
    }
}
