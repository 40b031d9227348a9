package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

/**
 * A traded account listing.
 */
public class AtHomeBean implements Serializable {

    private int userId;
    private int gameId;
    private int goodsId;
    private String gameName;
    private String masterName;
    private String tradeTitle;
    private String thumbnail;
    private String price;
    private String amount;
    private String totalRecharge;
    private String childUserCreateDays;
    private String recommendDesc;
    private String clinchTime;
    private String shelvesTime;
    /** 交易编号；有成交时，orderNo 与 buyUserId 为该订单与买家 */
    private int id;
    private String orderNo;
    private int buyUserId;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getGameId() {
        return gameId;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getMasterName() {
        return masterName;
    }

    public void setMasterName(String masterName) {
        this.masterName = masterName;
    }

    public String getTradeTitle() {
        return tradeTitle;
    }

    public void setTradeTitle(String tradeTitle) {
        this.tradeTitle = tradeTitle;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTotalRecharge() {
        return totalRecharge;
    }

    public void setTotalRecharge(String totalRecharge) {
        this.totalRecharge = totalRecharge;
    }

    public String getChildUserCreateDays() {
        return childUserCreateDays;
    }

    public void setChildUserCreateDays(String childUserCreateDays) {
        this.childUserCreateDays = childUserCreateDays;
    }

    public String getRecommendDesc() {
        return recommendDesc;
    }

    public void setRecommendDesc(String recommendDesc) {
        this.recommendDesc = recommendDesc;
    }

    public String getClinchTime() {
        return clinchTime;
    }

    public void setClinchTime(String clinchTime) {
        this.clinchTime = clinchTime;
    }

    public String getShelvesTime() {
        return shelvesTime;
    }

    public void setShelvesTime(String shelvesTime) {
        this.shelvesTime = shelvesTime;
    }

    public int getId() {
        return id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getBuyUserId() {
        return buyUserId;
    }
}
