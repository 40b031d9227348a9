package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class AppCountEntity implements Serializable {

    private int downloadNum;
    private int heatNumber;

    public int getDownloadNum() {
        return downloadNum;
    }

    public void setDownloadNum(int downloadNum) {
        this.downloadNum = downloadNum;
    }

    public int getHeatNumber() {
        return heatNumber;
    }

    public void setHeatNumber(int heatNumber) {
        this.heatNumber = heatNumber;
    }
}
