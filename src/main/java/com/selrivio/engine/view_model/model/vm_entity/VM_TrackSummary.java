/*
 * Collects the results of one track query: the message points, the total distance, the time in
 * motion, and separate lists of stops and parkings. The metric flag is fixed when the summary is
 * built. Everything else is filled afterwards through the setters, each of which stores the given
 * object as it is, without copying.
 */
package com.selrivio.engine.view_model.model.vm_entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A unit's track over a period: its messages, distance in km, time in motion in seconds, and
 * its stops and parkings.
 */
public class VM_TrackSummary {
    /**
     * Only recorded here; this class converts no values and does not use the flag itself.
     */
    private final boolean metric;
    /**
     * The lists start empty rather than null, so a summary that was never filled can still be
     * iterated.
     */
    private List<VM_Message> points = new ArrayList<>();
    /**
     * Boxed and left null until setTotalDistanceKm is called, so getTotalDistance returns null for
     * an unfilled summary.
     */
    private Double totalDistance;
    private long totalTime;
    private ArrayList<VM_TrackParkingPoint> stopsList = new ArrayList<>();
    private ArrayList<VM_TrackParkingPoint> parkingList = new ArrayList<>();

    public VM_TrackSummary(boolean metric) {
        this.metric = metric;
    }

    public boolean isMetric() {
        return metric;
    }

    public List<VM_Message> getPoints() {
        return points;
    }

    public void setPoints(List<VM_Message> points) {
        this.points = points;
    }

    public Double getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistanceKm(double totalDistance) {
        this.totalDistance = totalDistance;
    }

    public long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public ArrayList<VM_TrackParkingPoint> getStopsList() {
        return stopsList;
    }

    public void setStopsList(ArrayList<VM_TrackParkingPoint> stopsList) {
        this.stopsList = stopsList;
    }

    public ArrayList<VM_TrackParkingPoint> getParkingList() {
        return parkingList;
    }

    public void setParkingList(ArrayList<VM_TrackParkingPoint> parkingList) {
        this.parkingList = parkingList;
    }
}
