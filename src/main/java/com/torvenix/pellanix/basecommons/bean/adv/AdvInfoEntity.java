package com.torvenix.pellanix.basecommons.bean.adv;

import java.io.Serializable;

/**
 * An ad slot: advertiser, position and the space id handed to the ad SDK.
 */
public class AdvInfoEntity implements Serializable {

    private String advertiserCode;
    private String positionCode;
    private String spaceId;

    public String getAdvertiserCode() {
        return advertiserCode;
    }

    public void setAdvertiserCode(String advertiserCode) {
        this.advertiserCode = advertiserCode;
    }

    public String getPositionCode() {
        return positionCode;
    }

    public void setPositionCode(String positionCode) {
        this.positionCode = positionCode;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }
}
