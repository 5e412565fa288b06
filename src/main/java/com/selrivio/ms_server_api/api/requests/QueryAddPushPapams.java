/*
 * Holds a request body that registers a push token together with a login and password, with mode
 * fixed to add_push; toString renders it as JSON through the shared Gson instance held by
 * ApiModule.
 */
package com.selrivio.ms_server_api.api.requests;

import com.selrivio.ms_server_api.api.ApiModule;
import com.google.gson.annotations.SerializedName;

public class QueryAddPushPapams {

    @SerializedName("mode")
    private String mode = "add_push";

    @SerializedName("token")
    private String token;

    @SerializedName("login")
    private String login;

    @SerializedName("pass")
    private String password;

    public QueryAddPushPapams(String token, String login, String password) {
        this.token = token;
        this.login = login;
        this.password = password;
    }

    @Override
    public String toString() {
        return ApiModule.getInstance().getGson().toJson(this, QueryAddPushPapams.class);
    }
}
