/*
 * Parameters for a driver quality query on one unit over the from to span, serialized to JSON by
 * toString through ApiModule's Gson.
 */
package com.selrivio.ms_server_api.api.requests;

import com.selrivio.ms_server_api.api.ApiModule;
import com.google.gson.annotations.SerializedName;

public class QueryDriverQualityParams {

    @SerializedName("unit_id")
    private String unitId;

    @SerializedName("from")
    private long from;

    @SerializedName("to")
    private long to;

    @SerializedName("tzOffset")
    private long tzOffset;

    /**
     * The Java field is named maxSpeed, but it is sent under the key limitSpeed.
     */
    @SerializedName("limitSpeed")
    private int maxSpeed;

    public QueryDriverQualityParams(String unitId, long from, long to, long tzOffset, int maxSpeed) {
        this.unitId = unitId;
        this.from = from;
        this.to = to;
        this.tzOffset = tzOffset;
        this.maxSpeed = maxSpeed;
    }

    @Override
    public String toString() {
        return ApiModule.getInstance().getGson().toJson(this, QueryDriverQualityParams.class);
    }
}
