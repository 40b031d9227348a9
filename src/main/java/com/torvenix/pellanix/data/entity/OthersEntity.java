package com.torvenix.pellanix.data.entity;

public class OthersEntity {

    private String uri;
    private int icon;
    private String content;

    public String getUri() {
        return uri;
    }

    public int getIcon() {
        return icon;
    }

    public String getContent() {
        return content;
    }

}
