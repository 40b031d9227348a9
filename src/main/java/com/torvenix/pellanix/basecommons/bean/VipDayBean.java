package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The VIP-day campaign: switches ("on"), period, link and the VIP experience value.
 */
public class VipDayBean implements Serializable {

    private String activitySwitch;
    private String vipTagSwitch;
    private String tagContent;
    private String startTime;
    private String endTime;
    private String jumpUrl;
    private String experienceVipValue;
    private List<String> showCode;

    public String getActivitySwitch() {
        return activitySwitch;
    }

    public void setActivitySwitch(String activitySwitch) {
        this.activitySwitch = activitySwitch;
    }

    public String getVipTagSwitch() {
        return vipTagSwitch;
    }

    public void setVipTagSwitch(String vipTagSwitch) {
        this.vipTagSwitch = vipTagSwitch;
    }

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getExperienceVipValue() {
        return experienceVipValue;
    }

    public void setExperienceVipValue(String experienceVipValue) {
        this.experienceVipValue = experienceVipValue;
    }

    public List<String> getShowCode() {
        return showCode;
    }

    public void setShowCode(List<String> showCode) {
        this.showCode = showCode;
    }
}
