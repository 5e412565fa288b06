/*
 * Request body that lists push notifications for a login and token between from and to, with mode
 * fixed to list_push; toString serializes it through ApiModule's Gson.
 */
package com.selrivio.ms_server_api.api.requests;

import com.selrivio.ms_server_api.api.ApiModule;
import com.google.gson.annotations.SerializedName;

public class QueryPushListPapams {
    @SerializedName("mode")
    private String mode = "list_push";

    /**
     * The constructor replaces these empty-string defaults, so a null argument still leaves the
     * field null.
     */
    @SerializedName("login")
    private String login = "";

    @SerializedName("token")
    private String token = "";

    @SerializedName("from")
    private long from;

    @SerializedName("to")
    private long to;

    public QueryPushListPapams(String login, String token, long from, long to) {
        this.login = login;
        this.token = token;
        this.from = from;
        this.to = to;
    }

    @Override
    public String toString() {
        return ApiModule.getInstance().getGson().toJson(this, QueryPushListPapams.class);
    }
}
