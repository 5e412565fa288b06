/*
 * Room entity for the report_templates table, built through the implicit no-argument constructor
 * and the setters.
 */
package com.selrivio.engine.view_model.model.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

/**
 * A report template of one account, keyed by the account, the template's server id and its
 * resource id.
 */
@Entity(tableName = "report_templates", primaryKeys = {"account_id", "server_id", "resource_id"})
public class ReportTemplate {
    @ColumnInfo(name = "account_id")
    private long accountId;

    // Both string key columns must be non-null because they are part of the composite primary key.
    @NonNull
    @ColumnInfo(name = "server_id")
    private String serverId;

    // The only column outside the key, so it may be null.
    @ColumnInfo(name = "name")
    private String name;

    // Because resource_id is in the key, the same server id under two resources is stored as two
    // rows.
    @NonNull
    @ColumnInfo(name = "resource_id")
    private String resourceId;

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }
}
