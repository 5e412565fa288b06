/*
 * Describes a geozone to create from a name, a list of points and an optional radius, and
 * serializes it to JSON through ApiModule's shared Gson when toString is called.
 */
package com.selrivio.ms_server_api.api.requests;

import com.selrivio.ms_server_api.api.ApiModule;
import com.selrivio.ms_server_api.dto.Point;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QueryCreateGeozoneParams {

    @SerializedName("name")
    private String name;

    @SerializedName("points")
    List<Point> points;

    @SerializedName("radius")
    Double radius;

    /**
     * Leaves radius null, unlike the three-argument constructor.
     */
    public QueryCreateGeozoneParams(String name, List<Point> points) {
        this.name = name;
        this.points = points;
    }

    public QueryCreateGeozoneParams(String name, List<Point> points, Double radius) {
        this.name = name;
        this.points = points;
        this.radius = radius;
    }

    @Override
    public String toString() {
        return ApiModule.getInstance().getGson().toJson(this, QueryCreateGeozoneParams.class);
    }
}
