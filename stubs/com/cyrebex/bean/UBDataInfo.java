package com.cyrebex.bean;

/**
 * Stand-in bean of the data-collection SDK (com.cyrebex), which no registry serves: the phone's
 * base data at the head of the collected file.
 */
public class UBDataInfo {
    private String brand;
    private String model;
    private String osVersion;

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
