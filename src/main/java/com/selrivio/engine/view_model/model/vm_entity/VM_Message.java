package com.selrivio.engine.view_model.model.vm_entity;

/**
 * One message of a unit's track. time is in seconds, speed in km/h. totalDistance is the track's
 * distance in km as given by the server, or 0 when it gave none.
 */
public class VM_Message {
    private double lat;
    private double lon;
    private double alt;
    private long time;
    private float course;
    private double totalDistance;
    private float speed;
    private int sats;

    public VM_Message(double lat, double lon, double alt, long time, float course, double totalDistance) {
        this.lat = lat;
        this.lon = lon;
        this.alt = alt;
        this.time = time;
        this.course = course;
        this.totalDistance = totalDistance;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public long getTime() {
        return time;
    }

    public float getCourse() {
        return course;
    }

    public double getTotalDistance() {
        return totalDistance;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setSats(int sats) {
        this.sats = sats;
    }
}
