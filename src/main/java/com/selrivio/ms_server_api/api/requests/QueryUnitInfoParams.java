/*
 * Request body that names a single unit by id under the key unit_id; toString serializes it
 * through ApiModule's shared Gson.
 */
package com.selrivio.ms_server_api.api.requests;

import com.selrivio.ms_server_api.api.ApiModule;
import com.google.gson.annotations.SerializedName;

public class QueryUnitInfoParams {
    @SerializedName("unit_id")
    private String unitId;

    public QueryUnitInfoParams(String unitId) {
        this.unitId = unitId;
    }

    @Override
    public String toString() {
        return ApiModule.getInstance().getGson().toJson(this, QueryUnitInfoParams.class);
    }
}
