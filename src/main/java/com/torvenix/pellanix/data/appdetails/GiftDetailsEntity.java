package com.torvenix.pellanix.data.appdetails;

import java.util.List;

public class GiftDetailsEntity {

    private GiftBagBean giftBag;
    private int applicationAvailableState;
    private List<String> childUserCdkList;
    private boolean receive;

    public GiftBagBean getGiftBag() {
        return giftBag;
    }

    public int getApplicationAvailableState() {
        return applicationAvailableState;
    }

    public void setChildUserCdkList(List<String> childUserCdkList) {
        this.childUserCdkList = childUserCdkList;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }

    public static class GiftBagBean {

        private String remark;
        private int remainNum;
        private String id;
        private int type;
        private String rechargeAmount;

        public String getRemark() {
            return remark;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getRechargeAmount() {
            return rechargeAmount;
        }

    }
}
