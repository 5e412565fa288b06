/*
 * Supplies the ApiConfig interface with server addresses, the push token app name and six
 * timeouts, taken from the constants here or from BuildConfig. The application creates one
 * instance at startup and hands it to the API module. The remaining constants hold defaults for
 * traffic, track width, update interval, banner resource, track clustering angle and marker colour
 * delays, which this class itself does not read.
 */
package com.selrivio.tracking.m;

import com.selrivio.ms_server_api.api.ApiConfig;

/**
 * Every getter returns one of the constants below, except that the Java system properties sdk.server and
 * push.server, when set (e.g. to a stub server for tests), replace the SDK and push addresses.
 */
public class Config implements ApiConfig {
  public static final boolean FLAVOR_DEFAULT_TRAFFIC_ON = false;
  public static final int FLAVOR_DEFAULT_TRACK_WIDTH = 5;
  public static final int FLAVOR_DEFAULT_UPDATE_INTERVAL = 20;

  public static final String DEFAULT_PUSH_SERVER_ADDR = BuildConfig.DEFAULT_MESSAGE_SERVER;
  public static final String DEFAULT_SDK_SERVER_ADDR = BuildConfig.DEFAULT_SDK_SERVER;

  /**
   * Regular and loader timeouts are separate triples; the loader ones are larger, 600 against 180,
   * in whatever unit the API layer applies to them.
   */
  public static final int CONNECT_TIMEOUT = 180;
  public static final int READ_TIMEOUT = 180;
  public static final int WRITE_TIMEOUT = 180;
  public static final int LOADER_CONNECT_TIMEOUT = 600;
  public static final int LOADER_READ_TIMEOUT = 600;
  public static final int LOADER_WRITE_TIMEOUT = 600;

  public static final String DEFAULT_BANNER_RES = "/default.png";

  public static final int TRACK_DIRECTION_CLUSTER_MAX_ANGLE = 60;

  public static final int MARKER_GREEN_COLOR_DELAY = 15;
  public static final int MARKER_YELLOW_COLOR_DELAY = 60;

  public static final String PUSH_TOKEN_APP_NAME = BuildConfig.PUSH_TOKEN_KEY;

  @Override
  public String getSdkServerAddress() {
    // The property is read on each call rather than cached, so setting it later changes the
    // address returned from then on.
    return System.getProperty("sdk.server", DEFAULT_SDK_SERVER_ADDR);
  }

  @Override
  public String getPushServerAddress() {
    return System.getProperty("push.server", DEFAULT_PUSH_SERVER_ADDR);
  }

  @Override
  public String getPushTokenAppName() {
    return PUSH_TOKEN_APP_NAME;
  }

  @Override
  public int getConnectTimeout() {
    return CONNECT_TIMEOUT;
  }

  @Override
  public int getReadTimeout() {
    return READ_TIMEOUT;
  }

  @Override
  public int getWriteTimeout() {
    return WRITE_TIMEOUT;
  }

  @Override
  public int getLoaderConnectTimeout() {
    return LOADER_CONNECT_TIMEOUT;
  }

  @Override
  public int getLoaderReadTimeout() {
    return LOADER_READ_TIMEOUT;
  }

  @Override
  public int getLoaderWriteTimeout() {
    return LOADER_WRITE_TIMEOUT;
  }
}
