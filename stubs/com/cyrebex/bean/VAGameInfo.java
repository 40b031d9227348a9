package com.cyrebex.bean;

/**
 * Stand-in bean of the data-collection SDK (com.cyrebex): one start of a game in the virtual space
 * and whether it ran ("success" or "fail").
 */
public class VAGameInfo {
    private String gameName;
    private String packageName;
    private String appId;
    private String gameStatus;

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }
}
