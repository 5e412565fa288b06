/*
 * Asks for the messages of one unit between from and to, with a time zone offset sent alongside;
 * toString serializes the four fields as JSON through ApiModule's shared Gson.
 */
package com.selrivio.ms_server_api.api.requests;

import com.selrivio.ms_server_api.api.ApiModule;
import com.google.gson.annotations.SerializedName;

public class QueryMessagesParams {

    @SerializedName("unit_id")
    private String unitId;

    @SerializedName("from")
    private long from;

    @SerializedName("to")
    private long to;

    @SerializedName("tzOffset")
    private long tzOffset;

    /**
     * Nothing checks that from comes before to; the values go out as given.
     */
    public QueryMessagesParams(String unitId, long from, long to, long tzOffset) {
        this.unitId = unitId;
        this.from = from;
        this.to = to;
        this.tzOffset = tzOffset;
    }

    @Override
    public String toString() {
        return ApiModule.getInstance().getGson().toJson(this, QueryMessagesParams.class);
    }
}
