/*
 * Login request body with credentials and a time zone offset; toString serializes it through
 * ApiModule's shared Gson.
 */
package com.selrivio.ms_server_api.api.requests;

import com.selrivio.ms_server_api.api.ApiModule;
import com.google.gson.annotations.SerializedName;

public class QueryLoginParams {
    @SerializedName("login")
    private String login;

    @SerializedName("pass")
    private String password;

    /**
     * Sent as tz_offset, while the other request classes here use the key tzOffset.
     */
    @SerializedName("tz_offset")
    private long tzOffset;

    public QueryLoginParams(String login, String password, long tzOffset) {
        this.login = login;
        this.password = password;
        this.tzOffset = tzOffset;
    }

    @Override
    public String toString() {
        return ApiModule.getInstance().getGson().toJson(this, QueryLoginParams.class);
    }
}
