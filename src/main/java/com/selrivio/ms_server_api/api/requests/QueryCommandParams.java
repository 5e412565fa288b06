/*
 * Carries a command for one unit, with the command name and its payload, as a request body;
 * toString turns the fields into JSON with the keys unit_id, cmd and data through ApiModule's
 * shared Gson.
 */
package com.selrivio.ms_server_api.api.requests;

import com.selrivio.ms_server_api.api.ApiModule;
import com.google.gson.annotations.SerializedName;

public class QueryCommandParams {

    @SerializedName("unit_id")
    private String unitId;

    @SerializedName("cmd")
    private String command;

    @SerializedName("data")
    private String data;

    public QueryCommandParams(String unitId, String command, String data) {
        this.unitId = unitId;
        this.command = command;
        this.data = data;
    }

    @Override
    public String toString() {
        return ApiModule.getInstance().getGson().toJson(this, QueryCommandParams.class);
    }
}
