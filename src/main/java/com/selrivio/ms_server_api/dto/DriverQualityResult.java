package com.selrivio.ms_server_api.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response body; every field is a wrapper or a list, so any key missing from the JSON leaves it
 * null rather than zero.
 */
@SuppressWarnings("unused")
public class DriverQualityResult {

    @SerializedName("acc")
    @Expose
    private List<Object> acc;

    @SerializedName("crit")
    @Expose
    private List<Object> crit;

    @SerializedName("speed")
    @Expose
    private List<Object> speed;

    /**
     * Integer fields reject fractional JSON numbers such as 12.5 with a parse error instead of
     * rounding.
     */
    @SerializedName("quality_all")
    @Expose
    private Integer qualityAll;

    @SerializedName("count")
    @Expose
    private Integer count;

    @SerializedName("count_on_distance")
    @Expose
    private Integer countOnDistance;

    @SerializedName("quality_drivers")
    @Expose
    private Integer qualityDrivers;

    /**
     * Named as percentages, but these values are stored exactly as received.
     */
    @SerializedName("night_percent")
    @Expose
    private Integer nightPercent;

    @SerializedName("city_speed_percent")
    @Expose
    private Integer citySpeedPercent;

    /**
     * @return The acc
     */
    public List<Object> getAcc() {
        return acc;
    }

    /**
     * @param acc The acc
     */
    public void setAcc(List<Object> acc) {
        // Stores the caller's list itself, so later changes by the caller show through this
        // object.
        this.acc = acc;
    }

    /**
     * @return The crit
     */
    public List<Object> getCrit() {
        return crit;
    }

    /**
     * @param crit The crit
     */
    public void setCrit(List<Object> crit) {
        this.crit = crit;
    }

    /**
     * @return The speed
     */
    public List<Object> getSpeed() {
        return speed;
    }

    /**
     * @param speed The speed
     */
    public void setSpeed(List<Object> speed) {
        this.speed = speed;
    }

    /**
     * @return The qualityAll
     */
    public Integer getQualityAll() {
        return qualityAll;
    }

    /**
     * @param qualityAll The quality_all
     */
    public void setQualityAll(Integer qualityAll) {
        this.qualityAll = qualityAll;
    }

    /**
     * @return The count
     */
    public Integer getCount() {
        return count;
    }

    /**
     * @param count The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * @return The countOnDistance
     */
    public Integer getCountOnDistance() {
        return countOnDistance;
    }

    /**
     * @param countOnDistance The count_on_distance
     */
    public void setCountOnDistance(Integer countOnDistance) {
        this.countOnDistance = countOnDistance;
    }

    /**
     * @return The qualityDrivers
     */
    public Integer getQualityDrivers() {
        return qualityDrivers;
    }

    /**
     * @param qualityDrivers The quality_drivers
     */
    public void setQualityDrivers(Integer qualityDrivers) {
        this.qualityDrivers = qualityDrivers;
    }

    /**
     * @return The nightPercent
     */
    public Integer getNightPercent() {
        return nightPercent;
    }

    /**
     * @param nightPercent The night_percent
     */
    public void setNightPercent(Integer nightPercent) {
        this.nightPercent = nightPercent;
    }

    /**
     * @return The citySpeedPercent
     */
    public Integer getCitySpeedPercent() {
        return citySpeedPercent;
    }

    /**
     * @param citySpeedPercent The city_speed_percent
     */
    public void setCitySpeedPercent(Integer citySpeedPercent) {
        this.citySpeedPercent = citySpeedPercent;
    }

}
