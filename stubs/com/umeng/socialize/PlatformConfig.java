package com.umeng.socialize;

/** Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: the platform keys set at start-up; only the WeChat app id is read (by the WeChat callback activity). */
public class PlatformConfig {
    private static volatile String weixinAppId;

    public static void setWeixin(String appId, String appSecret) { weixinAppId = appId; }

    public static String weixinAppId() { return weixinAppId; }

    public static void setQQZone(String appId, String appKey) { }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) { }

    public static void setWXFileProvider(String authority) { }

    public static void setQQFileProvider(String authority) { }

    public static void setSinaFileProvider(String authority) { }
}
