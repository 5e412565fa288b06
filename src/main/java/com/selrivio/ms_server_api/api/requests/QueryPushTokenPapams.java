/*
 * Builds the request body for adding or removing a push token; callers go through createAddParams
 * or createRemoveParams, which differ only in the mode they pass to the private constructor.
 * toString serializes the result with ApiModule's shared Gson.
 */
package com.selrivio.ms_server_api.api.requests;

import com.selrivio.ms_server_api.api.ApiModule;
import com.google.gson.annotations.SerializedName;

public class QueryPushTokenPapams {

    /**
     * The constructor overwrites this initializer and the one on app, so the factories decide both
     * values.
     */
    @SerializedName("mode")
    private String mode = "add_push";

    /**
     * No constructor assigns osType, so every instance sends android.
     */
    @SerializedName("os")
    private String osType = "android";

    @SerializedName("app")
    private String app = "TrackingM";

    @SerializedName("login")
    private String login;

    @SerializedName("pass")
    private String pass;

    @SerializedName("lang")
    private String lang;

    @SerializedName("tzOffset")
    private long tzOffset;

    @SerializedName("token")
    private String token;

    /**
     * Private, so mode can only be add_push or del_push, set through the two factories.
     */
    private QueryPushTokenPapams(String login, String pass, String lang, long tzOffset, String token, String mode,
                                 String app) {
        this.login = login;
        this.pass = pass;
        this.lang = lang;
        this.tzOffset = tzOffset;
        this.token = token;
        this.mode = mode;
        this.app = app;
    }

    public static QueryPushTokenPapams createAddParams(String login, String pass, String lang, long tzOffset, String token,
                                             String app) {
        return new QueryPushTokenPapams(login, pass, lang, tzOffset, token, "add_push", app);
    }

    public static QueryPushTokenPapams createRemoveParams(String login, String pass, String lang, long tzOffset, String token,
                                                String app) {
        return new QueryPushTokenPapams(login, pass, lang, tzOffset, token, "del_push", app);
    }

    @Override
    public String toString() {
        return ApiModule.getInstance().getGson().toJson(this, QueryPushTokenPapams.class);
    }
}
