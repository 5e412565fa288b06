/*
 * Gathers what is needed to run a report on one unit over a from to span: the report and resource
 * ids, output format, language and time zone offset; toString emits these as JSON through
 * ApiModule's shared Gson.
 */
package com.selrivio.ms_server_api.api.requests;

import com.selrivio.ms_server_api.api.ApiModule;
import com.google.gson.annotations.SerializedName;

public class QueryExecReportParams {

    @SerializedName("unit_id")
    private String unitId;

    @SerializedName("from")
    private long from;

    @SerializedName("to")
    private long to;

    @SerializedName("report_id")
    private String reportId;

    @SerializedName("resource_id")
    private String resourceId;

    @SerializedName("format")
    private String format;

    @SerializedName("lang")
    private String lang;

    @SerializedName("tzOffset")
    private long tzOffset;

    /**
     * Arguments are stored in the order given with no checks, so swapping two of the String or
     * long parameters still compiles and sends the wrong values.
     */
    public QueryExecReportParams(String unitId, long from, long to,
                                 String reportId, String resourceId,
                                 String format, String lang, long tzOffset) {
        this.unitId = unitId;
        this.from = from;
        this.to = to;
        this.reportId = reportId;
        this.resourceId = resourceId;
        this.format = format;
        this.lang = lang;
        this.tzOffset = tzOffset;
    }

    @Override
    public String toString() {
        return ApiModule.getInstance().getGson().toJson(this, QueryExecReportParams.class);
    }
}
