package com.ixretra.aircondition;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  @Deprecated
  public static final String APPLICATION_ID = "com.ixretra.aircondition";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 20;
  public static final String VERSION_NAME = "2.8";
  // Fields from default config.
  public static final String LIBRARY_PACKAGE_NAME = "com.ixretra.aircondition";
}
