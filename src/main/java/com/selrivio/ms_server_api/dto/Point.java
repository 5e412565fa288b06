/*
 * An immutable latitude and longitude pair that Gson reads and writes under the lat and lon keys,
 * and that code can also build directly.
 */
package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A latitude/longitude pair in degrees.
 */
public class Point {
    @SerializedName("lat")
    private double lat;

    @SerializedName("lon")
    private double lon;

    public Point(double lat, double lon) {
        this.lat = lat;
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
