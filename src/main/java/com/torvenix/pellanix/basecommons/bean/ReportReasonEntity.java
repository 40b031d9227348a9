package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A report or feedback reason; flag marks the chosen one.
 */
public class ReportReasonEntity implements Serializable {

    private String content;
    private boolean isFlag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFlag() {
        return isFlag;
    }

    public void setFlag(boolean isFlag) {
        this.isFlag = isFlag;
    }
}
