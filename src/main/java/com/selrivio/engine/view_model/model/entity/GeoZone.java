/*
 * Room entity for the zones table: one row per zone of an account, keyed by the account id
 * together with the server's zone id. The same originId under two accounts therefore gives two
 * distinct rows. The point list is stored as one JSON text column through PointConverter. Code
 * builds zones with the four- or five-argument constructor, and Room reads rows back through the
 * no-argument one plus the setters.
 */
package com.selrivio.engine.view_model.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import java.util.List;

/**
 * A geozone of one account: a polygon of points, or one point with a radius in meters.
 */
@Entity(tableName = "zones", primaryKeys = {"account_id", "origin_id"})
@TypeConverters(PointConverter.class)
public class GeoZone {
    // Part of the primary key, so it must be non-null; Room does not accept a nullable primary key
    // column.
    @NonNull
    @ColumnInfo(name = "origin_id")
    private String originId;

    @ColumnInfo(name = "name")
    private String name;

    @ColumnInfo(name = "points")
    private List<Point> points;

    // Boxed so the column can hold NULL; the four-argument constructor passes null here, which
    // leaves the zone as a plain polygon.
    @ColumnInfo(name = "radius")
    private Double radius;

    @ColumnInfo(name = "account_id")
    private long accountId;

    public GeoZone() {
    }

    @Ignore
    public GeoZone(long accountId, String originId, String name, List<Point> points) {
        // Delegates with a null radius, so both constructors fill every field in one place.
        this(accountId, originId, name, points, null);
    }

    @Ignore
    public GeoZone(long accountId, String originId, String name, List<Point> points, Double radius) {
        this.accountId = accountId;
        this.originId = originId;
        this.name = name;
        this.points = points;
        this.radius = radius;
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

    public List<Point> getPoints() {
        return points;
    }

    public void setPoints(List<Point> points) {
        this.points = points;
    }

    public Double getRadius() {
        return radius;
    }

    public void setRadius(Double radius) {
        this.radius = radius;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }
}
