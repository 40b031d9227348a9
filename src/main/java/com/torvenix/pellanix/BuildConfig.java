package com.torvenix.pellanix;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.zhangkongapp.joke.pellanix";
  public static final String buildType = "release";
  public static final String flavor = "dx96";
  public static final int versionCode = 3802028;
  public static final String versionName = "3.8.2.3";
}
