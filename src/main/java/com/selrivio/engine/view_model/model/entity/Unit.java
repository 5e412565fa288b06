/*
 * Room entity for the units table: one row per unit of an account, holding the unit's identity,
 * contact, last known position and movement, address, driver and several text columns. The key
 * pairs account_id with origin_id, so two accounts can each hold a unit with the same server id
 * without clashing. The class declares no constructor, so Room uses the implicit no-argument one
 * and fills each field through its setter. Every column except account_id and origin_id is a
 * reference type and may be NULL.
 */
package com.selrivio.engine.view_model.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A unit of one account with its last known position and details, keyed by the account and the
 * server's unit id.
 */
@Entity(tableName = "units", primaryKeys = {"account_id", "origin_id"})
public class Unit {
    // Must be non-null because it is part of the primary key.
    @NonNull
    @ColumnInfo(name = "origin_id")
    private String originId;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "phone")
    private String phone;

    @ColumnInfo(name = "icon")
    private String icon;

    // Boxed Long, so a unit with no recorded time keeps NULL instead of 0.
    @ColumnInfo(name = "time")
    private Long time;

    // lat and lon are both boxed, so a position may be missing. Unboxing either one without a null
    // check throws a NullPointerException.
    @ColumnInfo(name = "lat")
    private Double lat;

    @ColumnInfo(name = "lon")
    private Double lon;

    // speed, course and sats are boxed Integers for the same reason: a missing value stays NULL
    // rather than reading back as 0.
    @ColumnInfo(name = "speed")
    private Integer speed;

    @ColumnInfo(name = "course")
    private Integer course;

    @ColumnInfo(name = "sats")
    private Integer sats;

    @ColumnInfo(name = "address")
    private String address;

    @ColumnInfo(name = "driverName")
    private String driverName;

    @ColumnInfo(name = "driverPhone")
    private String driverPhone;

    // params, sensors, custom and cmd are kept as plain text; this class neither parses nor checks
    // what they contain.
    @ColumnInfo(name = "params")
    private String params;

    @ColumnInfo(name = "sensors")
    private String sensors;

    @ColumnInfo(name = "custom")
    private String custom;

    @ColumnInfo(name = "cmd")
    private String cmd;

    // A primitive long, so it is 0 until set; it is the first half of the primary key.
    @ColumnInfo(name = "account_id")
    private long accountId;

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

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Long getTime() {
        return time;
    }

    public void setTime(Long time) {
        this.time = time;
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

    public Integer getSpeed() {
        return speed;
    }

    public void setSpeed(Integer speed) {
        this.speed = speed;
    }

    public Integer getCourse() {
        return course;
    }

    public void setCourse(Integer course) {
        this.course = course;
    }

    public Integer getSats() {
        return sats;
    }

    public void setSats(Integer sats) {
        this.sats = sats;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverPhone() {
        return driverPhone;
    }

    public void setDriverPhone(String driverPhone) {
        this.driverPhone = driverPhone;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public String getSensors() {
        return sensors;
    }

    public void setSensors(String sensors) {
        this.sensors = sensors;
    }

    public String getCustom() {
        return custom;
    }

    public void setCustom(String custom) {
        this.custom = custom;
    }

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }
}
