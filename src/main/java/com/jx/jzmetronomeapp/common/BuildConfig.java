package com.jx.jzmetronomeapp.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.jx.jzmetronomeapp.common";
  public static final String BUILD_TYPE = "release";
  public static final Boolean isDebug = false;
}
