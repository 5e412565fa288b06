/*
 * Room entity for the groups_units join table, linking one group to one unit within an account.
 * All three columns form the key, so a unit can belong to many groups, but the same link cannot be
 * stored twice.
 */
package com.selrivio.engine.view_model.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * Link between a group and a unit of the same account.
 */
@Entity(tableName = "groups_units", primaryKeys = {"account_id", "group_id", "unit_id"})
public class GroupUnit {
    @NonNull
    @ColumnInfo(name = "group_id")
    private String groupId;

    @NonNull
    @ColumnInfo(name = "unit_id")
    private String unitId;

    @ColumnInfo(name = "account_id")
    private long accountId;

    // The only constructor, so Room uses it and matches its parameters to the fields by name;
    // there are no setters, and a row cannot change after it is built.
    public GroupUnit(long accountId, String groupId, String unitId) {
        this.accountId = accountId;
        this.groupId = groupId;
        this.unitId = unitId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getUnitId() {
        return unitId;
    }

    public long getAccountId() {
        return accountId;
    }
}
