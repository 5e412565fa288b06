/*
 * Gson fills a unit's full card from one JSON object, with its last position nested as Pos and its
 * driver as the nested Driver. The fields have no setters.
 */
package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Full card of a unit. sensors is JSON text: an array of {"name", "value"} objects. driver must
 * be present.
 */
public class UnitInfo {
    @SerializedName("name")
    private String name;

    @SerializedName("address")
    private String address;

    @SerializedName("pos")
    private Pos pos;

    @SerializedName("phone")
    private String phone;

    @SerializedName("phone2")
    private String phone2;

    /**
     * The field is a String, so Gson accepts only a JSON string value here. An inline array under
     * this key fails to parse.
     */
    @SerializedName("sensors")
    private String sensors;

    @SerializedName("params")
    private String params;

    @SerializedName("driver")
    private Driver driver;

    /**
     * A JSON array of strings, left null when the key is absent.
     */
    @SerializedName("cmd")
    private String[] cmd;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public Pos getPos() {
        return pos;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getSensors() {
        return sensors;
    }

    public String getParams() {
        return params;
    }

    public Driver getDriver() {
        return driver;
    }

    public String[] getCmd() {
        return cmd;
    }

    /**
     * Filled only by Gson through reflection, since it has neither a constructor with arguments
     * nor setters.
     */
    public static class Driver {
        @SerializedName("name")
        private String name;

        @SerializedName("phone")
        private String phone;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
