/*
 * Gson fills a group's id, name and unit list from JSON, and with no setters they change only
 * through deserialization.
 */
package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A unit group with its units.
 */
public class Group {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("units")
    private List<Unit> units;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * Null when the JSON has no units key.
     */
    public List<Unit> getUnits() {
        return units;
    }
}
