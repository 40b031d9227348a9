/*
 * Data holder for a receive state, a VIP level and a list of strings, each with a getter and a
 * setter.
 */
package com.torvenix.virutalbox_floating.bean;

import java.util.List;

public class VipAdFreeBean {

    private int receiveState = 0;//是否领取

    /**
     * Starts null rather than empty, so callers must check for null before iterating; the setter
     * keeps the given list reference as is.
     */
    private List<String> adFreeList = null;

    private int vipLevel = 0;//vip等级

    public List<String> getAdFreeList() {
        return adFreeList;
    }

    public int getReceiveState() {
        return receiveState;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setAdFreeList(List<String> adFreeList) {
        this.adFreeList = adFreeList;
    }

    public void setReceiveState(int receiveState) {
        this.receiveState = receiveState;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

}
