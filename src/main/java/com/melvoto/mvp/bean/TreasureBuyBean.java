/*
 * Holds the numbers for one buy action: limitNum, buyNum, remainNum, priceStr, vipLevel, bmdAmount
 * and userId as ints, plus a thumbnail string. Each accessor reads or writes one field with no
 * checks, so the ints start at 0 and thumbnail starts at null.
 */
package com.melvoto.mvp.bean;

public class TreasureBuyBean {
    /**
     * Setters accept any int, including negatives, and nothing here keeps buyNum within limitNum
     * or remainNum.
     */
    private int limitNum;
    private int buyNum;

    private int bmdAmount;
    private String thumbnail;
    private int remainNum;
    /**
     * An int despite the name, unlike the String priceStr in TakeTreasureBean.
     */
    private int priceStr;
    private int vipLevel;

    private int userId;

    public int getBmdAmount() {
        return bmdAmount;
    }

    public void setBmdAmount(int bmdAmount) {
        this.bmdAmount = bmdAmount;
    }

    public int getPriceStr() {
        return priceStr;
    }

    public void setPriceStr(int priceStr) {
        this.priceStr = priceStr;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
