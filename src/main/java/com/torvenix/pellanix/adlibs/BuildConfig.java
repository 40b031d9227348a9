package com.torvenix.pellanix.adlibs;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.torvenix.pellanix.adlibs";
  @Deprecated
  public static final String libraryPackageName = "com.torvenix.pellanix.adlibs";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 3802028;
  public static final String versionName = "3.8.2.3";
}
