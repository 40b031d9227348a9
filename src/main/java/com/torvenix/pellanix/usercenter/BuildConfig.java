package com.torvenix.pellanix.usercenter;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.torvenix.pellanix.usercenter";
  @Deprecated
  public static final String APPLICATION_ID = "com.torvenix.pellanix.usercenter";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 3802028;
  public static final String VERSION_NAME = "3.8.2.3";
}
