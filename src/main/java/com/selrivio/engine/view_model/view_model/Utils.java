/*
 * Spherical-Earth geometry helpers for Points given in degrees. computeOffset finds the point
 * reached from a start point after travelling a distance along a heading. computeHeading finds the
 * initial bearing from one point to another and normalises it with wrap and mod. calcBounds
 * returns the corners of the latitude/longitude box around a list of points.
 */
package com.selrivio.engine.view_model.view_model;

import android.util.Pair;

import com.selrivio.engine.view_model.model.entity.Point;

import java.util.List;

public class Utils {

    /**
     * Mean Earth radius in metres, so distances passed to computeOffset must be in metres.
     */
    static final double EARTH_RADIUS = 6371009;

    /**
     * Converts the distance to an angle in radians. For example, 111195 m heading 0 from (0, 0)
     * gives about 0.01745 rad, which yields (1.0, 0.0). The resulting longitude is not wrapped and
     * can fall outside -180..180.
     */
    public static Point computeOffset(Point from, double distance, double heading) {
        distance /= EARTH_RADIUS;
        heading = Math.toRadians(heading);
        double sin;
        double fromLat = Math.toRadians(from.getLat());
        double fromLng = Math.toRadians(from.getLon());
        double cosDistance = Math.cos(distance);
        double sinDistance = Math.sin(distance);
        double sinFromLat = Math.sin(fromLat);
        double cosFromLat = Math.cos(fromLat);
        double cosHeading = Math.cos(heading);

        sin = sinDistance * cosFromLat;

        double sinLat = cosDistance * sinFromLat + sin * cosHeading;

        double dLng = Math.atan2(sinDistance * cosFromLat * Math.sin(heading),
                cosDistance - sinFromLat * sinLat);
        return new Point(
                Math.toDegrees(Math.asin(sinLat)),
                Math.toDegrees(fromLng + dLng)
        );
    }

    /**
     * Returns the bearing in degrees clockwise from north, within [-180, 180). From (0, 0) to (0,
     * 1), y is sin(1°) and x is 0, so the result is 90 (east). Identical points give atan2(0, 0) =
     * 0.
     */
    public static double computeHeading(Point from, Point to) {
        double lat1 = Math.toRadians(from.getLat());
        double lng1 = Math.toRadians(from.getLon());

        double lat2 = Math.toRadians(to.getLat());
        double lng2 = Math.toRadians(to.getLon());

        double dLng = lng2 - lng1;

        double y = Math.sin(dLng) *Math.cos(lat2);

        double x = Math.cos(lat1) * Math.sin(lat2)
                - Math.sin(lat1) * Math.cos(lat2) * Math.cos(dLng);
        double heading = Math.atan2(y, x);
        return wrap(Math.toDegrees(heading), -180, 180);
    }

    /**
     * Values already in [min, max) pass unchanged. Otherwise the value is shifted by whole
     * periods, so wrap(190, -180, 180) gives mod(370, 360) - 180 = -170.
     */
    static double wrap(double n, double min, double max) {
        return (n >= min && n < max) ? n : (mod(n - min, max - min) + min);
    }

    /**
     * Java's % keeps the dividend's sign, so m is added before a second %. For example, mod(-10,
     * 360) = (-10 + 360) % 360 = 350.
     */
    static double mod(double x, double m) {
        return ((x % m) + m) % m;
    }

    /**
     * X is latitude and Y is longitude. The first point holds the maximum of both and the second
     * the minimum. An empty list leaves the sentinels in place, giving a first point of (-MAX,
     * -MAX) below a second point of (MAX, MAX).
     */
    static Pair<Point, Point> calcBounds(List<Point> al) {
        double maxX = -Double.MAX_VALUE;
        double minX = Double.MAX_VALUE;
        double maxY = -Double.MAX_VALUE;
        double minY = Double.MAX_VALUE;

        for (Point point : al) {
            maxX = Math.max(point.getLat(), maxX);
            minX = Math.min(point.getLat(), minX);
            maxY = Math.max(point.getLon(), maxY);
            minY = Math.min(point.getLon(), minY);
        }

        Point p1 = new Point(maxX, maxY);
        Point p2 = new Point(minX, minY);
        return new Pair<>(p1, p2);
    }
}
