package com.torvenix.gamevideo.bean;

/**
 * A game the user can tag a video with: its id, name and icon.
 */
public class GVSearchBean {

    private String gameId;
    private String appName;
    private String icon;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
