package com.torvenix.pellanix.data.homepage;

import java.util.Date;

/**
 * One user's comment on an app (older recommendation server): its id, the user (id, name, nickname), the mark
 * (stars), the text, when it was sent, its likes and an optional tag.
 */
public class SyvimexUserAppMark {

    private int id;
    private long userid;
    private String username;
    private String nickname;
    private int mark;
    private String markContent;
    private Date datetime;
    private int zan;
    private String tag;

    public int getId() {
        return id;
    }

    public long getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public int getMark() {
        return mark;
    }

    public String getMarkContent() {
        return markContent;
    }

    public Date getDatetime() {
        return datetime;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public String getTag() {
        return tag;
    }
}
