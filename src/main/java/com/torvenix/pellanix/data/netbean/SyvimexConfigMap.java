package com.torvenix.pellanix.data.netbean;

/**
 * One setting of the older recommendation server (the ad switch's answer): its value, such as "close".
 */
public class SyvimexConfigMap {

    private String configValue;

    public String getConfigValue() {
        return configValue;
    }
}
