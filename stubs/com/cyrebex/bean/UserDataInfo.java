package com.cyrebex.bean;

/**
 * Stand-in bean of the data-collection SDK (com.cyrebex): the collected file's whole content.
 */
public class UserDataInfo {
    private UBDataInfo ubdata;
    private UBHDataInfo ubhdata;

    public void setUbdata(UBDataInfo ubdata) {
        this.ubdata = ubdata;
    }

    public UBHDataInfo getUbhdata() {
        return ubhdata;
    }

    public void setUbhdata(UBHDataInfo ubhdata) {
        this.ubhdata = ubhdata;
    }
}
