/*
 * Room entity for the geo_point table: each row is one named point belonging to an account. The
 * single Point column is written as JSON text through PointConverter and read back the same way.
 * Rows are created with the three-argument constructor, and the id stays 0 until the database
 * assigns one on insert.
 */
package com.selrivio.engine.view_model.model.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

/**
 * A point of interest of one account. The id is assigned by the database.
 */
@Entity(tableName = "geo_point")
@TypeConverters(PointConverter.class)
public class GeoPoint {
    /**
     * With autoGenerate, an id of 0 on insert makes the database pick the next id. The
     * three-argument constructor never sets id, so new points always get a fresh one.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "name")
    private String name;

    /**
     * Stored as text by PointConverter.fromPoint; a null point is kept as a NULL column.
     */
    @ColumnInfo(name = "point")
    private Point point;

    @ColumnInfo(name = "account_id")
    private long accountId;

    public GeoPoint() {
    }

    @Ignore
    public GeoPoint(long accountId, String name, Point point) {
        this.accountId = accountId;
        this.name = name;
        this.point = point;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Point getPoint() {
        return point;
    }

    public void setPoint(Point point) {
        this.point = point;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }
}
