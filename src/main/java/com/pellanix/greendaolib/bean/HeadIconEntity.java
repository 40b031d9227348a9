package com.pellanix.greendaolib.bean;

/**
 * The head icon chosen by a user, stored by greenDAO in table HEAD_ICON_ENTITY under the user id.
 */
public class HeadIconEntity {
    private long userId;
    private String headIcon;

    public HeadIconEntity(long userId, String headIcon) {
        this.userId = userId;
        this.headIcon = headIcon;
    }

    public HeadIconEntity() {
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }
}
