package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A system notice shown in a one-button dialog.
 */
public class SystemAbnormalityEntity implements Serializable {

    private String title;
    private String content;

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
}
