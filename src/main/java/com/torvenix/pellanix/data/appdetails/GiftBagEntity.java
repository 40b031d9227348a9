package com.torvenix.pellanix.data.appdetails;

import java.io.Serializable;

/**
 * A gift pack as the recharge-gift list gives it: its name and text, its stock, its type (1 code,
 * 2 recharge, 3 application), the recharge amount it asks for and the note shown under the list.
 */
public class GiftBagEntity implements Serializable {

    private int id;
    private int appId;
    private String name;
    private String introduction;
    private String remark;
    private int remainNum;
    private int type;
    private double rechargeAmount;

    public int getId() {
        return id;
    }

    public int getAppId() {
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

    public int getRemainNum() {
        return remainNum;
    }

    public void setRemainNum(int remainNum) {
        this.remainNum = remainNum;
    }

    public int getType() {
        return type;
    }

    public double getRechargeAmount() {
        return rechargeAmount;
    }
}
