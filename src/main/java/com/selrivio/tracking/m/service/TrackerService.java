package com.selrivio.tracking.m.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selrivio.tracking.m.MainPrefs;

import java.util.ArrayList;
import java.util.List;

import ru.rallerel.gelios.tracker.core.model.Position;
import ru.rallerel.gelios.tracker.core.network.ClientController;
import ru.rallerel.gelios.tracker.core.network.Protocol;
import ru.rallerel.gelios.tracker.core.network.ProtocolMP;
import ru.rallerel.gelios.tracker.core.network.ProtocolWL;

/**
 * Tracker mode. While MainPrefs.trackerSwitchService is on, takes the phone's position every
 * trackerInterval seconds and sends it through ClientController to trackerIp:trackerPort as
 * trackerUid (ProtocolMP for the server type SERVER_TYPE_MP, ProtocolWL otherwise). The session
 * state and every position go out as the local broadcasts that TrackerUnitReceiver reads. With
 * trackerSwitchBlackBox on, positions taken while the session is closed are kept and sent as one
 * black box when it opens again. Every start command re-reads the settings.
 */
public class TrackerService extends Service implements LocationListener {

    public static final String SERVER_TYPE_WL = "gelios_hosting";
    public static final String SERVER_TYPE_MP = "gelios_mp";

    private ClientController controller;
    private volatile Session session;
    private boolean blackBoxOn;
    private long intervalMs;
    private long lastLocationTime;
    private volatile boolean online;

    /** Positions taken while offline, oldest first; the first keptSent of them await the AB answer. */
    private final List<Position> kept = new ArrayList<>();
    private int keptSent;

    /** Starts the service (again, so changed settings apply) when the switch is on, stops it otherwise. */
    public static void apply(Context context) {
        Intent intent = new Intent(context, TrackerService.class);
        if (MainPrefs.INSTANCE.getTrackerSwitchService()) {
            context.startService(intent);
        } else {
            context.stopService(intent);
        }
    }

    @SuppressLint("MissingPermission")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopTracking();
        MainPrefs prefs = MainPrefs.INSTANCE;
        if (!prefs.getTrackerSwitchService()) {
            stopSelf();
            return START_NOT_STICKY;
        }
        blackBoxOn = prefs.getTrackerSwitchBlackBox();
        intervalMs = prefs.getTrackerInterval() * 1000L;
        Protocol protocol = SERVER_TYPE_MP.equals(prefs.getTrackerServerType()) ? new ProtocolMP() : new ProtocolWL();
        session = new Session();
        controller = new ClientController(this, session, prefs.getTrackerIp(), prefs.getTrackerPort(),
                prefs.getTrackerUid(), false, protocol);
        session.controller = controller;
        controller.start(null);

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                locationManager.requestLocationUpdates(provider, intervalMs, 0, this);
            }
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        stopTracking();
        super.onDestroy();
    }

    private void stopTracking() {
        if (controller == null) {
            return;
        }
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        session = null;
        controller.stop();
        controller = null;
        setOnline(false);
    }

    @Override
    public void onLocationChanged(Location location) {
        // GPS and network both report; one position per interval goes out.
        if (controller == null || location.getTime() - lastLocationTime < intervalMs) {
            return;
        }
        lastLocationTime = location.getTime();
        Position position = Position.formLocation(location);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("gelios_tracker.POSITION_PROVIDER").putExtra("position", position));
        if (online) {
            controller.sendPosition(position);
        } else if (blackBoxOn) {
            synchronized (kept) {
                kept.add(position);
            }
        }
    }

    private void setOnline(boolean opened) {
        if (online == opened) {
            return;
        }
        online = opened;
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("gelios_tracker.NETWORK_PROVIDER")
                .putExtra("session", opened ? "opened" : "closed")
                .putExtra("timestamp", System.currentTimeMillis()));
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Events of one controller; those of a controller already stopped are ignored. */
    private class Session implements ClientController.OnEventListener {

        private ClientController controller;

        @Override
        public void onOpenSession() {
            if (session != this) return;
            setOnline(true);
            Position[] box;
            synchronized (kept) {
                keptSent = kept.size();
                box = kept.toArray(new Position[0]);
            }
            if (box.length > 0) {
                controller.sendBBox(box);
            }
        }

        @Override
        public void onCloseSession() {
            if (session != this) return;
            setOnline(false);
        }

        @Override
        public void onAnswerBBox(long time, int code) {
            if (session != this) return;
            synchronized (kept) {
                kept.subList(0, keptSent).clear();
                keptSent = 0;
            }
        }

        @Override
        public void onAnswerPosition(long time, int code) {
        }

        @Override
        public void onAnswerPhoto(long time, int code) {
        }

        @Override
        public void onAnswerMessage(long time, int code) {
        }

        @Override
        public void onRecvMessage(long time, String text) {
        }
    }
}
