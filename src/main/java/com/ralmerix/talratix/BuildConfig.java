package com.ralmerix.talratix;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.ralmerix.mathmind";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "advance";
  public static final int VERSION_CODE = 33;
  public static final String VERSION_NAME = "2.1";
}
