package com.torvenix.pellanix.data.model.appinfo;

public class ToolBean {

    private String content;
    private int status;

    public String getContent() {
        return content;
    }

    public int getStatus() {
        return status;
    }

}
