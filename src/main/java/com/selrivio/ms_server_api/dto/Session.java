/*
 * Maps the JSON keys sid, server_time, banner, lang, tzOffset and gmap_id onto fields for Gson,
 * with plain getters and setters over each field.
 */
package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.SerializedName;

public class Session {

    @SerializedName("sid")
    private String sid;

    /**
     * Boxed Integer rather than int, so a key missing from the JSON leaves null, and callers must
     * check for null before unboxing.
     */
    @SerializedName("server_time")
    private Integer serverTime;

    @SerializedName("banner")
    private String banner;

    @SerializedName("lang")
    private String lang;

    /**
     * Uses the key tzOffset, unlike the tz_offset key that QueryLoginParams sends.
     */
    @SerializedName("tzOffset")
    private Integer tzOffset;

    @SerializedName("gmap_id")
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
