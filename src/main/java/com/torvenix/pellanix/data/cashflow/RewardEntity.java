package com.torvenix.pellanix.data.cashflow;

/**
 * 一项回归奖励：图标、名称、数量与有效期提示
 */
public class RewardEntity {

    private String icon;
    private String name;
    private int num;
    private String validTips;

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

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getValidTips() {
        return validTips;
    }

    public void setValidTips(String validTips) {
        this.validTips = validTips;
    }
}
