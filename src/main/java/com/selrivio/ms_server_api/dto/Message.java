package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One message of a unit: position, altitude, time (seconds), course, speed and satellites.
 * totalDistance is not in the message: it is the track's distance, copied into every message
 * when the answer carries one.
 */
public class Message {
    @SerializedName("lat")
    private double lat;

    @SerializedName("lon")
    private double lon;

    @SerializedName("alt")
    private double alt;

    @SerializedName("time")
    private long time;

    @SerializedName("course")
    private float course;

    @SerializedName("speed")
    private float speed;

    @SerializedName("sats")
    private int sats;

    private transient double totalDistance;

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public double getAlt() {
        return alt;
    }

    public long getTime() {
        return time;
    }

    public float getCourse() {
        return course;
    }

    public float getSpeed() {
        return speed;
    }

    public int getSats() {
        return sats;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(double totalDistance) {
        this.totalDistance = totalDistance;
    }
}
