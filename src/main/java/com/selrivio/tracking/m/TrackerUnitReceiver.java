/*
 * Listens for two tracker broadcasts and copies them into MainPrefs. Session broadcasts set the
 * tracker's online flag, and position broadcasts store the Position as Gson JSON. createFilter
 * builds the matching filter, and fromJson reads a stored string back.
 */
package com.selrivio.tracking.m;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.google.gson.GsonBuilder;

import ru.rallerel.gelios.tracker.core.model.Position;

public class TrackerUnitReceiver extends BroadcastReceiver {

    /**
     * Timestamp of the newest session broadcast this receiver instance has applied; it starts at
     * 0.
     */
    long last_timestamp = 0;

    static public IntentFilter createFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("gelios_tracker.NETWORK_PROVIDER");
        filter.addAction("gelios_tracker.POSITION_PROVIDER");
        return filter;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if ("gelios_tracker.NETWORK_PROVIDER".equals(intent.getAction()) && intent.hasExtra("session")) {
            String session = intent.getStringExtra("session");
            long timestamp = intent.getLongExtra("timestamp", 0);

            // Older session broadcasts are dropped, but an equal timestamp still applies. A
            // missing timestamp reads as 0, so it passes only while nothing newer has been
            // applied.
            if (timestamp >= last_timestamp) {
                // Any session value other than "opened", null included, sets the tracker offline.
                if ("opened".equals(session)) {
                    MainPrefs.INSTANCE.setTrackerOnline(true);
                } else {
                    MainPrefs.INSTANCE.setTrackerOnline(false);
                }
                last_timestamp = timestamp;
            }
        } else if ("gelios_tracker.POSITION_PROVIDER".equals(intent.getAction()) && intent.hasExtra("position")) {
            Position position = (Position) intent.getParcelableExtra("position");

            // A failure while serializing or storing is swallowed, and the position stored before
            // stays in place.
            try {
                MainPrefs.INSTANCE.setTrackerPosition(toJson(position));
            } catch (Exception e) {

            }
        }
    }

    static public String toJson(Position position) {
        return new GsonBuilder().create().toJson(position);
    }

    static public Position fromJson(String json) {
        return new GsonBuilder().create().fromJson(json, Position.class);
    }
}
