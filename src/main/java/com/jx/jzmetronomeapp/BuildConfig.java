package com.jx.jzmetronomeapp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.jx.jzmetronomeapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "107";
  public static final int VERSION_CODE = 201;
  public static final String VERSION_NAME = "2.0.1";
  public static final Boolean isDebug = false;
  public static final Boolean isTestCom = isDebug;
}
