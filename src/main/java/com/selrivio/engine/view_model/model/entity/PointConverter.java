/*
 * Converts Point values and Point lists to JSON strings and back. Room calls these converters for
 * every entity that names this class in @TypeConverters.
 */
package com.selrivio.engine.view_model.model.entity;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Room type converter that keeps points as JSON text. null converts to null both ways.
 */
public class PointConverter {
    /**
     * One Gson instance per converter object, reused for every conversion.
     */
    private final Gson gson = new Gson();

    @TypeConverter
    public String fromPoints(List<Point> points) {
        return points == null ? null : gson.toJson(points);
    }

    @TypeConverter
    public List<Point> toPoints(String value) {
        // The anonymous TypeToken subclass keeps the full List<Point> type, so Gson builds Point
        // objects instead of generic maps.
        return value == null ? null : gson.<List<Point>>fromJson(value, new TypeToken<List<Point>>() {}.getType());
    }

    @TypeConverter
    public String fromPoint(Point point) {
        return point == null ? null : gson.toJson(point);
    }

    @TypeConverter
    public Point toPoint(String value) {
        return value == null ? null : gson.fromJson(value, Point.class);
    }
}
