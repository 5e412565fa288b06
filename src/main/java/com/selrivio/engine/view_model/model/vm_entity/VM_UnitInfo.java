/*
 * Holds one unit's full card for the unit screen in plain mutable fields, each set separately by
 * whoever builds the object. The sensor list is stored as raw JSON text with only a setter, and
 * parseSensors turns it into Sensor objects with Gson on every call. The driver is a small
 * immutable name and phone pair, and metric stays true until setMetric changes it.
 */
package com.selrivio.engine.view_model.model.vm_entity;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

/**
 * Full card of a unit as shown on the unit screen. sensors is the server's JSON text, an array of
 * {"name", "value"} objects, read by parseSensors. msgTime is in seconds, speed in km/h.
 */
public class VM_UnitInfo {
    private Long profileId;
    private String originId;
    private String name;
    private Long msgTime;
    private Float speed;
    private Integer satellites;
    private Double lat;
    private Double lon;
    private String phone;
    private String phone2;
    /**
     * Has no getter, so the text is read only through parseSensors.
     */
    private String sensors;
    private String address;
    private String params;
    private VM_Driver driver;
    private String[] cmd;
    /**
     * Defaults to true, while every other field starts null until its setter runs.
     */
    private boolean metric = true;

    public Long getProfileId() {
        return profileId;
    }

    public void setProfileId(Long profileId) {
        this.profileId = profileId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getMsgTime() {
        return msgTime;
    }

    public void setMsgTime(Long msgTime) {
        this.msgTime = msgTime;
    }

    public Float getSpeed() {
        return speed;
    }

    public void setSpeed(Float speed) {
        this.speed = speed;
    }

    public Integer getSatellites() {
        return satellites;
    }

    public void setSatellites(Integer satellites) {
        this.satellites = satellites;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setSensors(String sensors) {
        this.sensors = sensors;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public VM_Driver getDriver() {
        return driver;
    }

    public void setDriver(VM_Driver driver) {
        this.driver = driver;
    }

    public String[] getCmd() {
        return cmd;
    }

    public void setCmd(String[] cmd) {
        this.cmd = cmd;
    }

    public boolean isMetric() {
        return metric;
    }

    public void setMetric(boolean metric) {
        this.metric = metric;
    }

    /**
     * Throws when sensors is not a JSON array of sensor objects. No sensors give an empty list.
     */
    public List<Sensor> parseSensors() {
        // Both a null and a zero-length text return here without calling Gson. The list from
        // Arrays.asList() is fixed-size, so callers cannot add to it.
        if (sensors == null || sensors.isEmpty()) {
            return Arrays.asList();
        }
        // A new Gson parses the whole text on each call, so the result is not cached.
        // Arrays.asList wraps the parsed array in a fixed-size list where set works but add and
        // remove throw UnsupportedOperationException. Example: [{"name":"fuel","value":"40"}]
        // gives a one-element list.
        return Arrays.asList(new Gson().fromJson(sensors, Sensor[].class));
    }

    /**
     * Gson fills name and value by reflection, and either one stays null when its key is missing
     * from the object.
     */
    public static class Sensor {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Name and phone are set only by the constructor and have no setters, so a driver changes only
     * by replacing the object through setDriver.
     */
    public static class VM_Driver {
        private String name;
        private String phone;

        public VM_Driver(String name, String phone) {
            this.name = name;
            this.phone = phone;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
