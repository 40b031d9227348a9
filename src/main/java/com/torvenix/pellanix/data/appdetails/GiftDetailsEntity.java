package com.torvenix.pellanix.data.appdetails;

import java.util.List;

public class GiftDetailsEntity {

    private GiftBagEntity giftBag;
    private int applicationAvailableState;
    private List<String> childUserCdkList;
    private boolean receive;

    public GiftBagEntity getGiftBag() {
        return giftBag;
    }

    public int getApplicationAvailableState() {
        return applicationAvailableState;
    }

    public void setChildUserCdkList(List<String> childUserCdkList) {
        this.childUserCdkList = childUserCdkList;
    }

    public boolean isReceive() {
        return receive;
    }

    public void setReceive(boolean receive) {
        this.receive = receive;
    }
}
