/*
 * Gson maps a template's id, name and resource_id keys onto read-only fields, and nothing but
 * deserialization sets them.
 */
package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A report template as listed by the reports calls.
 */
public class DTO_ReportTemplate {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("resource_id")
    private String resourceId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns resourceId under a getter name that keeps the JSON key's underscore.
     */
    public String getResource_id() {
        return resourceId;
    }
}
