package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * A push notification sent to an account. time is in seconds.
 */
public class Notification {
    @SerializedName("time")
    private long time;

    @SerializedName("msg")
    private String msg;

    public long getTime() {
        return time;
    }

    public String getMsg() {
        return msg;
    }
}
