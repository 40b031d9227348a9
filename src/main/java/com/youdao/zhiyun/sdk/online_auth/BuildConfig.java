package com.youdao.zhiyun.sdk.online_auth;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.youdao.zhiyun.sdk.online_auth";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 20220909;
  public static final String VERSION_NAME = "1.0";
}
