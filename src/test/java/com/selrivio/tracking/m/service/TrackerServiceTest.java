/*
 * Runs TrackerService against a local TrackerServer and checks what reaches its socket. The
 * expected traffic is a login line, position lines built from simulated GPS fixes, and a batched
 * black-box line after a period with no server. Nothing may arrive once the switch is off.
 * MainPrefs settings drive the service and are reset in setUp. The service is built only from the
 * start intent the app itself queued, so each test also checks that the app starts or stops it.
 * Fixes go through the shadow LocationManager, and the main looper is idled so the service's
 * listener receives them.
 */
package com.selrivio.tracking.m.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.chibatching.kotpref.Kotpref;
import com.selrivio.tracking.m.MainApp;
import com.selrivio.tracking.m.MainPrefs;
import com.selrivio.tracking.m.TrackerUnitReceiver;
import com.selrivio.tracking.stubs.tracker.TrackerServer;

import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

/**
 * Tracker mode against the replacement tracker server: sending, status, black box, switching off.
 * The service runs as the app starts and stops it: at app start with the switch on, or from the
 * switch (TrackerService.apply, what TrackerActivity calls); MainApp's TrackerUnitReceiver keeps the status.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerServiceTest {

    /**
     * Base time for the simulated fixes. A fix's elapsed realtime is its offset from this value,
     * so a fix at T0 sits at zero.
     */
    private static final long T0 = 1700000000000L;

    /** MainApp started with the service switch already on (set before the app's own start code runs). */
    public static class SwitchedOnApp extends MainApp {
        @Override
        public void onCreate() {
            // Kotpref is initialised here because this code runs before MainApp's own onCreate and
            // writes MainPrefs first.
            Kotpref.INSTANCE.init(this);
            MainPrefs.INSTANCE.setTrackerSwitchService(true);
            super.onCreate();
        }
    }

    private TrackerServer server;
    private ServiceController<TrackerService> service;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        MainPrefs.INSTANCE.setTrackerInterval(10);
        MainPrefs.INSTANCE.setTrackerUid("356938035643809");
        MainPrefs.INSTANCE.setTrackerIp("127.0.0.1");
        // MainPrefs outlives a test
        MainPrefs.INSTANCE.setTrackerServerType(TrackerService.SERVER_TYPE_WL);
        MainPrefs.INSTANCE.setTrackerSwitchBlackBox(false);
        // Online starts as false, so waiting for getTrackerOnline only passes once this test's
        // service has connected.
        MainPrefs.INSTANCE.setTrackerOnline(false);
    }

    @After
    public void tearDown() throws Exception {
        // Either reference may be null: a test can fail before building them, and
        // switchingTheServiceOffStopsSending destroys the service itself.
        if (service != null) service.destroy();
        if (server != null) server.stop();
    }

    /** Runs the service the app asked Android to start. */
    private void runStartedService() {
        // Takes the start intent the app queued. If the app started nothing, this is null and the
        // next line fails on it.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(TrackerService.class.getName(), started.getComponent().getClassName());
        // Running create and then startCommand (flags 0, startId 1) is the lifecycle Android gives
        // a started service.
        service = Robolectric.buildService(TrackerService.class, started).create().startCommand(0, 1);
    }

    /** The service switch turned on as TrackerActivity does it. */
    private void switchOn() {
        MainPrefs.INSTANCE.setTrackerSwitchService(true);
        TrackerService.apply(RuntimeEnvironment.getApplication());
        runStartedService();
    }

    private static void feed(long time, double lat) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setTime(time);
        // Elapsed realtime is the offset from T0 in nanoseconds. For example, a fix at T0 + 10000
        // ms gets 10000 × 1000000 = 10^10 ns.
        location.setElapsedRealtimeNanos((time - T0) * 1000000L);
        location.setLatitude(lat);
        location.setLongitude(37.5);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        shadowOf(lm).simulateLocation(location);
        // Idling the main looper delivers the simulated fix to listeners running on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times, 50 ms apart, idling the main looper each round, which gives about
        // five seconds before the final assert decides.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    @Config(application = SwitchedOnApp.class)
    public void positionsReachTheServerAndStatusShowsOnlineAndLastPosition() throws Exception {
        server = new TrackerServer(0);
        MainPrefs.INSTANCE.setTrackerPort(server.getPort());
        runStartedService();
        // The first line must be the login carrying the UID set in setUp. Online status is awaited
        // only after that line.
        assertEquals("#L#356938035643809;NA", server.awaitLine("#L#", 5000));
        waitFor(MainPrefs.INSTANCE::getTrackerOnline);

        feed(T0, 55.75);
        // The position line must give latitude 55.75 as 5545.00000 and longitude 37.5 as
        // 03730.00000, in degrees then minutes (0.75 × 60 = 45, 0.5 × 60 = 30).
        assertTrue(server.awaitLine("#D#", 5000).startsWith("#D#141123;221320;5545.00000;N;03730.00000;E;"));
        // The last position is kept in MainPrefs as JSON. Reading it back shows that the status
        // side saw the same fix.
        assertEquals(55.75, TrackerUnitReceiver.fromJson(MainPrefs.INSTANCE.getTrackerPosition()).getLatitude(), 1e-9);
    }

    @Test
    public void blackBoxKeepsPositionsWhileDownAndSendsThemTogether() throws Exception {
        // Binding port 0 and closing the socket at once yields a port with no listener, so the
        // service cannot connect while the fixes are fed.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        MainPrefs.INSTANCE.setTrackerPort(port);
        MainPrefs.INSTANCE.setTrackerSwitchBlackBox(true);
        switchOn();
        feed(T0, 55.1);
        feed(T0 + 10000, 55.2);
        // Three fixes 10 s apart while the server is down, at latitudes 55.1, 55.2 and 55.3.
        feed(T0 + 20000, 55.3);

        // The server opens on that port only now. The kept positions must arrive together in one
        // #B# line made of three parts separated by |.
        server = new TrackerServer(port);
        String box = server.awaitLine("#B#", 5000);
        assertNotNull(box);
        assertEquals(3, box.split("\\|").length);
        // The three latitudes in degrees and minutes: 0.1 × 60 = 6, 0.2 × 60 = 12 and 0.3 × 60 =
        // 18.
        assertTrue(box.contains("5506.00000;N") && box.contains("5512.00000;N") && box.contains("5518.00000;N"));
    }

    @Test
    public void switchingTheServiceOffStopsSending() throws Exception {
        server = new TrackerServer(0);
        MainPrefs.INSTANCE.setTrackerPort(server.getPort());
        switchOn();
        waitFor(MainPrefs.INSTANCE::getTrackerOnline);

        MainPrefs.INSTANCE.setTrackerSwitchService(false);
        TrackerService.apply(RuntimeEnvironment.getApplication());
        // With the switch off, apply must ask Android to stop the service. Robolectric only
        // records that request, so the controller is destroyed by hand next.
        assertEquals(TrackerService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        service = null;
        waitFor(() -> !MainPrefs.INSTANCE.getTrackerOnline());
        // A fix fed after the stop. Since no fix was fed earlier in this test, no #D# line at all
        // may reach the server within 1.5 s.
        feed(T0, 55.75);
        Thread.sleep(1500);
        assertTrue(server.lines().stream().noneMatch(line -> line.startsWith("#D#")));
    }
}
