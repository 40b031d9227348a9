package com.melvoto.mvp.bean;

/**
 * 回收统计：回收的小号总数与回收所得总额（分）。
 */
public class RecoveryRecordStatisticsBean {
    private int totalRecycleAccount;
    private long totalRecycleAmount;

    public int getTotalRecycleAccount() {
        return totalRecycleAccount;
    }

    public long getTotalRecycleAmount() {
        return totalRecycleAmount;
    }
}
