package com.selrivio.tracking.m;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.gelios.wialoc";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wialoc";
  public static final int VERSION_CODE = 512;
  public static final String VERSION_NAME = "1.0.512";
  public static final String DEFAULT_MESSAGE_SERVER = "http://push.vendor.example/";
  public static final String DEFAULT_SDK_SERVER = "http://sdk.vendor.example/";
  public static final String PUSH_TOKEN_KEY = "WiaLoc";
}
