package com.tendcloud.tenddata;

/**
 * Stand-in for TalkingData's collection settings, which no registry serves: it keeps the switches
 * the app sets; nothing reads them.
 */
public class TalkingDataSDKConfig {
    private boolean imeiAndMeid = true, mac = true, appList = true, location = true;

    public TalkingDataSDKConfig setIMEIAndMEIDEnabled(boolean enabled) { imeiAndMeid = enabled; return this; }

    public TalkingDataSDKConfig setMACEnabled(boolean enabled) { mac = enabled; return this; }

    public TalkingDataSDKConfig setAppListEnabled(boolean enabled) { appList = enabled; return this; }

    public TalkingDataSDKConfig setLocationEnabled(boolean enabled) { location = enabled; return this; }
}
