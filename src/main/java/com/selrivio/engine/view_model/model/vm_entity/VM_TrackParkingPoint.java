/*
 * Holds one stop's position and time span. lat, beginStopTime and endStopTime are public fields
 * that callers can also write directly, while lon is set only through the constructor.
 */
package com.selrivio.engine.view_model.model.vm_entity;

/**
 * A place where a unit stood still, from beginStopTime to endStopTime (seconds).
 */
public class VM_TrackParkingPoint {
    public double lat;
    private double lon;
    public long beginStopTime;
    public long endStopTime;

    public VM_TrackParkingPoint(double lat, double lon, long beginStopTime, long endStopTime) {
        this.lat = lat;
        this.lon = lon;
        this.beginStopTime = beginStopTime;
        this.endStopTime = endStopTime;
    }

    public double getLon() {
        return lon;
    }

    public long getBeginStopTime() {
        return beginStopTime;
    }

    public long getEndStopTime() {
        return endStopTime;
    }
}
