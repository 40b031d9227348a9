package com.obvadex.obvadex_androidx_lib;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean debug = false;
  public static final String libraryPackageName = "com.obvadex.obvadex_androidx_lib";
  @Deprecated
  public static final String applicationId = "com.obvadex.obvadex_androidx_lib";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 5600;
  public static final String versionName = "5.6";
}
