package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Last position of a unit: t time (seconds), s speed, sc satellites, x longitude, y latitude,
 * l address.
 */
public class Pos {
    @SerializedName("t")
    private Long t;

    @SerializedName("s")
    private Double s;

    @SerializedName("sc")
    private Integer sc;

    @SerializedName("x")
    private Double x;

    @SerializedName("y")
    private Double y;

    @SerializedName("l")
    private String l;

    public Long getT() {
        return t;
    }

    public Double getS() {
        return s;
    }

    public Integer getSc() {
        return sc;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }

    public String getL() {
        return l;
    }
}
