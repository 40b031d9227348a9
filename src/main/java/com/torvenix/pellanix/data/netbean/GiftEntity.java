package com.torvenix.pellanix.data.netbean;

/**
 * 推荐详情里的一个礼包（详情的 giftinfo 字段是它们的 JSON 数组）：giftId 用来领取礼包码。
 */
public class GiftEntity {

    private long giftId;
    private String giftName;
    private String giftInfo;
    /** The codes left (the ui/ recommend detail shows 已领完 at 0). */
    private int giftCount;

    public long getGiftId() {
        return giftId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftInfo() {
        return giftInfo;
    }

    public int getGiftCount() {
        return giftCount;
    }
}
