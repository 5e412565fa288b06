package com.selrivio.engine.view_model.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

/**
 * Marks a geozone of an account as selected for the map. The zone's origin id is kept in unit_id.
 */
@Entity(tableName = "s_zones", primaryKeys = {"account_id", "unit_id"})
public class SelectedZones {
    @NonNull
    @ColumnInfo(name = "unit_id")
    private String originId;

    @ColumnInfo(name = "account_id")
    private long accountId;

    public SelectedZones() {
    }

    @Ignore
    public SelectedZones(long accountId, String originId) {
        this.accountId = accountId;
        this.originId = originId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }
}
