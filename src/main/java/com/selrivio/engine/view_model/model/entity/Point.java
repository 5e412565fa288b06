package com.selrivio.engine.view_model.model.entity;

/**
 * A latitude/longitude pair in degrees. Stored inside zone and point rows as JSON through
 * PointConverter.
 */
public class Point {
    private double lat;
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
