package com.umeng.socialize;

/** Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves: the platform keys set at start-up; nothing reads them. */
public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) { }

    public static void setQQZone(String appId, String appKey) { }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) { }

    public static void setWXFileProvider(String authority) { }

    public static void setQQFileProvider(String authority) { }

    public static void setSinaFileProvider(String authority) { }
}
