package com.torvenix.pellanix.sandbox.bean;

/**
 * One reason offered when reporting a MOD game (Gson): its text, and whether the user ticked it.
 */
public class ReportReasonEntity {
    private String content;
    private boolean flag;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
