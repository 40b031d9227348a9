/*
 * Holds the detail of one round: counts, status, winner and lucky code, timing text, goods
 * screenshots, app info and a list of participant records. Most fields are primitives, so absent
 * values read as 0 rather than null, and the accessors store and return references with no copies
 * or checks. getProgress derives a whole sold percentage from treasureNumber and remainNum.
 * TakeTreasureBean.updateInfo reads several of these fields to refresh a list row, and
 * TreasureEvent can carry an instance.
 */
package com.melvoto.mvp.bean;

import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import com.torvenix.accounttransaction.bean.ImageBean;

public class TreasureDetailBean {

    /**
     * Both are plain Strings whose setters sit near the end of the class, after the nested types.
     */
    private String buyTreasure;
    private String buyTreasureList;
    private int winBuyTreasureNum;
    private int appId;
    private int id;
    private String avatar;
    private int childUserId;
    private String childUserName;
    private String closeReason;
    private long countdown;
    private String endTimeStr;
    private String gameServiceInfo;
    private String goodsNo;
    private String luckyCode;
    private long numberA;
    private int numberB;
    private int price;
    private String productDesc;
    private int remainNum;
    private String timeToWin;
    private String totalRechargeStr;
    private String tradeTitle;
    /**
     * treasureNumber is the divisor in getProgress, and remainNum is the unsold part subtracted
     * from it.
     */
    private int treasureNumber;
    /**
     * An int, unlike the Integer in TakeTreasureBean, so copying it over in updateInfo never
     * yields null; a missing value arrives as 0, which TakeTreasureBean.transform tags as WAITING.
     */
    private int treasureStatus;
    /**
     * Copied as is into TakeTreasureBean by updateInfo.
     */
    private int verifyType;
    private int winningStatus;
    /**
     * The element type ImageBean comes from another package, and the getter and setter pass the
     * list reference itself.
     */
    private List<ImageBean> goodsScreenshotsList;
    private int childUserCreateDays;
    /**
     * Two levels of nesting: appInfo wraps an id plus an AppDTO that holds the app's id, icon,
     * name and imei.
     */
    private AppInfoDTO appInfo;
    /**
     * One entry per participant record, each with user id, avatar, nickname, codeNum and join
     * time.
     */
    private List<UserTreasureRecordListDTO> userTreasureRecordList;
    /**
     * When TakeTreasureBean.updateInfo copies this bean, awardWinner becomes nickname and
     * buyTreasureNum decides buyStatus.
     */
    private String awardWinner;
    private int buyTreasureNum;

    public String getAwardWinner() {
        return awardWinner;
    }

    public int getBuyTreasureNum() {
        return buyTreasureNum;
    }

    public int getChildUserCreateDays() {
        return childUserCreateDays;
    }

    public String getBuyTreasure() {
        return buyTreasure;
    }

    public String getBuyTreasureList() {
        return buyTreasureList;
    }

    public int getWinBuyTreasureNum() {
        return winBuyTreasureNum;
    }

    public void setWinBuyTreasureNum(int winBuyTreasureNum) {
        this.winBuyTreasureNum = winBuyTreasureNum;
    }

    public void setChildUserCreateDays(int childUserCreateDays) {
        this.childUserCreateDays = childUserCreateDays;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public AppInfoDTO getAppInfo() {
        return appInfo;
    }

    public void setAppInfo(AppInfoDTO appInfo) {
        this.appInfo = appInfo;
    }

    public List<UserTreasureRecordListDTO> getUserTreasureRecordList() {
        return userTreasureRecordList;
    }

    public void setUserTreasureRecordList(List<UserTreasureRecordListDTO> userTreasureRecordList) {
        this.userTreasureRecordList = userTreasureRecordList;
    }

    public List<ImageBean> getGoodsScreenshotsList() {
        return goodsScreenshotsList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getChildUserId() {
        return childUserId;
    }

    public void setChildUserId(int childUserId) {
        this.childUserId = childUserId;
    }

    public String getChildUserName() {
        return childUserName;
    }

    public void setChildUserName(String childUserName) {
        this.childUserName = childUserName;
    }

    public String getCloseReason() {
        return closeReason;
    }

    public void setCloseReason(String closeReason) {
        this.closeReason = closeReason;
    }

    public long getCountdown() {
        return countdown;
    }

    public void setCountdown(long countdown) {
        this.countdown = countdown;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public String getGameServiceInfo() {
        return gameServiceInfo;
    }

    public void setGameServiceInfo(String gameServiceInfo) {
        this.gameServiceInfo = gameServiceInfo;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public String getLuckyCode() {
        return luckyCode;
    }

    public void setLuckyCode(String luckyCode) {
        this.luckyCode = luckyCode;
    }

    public long getNumberA() {
        return numberA;
    }

    public void setNumberA(long numberA) {
        this.numberA = numberA;
    }

    public int getNumberB() {
        return numberB;
    }

    public void setNumberB(int numberB) {
        this.numberB = numberB;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public String getTimeToWin() {
        return timeToWin;
    }

    public void setTimeToWin(String timeToWin) {
        this.timeToWin = timeToWin;
    }

    public String getTotalRechargeStr() {
        return totalRechargeStr;
    }

    public void setTotalRechargeStr(String totalRechargeStr) {
        this.totalRechargeStr = totalRechargeStr;
    }

    public String getTradeTitle() {
        return tradeTitle;
    }

    public void setTradeTitle(String tradeTitle) {
        this.tradeTitle = tradeTitle;
    }

    public int getTreasureNumber() {
        return treasureNumber;
    }

    public void setTreasureNumber(int treasureNumber) {
        this.treasureNumber = treasureNumber;
    }

    public int getTreasureStatus() {
        return treasureStatus;
    }

    public void setTreasureStatus(int treasureStatus) {
        this.treasureStatus = treasureStatus;
    }

    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public int getWinningStatus() {
        return winningStatus;
    }

    public void setWinningStatus(int winningStatus) {
        this.winningStatus = winningStatus;
    }

    /**
     * With treasureNumber 0, which is also the value of an unset field, the progress is 0 and no
     * division takes place.
     * Rounding is the same two-step process: treasureNumber 8 and remainNum 3 give 62.5, formatted
     * as "62.5", then rounded to 63. A remainNum above treasureNumber gives a negative percentage.
     */
    public int getProgress() {
        if (treasureNumber == 0) {
            return 0;
        }
        NumberFormat numberFormat = NumberFormat.getNumberInstance(Locale.CHINA);
        // The two-digit cap only trims the text, and the final integer comes from Math.round: 5 of
        // 6 sold gives 83.333..., then "83.33", then 83.
        numberFormat.setMaximumFractionDigits(2);
        //进度=已购数量/总人次*100%
        return Math.round(Float.parseFloat(numberFormat.format(((float)(treasureNumber - remainNum) / (float)treasureNumber )*100f)));
    }

    public void setGoodsScreenshotsList(List<ImageBean> goodsScreenshotsList) {
        this.goodsScreenshotsList = goodsScreenshotsList;
    }

    /**
     * Holds the id of an app record and the app it points to, and every field defaults to 0 or
     * null until set.
     */
    public static class AppInfoDTO {

        private int id;
        private AppDTO app;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public AppDTO getApp() {
            return app;
        }

        public void setApp(AppDTO app) {
            this.app = app;
        }

        /**
         * Leaf type that keeps the app's id, icon, name and imei as given, with no parsing.
         */
        public static class AppDTO {

            private int id;
            private String icon;
            private String name;
            private String imei;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImei() {
                return imei;
            }

            public void setImei(String imei) {
                this.imei = imei;
            }
        }
    }

    /**
     * A participant entry. joinTime is kept as text, and codeNum is an int with no link to
     * buyTreasureNum in the outer class.
     */
    public static class UserTreasureRecordListDTO {

        private int userId;
        private String avatar;
        private String nickname;
        private int codeNum;
        private String joinTime;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getCodeNum() {
            return codeNum;
        }

        public void setCodeNum(int codeNum) {
            this.codeNum = codeNum;
        }

        public String getJoinTime() {
            return joinTime;
        }

        public void setJoinTime(String joinTime) {
            this.joinTime = joinTime;
        }
    }
    /**
     * The setters for buyTreasure, buyTreasureList, awardWinner and buyTreasureNum sit here, apart
     * from their getters near the top.
     */
    public void setBuyTreasure(String buyTreasure) {
        this.buyTreasure = buyTreasure;
    }

    public void setBuyTreasureList(String buyTreasureList) {
        this.buyTreasureList = buyTreasureList;
    }
    public void setAwardWinner(String awardWinner) {
        this.awardWinner = awardWinner;
    }

    public void setBuyTreasureNum(int buyTreasureNum) {
        this.buyTreasureNum = buyTreasureNum;
    }


}
