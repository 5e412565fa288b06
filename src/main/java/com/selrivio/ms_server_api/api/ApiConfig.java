/*
 * Supplies the server base addresses and the timeouts, in seconds, that ApiModule.init reads to
 * build its HTTP clients.
 */
package com.selrivio.ms_server_api.api;

public interface ApiConfig {
    int getConnectTimeout();
    int getReadTimeout();
    int getWriteTimeout();
    String getPushServerAddress();
    String getSdkServerAddress();
    String getPushTokenAppName();

    int getLoaderConnectTimeout();
    int getLoaderReadTimeout();
    int getLoaderWriteTimeout();
}
