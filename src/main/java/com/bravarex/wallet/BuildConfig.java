package com.bravarex.wallet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.fxee";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "flavors_zb";
  public static final int VERSION_CODE = 39200;
  public static final String VERSION_NAME = "3.9.2";
  public static final boolean LOG_ENABLED = false;
}
