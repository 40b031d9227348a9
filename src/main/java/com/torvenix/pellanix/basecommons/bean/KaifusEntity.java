package com.torvenix.pellanix.basecommons.bean;

import java.io.Serializable;

public class KaifusEntity implements Serializable {

    private String area;
    private String areaName;
    private String startTime;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
