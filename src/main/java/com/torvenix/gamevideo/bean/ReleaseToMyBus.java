package com.torvenix.gamevideo.bean;

/** 通知"我的发布"刷新：status 0 刷新草稿箱，1 刷新审核中。 */
public class ReleaseToMyBus {
    public int status;

    public ReleaseToMyBus(int status) {
        this.status = status;
    }
}
