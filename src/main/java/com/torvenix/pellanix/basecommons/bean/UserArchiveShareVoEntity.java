package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * 分享详情页的玩家存档区：有无分享（0 为无）、分享数、标题与分享人
 */
public class UserArchiveShareVoEntity implements Serializable {

    private int shareExist;
    private int shareNum;
    private String title;
    private String userName;

    public int getShareExist() {
        return shareExist;
    }

    public void setShareExist(int shareExist) {
        this.shareExist = shareExist;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
