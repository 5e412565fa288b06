/*
 * Part of the REPLACEMENT monitoring server for tests and development - NOT the real service.
 * svc=driver_quality: driving-quality figures counted from a unit's messages in a period.
 */
package com.selrivio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Rules: a speeding episode is a run of messages above limitSpeed; a critical one a run above limitSpeed + 20;
 * a harsh acceleration/braking is |dv/dt| >= 2 m/s2 between two messages; night = local 22:00-06:00 (time +
 * tzOffset seconds); city = moving at 60 km/h or less. Percentages are of the moving time. quality_all = 100 - 5
 * per speeding, 10 per critical, 5 per harsh event (not below 0); quality_drivers 1 (>= 80), 2 (>= 50), 3, or 0
 * when the unit did not move.
 */
final class DriverQuality {
    static final int CRITICAL_OVER = 20;
    static final double HARSH_MS2 = 2.0;

    private DriverQuality() {
    }

    static JsonObject compute(List<JsonObject> msgs, JsonObject p) throws StubServer.ApiError {
        long limit = StubServer.num(p, "limitSpeed"), tz = StubServer.num(p, "tzOffset", 0);
        JsonArray speed = episodes(msgs, limit), crit = episodes(msgs, limit + CRITICAL_OVER), acc = new JsonArray();
        long moving = 0, night = 0, city = 0;
        for (int i = 1; i < msgs.size(); i++) {
            JsonObject a = msgs.get(i - 1), b = msgs.get(i);
            long dt = b.get("time").getAsLong() - a.get("time").getAsLong();
            int va = a.get("speed").getAsInt(), vb = b.get("speed").getAsInt();
            double ms2 = dt > 0 ? (vb - va) / 3.6 / dt : 0;
            if (Math.abs(ms2) >= HARSH_MS2) {
                JsonObject e = point(b);
                e.addProperty("acc", Math.round(ms2 * 100) / 100.0);
                e.addProperty("type", ms2 > 0 ? "acceleration" : "braking");
                acc.add(e);
            }
            if (va > 0 || vb > 0) {
                moving += dt;
                long hour = Math.floorMod(a.get("time").getAsLong() + tz, 86400) / 3600;
                night += hour >= 22 || hour < 6 ? dt : 0;
                city += (va + vb) / 2.0 <= 60 ? dt : 0;
            }
        }
        int events = speed.size() + crit.size() + acc.size();
        int quality = Math.max(0, 100 - 5 * speed.size() - 10 * crit.size() - 5 * acc.size());
        double km = StubServer.distanceKm(msgs);
        JsonObject o = new JsonObject();
        o.add("speed", speed);
        o.add("crit", crit);
        o.add("acc", acc);
        o.addProperty("night_percent", moving == 0 ? 0 : Math.round(100.0 * night / moving));
        o.addProperty("city_speed_percent", moving == 0 ? 0 : Math.round(100.0 * city / moving));
        o.addProperty("quality_all", quality);
        o.addProperty("count", events);
        o.addProperty("count_on_distance", km < 0.001 ? 0 : Math.round(events * 100 / km));
        o.addProperty("quality_drivers", moving == 0 ? 0 : quality >= 80 ? 1 : quality >= 50 ? 2 : 3);
        return o;
    }

    /** Runs of consecutive messages with speed above the threshold: {time (start), lat, lon, to, max_speed}. */
    private static JsonArray episodes(List<JsonObject> msgs, long threshold) {
        JsonArray list = new JsonArray();
        JsonObject cur = null;
        for (JsonObject m : msgs) {
            int v = m.get("speed").getAsInt();
            if (v > threshold) {
                if (cur == null) {
                    cur = point(m);
                    cur.addProperty("max_speed", 0);
                    list.add(cur);
                }
                cur.add("to", m.get("time"));
                cur.addProperty("max_speed", Math.max(v, cur.get("max_speed").getAsInt()));
            } else {
                cur = null;
            }
        }
        return list;
    }

    private static JsonObject point(JsonObject m) {
        JsonObject o = new JsonObject();
        o.add("time", m.get("time"));
        o.add("lat", m.get("lat"));
        o.add("lon", m.get("lon"));
        return o;
    }
}
