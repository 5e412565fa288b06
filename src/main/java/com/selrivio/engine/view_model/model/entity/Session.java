/*
 * Holds the values of one server session: its id, the server time, a banner, the language, a
 * time-zone offset and a map id. The class has no @Entity and no key, so it only exists as columns
 * of another row. Rows are filled through the implicit no-argument constructor and the setters.
 */
package com.selrivio.engine.view_model.model.entity;

import androidx.room.ColumnInfo;

/**
 * The server session of an account, stored in the account row under the session_ prefix.
 */
public class Session {
    @ColumnInfo(name = "sid")
    private String sid;

    /**
     * Boxed so that an unset value stays NULL and reads back as null rather than 0.
     */
    @ColumnInfo(name = "serverTime")
    private Integer serverTime;

    @ColumnInfo(name = "banner")
    private String banner;

    @ColumnInfo(name = "lang")
    private String lang;

    /**
     * Boxed like serverTime, so callers must check for null before unboxing it.
     */
    @ColumnInfo(name = "tzOffset")
    private Integer tzOffset;

    @ColumnInfo(name = "gmapId")
    private String gmapId;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public Integer getServerTime() {
        return serverTime;
    }

    public void setServerTime(Integer serverTime) {
        this.serverTime = serverTime;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Integer getTzOffset() {
        return tzOffset;
    }

    public void setTzOffset(Integer tzOffset) {
        this.tzOffset = tzOffset;
    }

    public String getGmapId() {
        return gmapId;
    }

    public void setGmapId(String gmapId) {
        this.gmapId = gmapId;
    }
}
