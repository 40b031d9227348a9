package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class BmNewbieExpireWelfare implements Serializable {

    private String floatImg;
    private String jumpUrl;
    /** The dialog's cover image (NewerExpireWelfareDialog). */
    private String coverImg;
    /** When the limited-time welfare ends (ms); its float ball counts down to it. */
    private Long endTime;

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getFloatImg() {
        return floatImg;
    }

    public void setFloatImg(String floatImg) {
        this.floatImg = floatImg;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }
}
