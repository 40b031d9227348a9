package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * One gift pack of a game's gift list (gift-bag/listByAppId): the pack and, once the user has
 * claimed it, its code.
 */
public class GiftBagVoListEntity implements Serializable {
    private static final long serialVersionUID = 1L;

    private GiftBag giftBag;
    private String cdk;

    public GiftBag getGiftBag() {
        return giftBag;
    }

    public String getCdk() {
        return cdk;
    }

    public void setCdk(String cdk) {
        this.cdk = cdk;
    }

    /** The pack: type 1 is unlimited, else remainNum of totalNum are left. */
    public static class GiftBag implements Serializable {
        private static final long serialVersionUID = 1L;

        private long id;
        private long appId;
        private String name;
        private String introduction;
        private String remark;
        private String holidayLabel;
        private String requireStr;
        private int type;
        private int remainNum;
        private int totalNum;

        public long getId() {
            return id;
        }

        public long getAppId() {
            return appId;
        }

        public String getName() {
            return name;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getRemark() {
            return remark;
        }

        public String getHolidayLabel() {
            return holidayLabel;
        }

        public String getRequireStr() {
            return requireStr;
        }

        public int getType() {
            return type;
        }

        public int getRemainNum() {
            return remainNum;
        }

        public void setRemainNum(int remainNum) {
            this.remainNum = remainNum;
        }

        public int getTotalNum() {
            return totalNum;
        }
    }
}
