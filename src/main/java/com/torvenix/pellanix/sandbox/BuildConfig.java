package com.torvenix.pellanix.sandbox;

public final class BuildConfig {
  public static final boolean debug = false;
  public static final String applicationId = "com.torvenix.pellanix.sandbox";
  @Deprecated
  public static final String libraryPackageName = "com.torvenix.pellanix.sandbox";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final int versionCode = 3802028;
  public static final String versionName = "3.8.2.3";
  /** The box's own id among the platform's games, which a build sets (the Google-services request sends it); none here. */
  public static final String BAMENGAME_APPID = "";
}
