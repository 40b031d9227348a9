package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class VipGiftBagEntity implements Serializable {

    private int id;
    private String name;
    private String introduction;
    private String cdk;
    private String priceStr;
    private String validEndTimeStr;
    private int type;
    private int status;
    private int condition;
    private int receiveStatus;
    private int remainNum;
    private int restrictionVipLevel;
    private int userVipLevel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getCdk() {
        return cdk;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    public String getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(String priceStr) {
        this.priceStr = priceStr;
    }

    public String getValidEndTimeStr() {
        return validEndTimeStr;
    }

    public void setValidEndTimeStr(String validEndTimeStr) {
        this.validEndTimeStr = validEndTimeStr;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCondition() {
        return condition;
    }

    public void setCondition(int condition) {
        this.condition = condition;
    }

    public int getReceiveStatus() {
        return receiveStatus;
    }

    public void setReceiveStatus(int receiveStatus) {
        this.receiveStatus = receiveStatus;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public int getRestrictionVipLevel() {
        return restrictionVipLevel;
    }

    public void setRestrictionVipLevel(int restrictionVipLevel) {
        this.restrictionVipLevel = restrictionVipLevel;
    }

    public int getUserVipLevel() {
        return userVipLevel;
    }

    public void setUserVipLevel(int userVipLevel) {
        this.userVipLevel = userVipLevel;
    }
}
