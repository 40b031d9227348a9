package com.torvenix.pellanix.data.model.messageCenter;

import java.io.Serializable;

public class NoticeEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    private String introduction;
    private int type;
    private String readed;
    private String id;

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public int getType() {
        return type;
    }

    public String getReaded() {
        return readed;
    }

    public void setReaded(String readed) {
        this.readed = readed;
    }

    public String getId() {
        return id;
    }

}
