package com.torvenix.pellanix.sandbox.bean;

/**
 * 存档审核列表的一项：一份待审核的存档分享（分享 id、标题、分享人与游戏名）
 */
public class ArchiveAuditBean {
    private int shareId;
    private String title;
    private String nickname;
    private String appName;

    public int getShareId() {
        return shareId;
    }

    public String getTitle() {
        return title;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAppName() {
        return appName;
    }
}
