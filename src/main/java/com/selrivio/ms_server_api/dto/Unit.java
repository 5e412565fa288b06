/*
 * Gson fills a unit's id, name, last message time, speed, icon, position, satellite count and
 * course from a group's JSON, and no setters exist.
 */
package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A unit with its last message, inside a group. time is in seconds.
 */
public class Unit {
    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Every numeric field is boxed, so a key missing from the JSON leaves null rather than 0.
     * Callers must check for null before unboxing.
     */
    @SerializedName("time")
    private Long time;

    @SerializedName("speed")
    private Double speed;

    @SerializedName("icon")
    private String icon;

    @SerializedName("lat")
    private Double lat;

    @SerializedName("lon")
    private Double lon;

    @SerializedName("sats")
    private Integer sats;

    @SerializedName("course")
    private Integer course;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Long getTime() {
        return time;
    }

    public Double getSpeed() {
        return speed;
    }

    public String getIcon() {
        return icon;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public Integer getSats() {
        return sats;
    }

    public Integer getCourse() {
        return course;
    }
}
