/*
 * Carries one event, marked by an int code such as READ_WIN_TREASURE_INFO or
 * REFRESH_TREASURE_DATA, and can also hold an item position, a TreasureDetailBean and a
 * current-term buy count.
 */
package com.melvoto.mvp.bean;

public class TreasureEvent {
    public static final int READ_WIN_TREASURE_INFO = 2;
    public static final int REFRESH_TREASURE_DATA = 1;
    private int code;
    private int itemPosition;
    private TreasureDetailBean detailBean;
    private int currentTermBuyNum;
    /**
     * Only code is set here, and it is not checked against the constants; the other fields stay 0
     * or null until their setters run.
     */
    public TreasureEvent(int code) {
        this.code = code;
    }

    public int getCurrentTermBuyNum() {
        return currentTermBuyNum;
    }

    public void setCurrentTermBuyNum(int currentTermBuyNum) {
        this.currentTermBuyNum = currentTermBuyNum;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public TreasureDetailBean getDetailBean() {
        return detailBean;
    }

    public void setDetailBean(TreasureDetailBean detailBean) {
        this.detailBean = detailBean;
    }

    public int getItemPosition() {
        return itemPosition;
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
