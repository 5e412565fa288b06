package com.selrivio.engine.view_model.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Marks a unit of an account as selected for the map. The unit's origin id is kept in unit_id.
 */
@Entity(tableName = "s_units", primaryKeys = {"account_id", "unit_id"})
public class SelectedUnit {
    @NonNull
    @ColumnInfo(name = "unit_id")
    private String originId;

    @ColumnInfo(name = "account_id")
    private long accountId;

    public SelectedUnit(long accountId, String originId) {
        this.accountId = accountId;
        this.originId = originId;
    }

    public String getOriginId() {
        return originId;
    }

    public long getAccountId() {
        return accountId;
    }
}
