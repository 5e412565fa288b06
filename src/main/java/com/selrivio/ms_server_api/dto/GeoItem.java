package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A geozone ("zone": points and an optional radius in meters) or a point of interest
 * ("poi": lat and lon). Other types are ignored by the app.
 */
public class GeoItem {
    @SerializedName("type")
    private String type;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("points")
    private List<Point> points;

    @SerializedName("radius")
    private Double radius;

    @SerializedName("lat")
    private double lat;

    @SerializedName("lon")
    private double lon;

    public String getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Point> getPoints() {
        return points;
    }

    public Double getRadius() {
        return radius;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }
}
