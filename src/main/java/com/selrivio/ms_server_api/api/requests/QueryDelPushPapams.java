/*
 * Request body that removes a push token, with mode fixed to del_push; toString serializes it with
 * the Gson instance from ApiModule.
 */
package com.selrivio.ms_server_api.api.requests;

import com.selrivio.ms_server_api.api.ApiModule;
import com.google.gson.annotations.SerializedName;

public class QueryDelPushPapams {
    @SerializedName("mode")
    private String mode = "del_push";

    @SerializedName("token")
    private String token;

    public QueryDelPushPapams(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return ApiModule.getInstance().getGson().toJson(this, QueryDelPushPapams.class);
    }
}
