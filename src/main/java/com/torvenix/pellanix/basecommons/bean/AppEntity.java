package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * The app itself inside an AppInfoEntity (its "app" or "appVo").
 */
public class AppEntity implements Serializable {

    private long id;
    private String name;
    private String icon;
    private String masterName;
    private String nameSuffix;
    private String summary;
    private String jumpUrl;
    private int categoryId;
    private int startMode;
    private int speedMode;
    private int supportSecondPlay;
    private int antiAddictionGameFlag;
    private int ageRating;
    private long taurusGameId;
    private int gmGameId;
    private int state;
    private int showHide;
    private String shortVideoSwitch;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getNameSuffix() {
        return nameSuffix;
    }

    public void setNameSuffix(String nameSuffix) {
        this.nameSuffix = nameSuffix;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getStartMode() {
        return startMode;
    }

    public void setStartMode(int startMode) {
        this.startMode = startMode;
    }

    public int getSpeedMode() {
        return speedMode;
    }

    public void setSpeedMode(int speedMode) {
        this.speedMode = speedMode;
    }

    public int getSupportSecondPlay() {
        return supportSecondPlay;
    }

    public void setSupportSecondPlay(int supportSecondPlay) {
        this.supportSecondPlay = supportSecondPlay;
    }

    public int getAntiAddictionGameFlag() {
        return antiAddictionGameFlag;
    }

    public void setAntiAddictionGameFlag(int antiAddictionGameFlag) {
        this.antiAddictionGameFlag = antiAddictionGameFlag;
    }

    public int getAgeRating() {
        return ageRating;
    }

    public void setAgeRating(int ageRating) {
        this.ageRating = ageRating;
    }

    public long getTaurusGameId() {
        return taurusGameId;
    }

    public void setTaurusGameId(long taurusGameId) {
        this.taurusGameId = taurusGameId;
    }

    public int getGmGameId() {
        return gmGameId;
    }

    public void setGmGameId(int gmGameId) {
        this.gmGameId = gmGameId;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getShowHide() {
        return showHide;
    }

    public void setShowHide(int showHide) {
        this.showHide = showHide;
    }

    public String getShortVideoSwitch() {
        return shortVideoSwitch;
    }

    public void setShortVideoSwitch(String shortVideoSwitch) {
        this.shortVideoSwitch = shortVideoSwitch;
    }
}
