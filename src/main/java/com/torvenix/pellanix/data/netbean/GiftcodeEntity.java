package com.torvenix.pellanix.data.netbean;

public class GiftcodeEntity {

    private String giftcodeCount;

    public String getGiftcodeCount() {
        return giftcodeCount;
    }

}
