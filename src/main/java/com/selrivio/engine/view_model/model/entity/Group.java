/*
 * Room entity for the groups table, one row per group of an account, filled through the implicit
 * no-argument constructor and the setters.
 */
package com.selrivio.engine.view_model.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A unit group of one account, keyed by the account and the server's group id.
 */
@Entity(tableName = "groups", primaryKeys = {"account_id", "origin_id"})
public class Group {
    // Part of the composite primary key, so it must be non-null for Room.
    @NonNull
    @ColumnInfo(name = "origin_id")
    private String originId;

    @ColumnInfo(name = "name")
    private String name;

    // A primitive long, so it reads 0 until set; it is the other half of the key.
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

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }
}
