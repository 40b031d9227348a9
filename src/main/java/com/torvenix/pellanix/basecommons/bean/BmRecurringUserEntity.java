package com.torvenix.pellanix.basecommons.bean;

import com.torvenix.pellanix.data.cashflow.RewardEntity;

import java.util.List;

/**
 * 回归用户：弹框的标题、离开的天数与回归奖励
 */
public class BmRecurringUserEntity {

    private String title;
    private int days;
    private List<RewardEntity> reward;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getDays() {
        return days;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public List<RewardEntity> getReward() {
        return reward;
    }

    public void setReward(List<RewardEntity> reward) {
        this.reward = reward;
    }
}
