package com.torvenix.pellanix.data.appdetails;

public class RewardRecirdsEntity {

    private String amount;
    private String comment;
    private String nickname;
    private String rewardDateStr;
    private String headUrl;

    public String getAmount() {
        return amount;
    }

    public String getComment() {
        return comment;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRewardDateStr() {
        return rewardDateStr;
    }

    public String getHeadUrl() {
        return headUrl;
    }

}
