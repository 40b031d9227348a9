package com.torvenix.pellanix.data.homepage;

import java.io.Serializable;

/**
 * A gift pack of an app on the older recommendation server: its id (for the gift-code request), its app, name and
 * description. A gift handed to the detail page ("SyvimexGift") opens its app's detail.
 */
public class SyvimexGift implements Serializable {
    private int giftId;
    private long appid;
    private String giftName;
    private String giftInfo;

    public int getGiftId() {
        return giftId;
    }

    public long getAppid() {
        return appid;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftInfo() {
        return giftInfo;
    }
}
