/*
 * Room entity for the notifications table: one stored message per row, tagged with its account and
 * a time. Rows are built through the implicit no-argument constructor and the setters.
 */
package com.selrivio.engine.view_model.model.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A push notification received by one account. The id is assigned by the database; time is in
 * seconds.
 */
@Entity(tableName = "notifications")
public class Notification {
    /**
     * An id left at 0 on insert makes the database assign the next one, which then identifies the
     * row for later updates or deletes.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    private long id;

    @ColumnInfo(name = "account_id")
    private long accountId;

    @ColumnInfo(name = "time")
    private long time;

    @ColumnInfo(name = "msg")
    private String msg;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
