/*
 * Supplies per-account connection details and login data that ApiHelper reads to build every
 * request.
 */
package com.selrivio.ms_server_api;

public interface MsAccount {

    long getTzOffset();

    String getDns();

    String getSid();

    String getServerType();

    String getlang();

    String getLogin();

    String getPassword();

    long getId();

    String getServerLogin();

    void setServerLogin(String serverLogin);

}
