/*
 * Drives Model's server calls against the local StubServer and reads the results back from the
 * real Room database. Each test gets a fresh StubBackedApp and a logged-in demo account whose id
 * scopes every DAO query. The tests cover group and unit sync with their links, message queries
 * over a day and a sub-range, creating a geozone and seeing it after a refresh, and report files
 * written to Downloads, including a report request the server rejects.
 */
package com.selrivio.engine.view_model.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.selrivio.engine.view_model.StubBackedApp;
import com.selrivio.engine.view_model.model.entity.GeoZone;
import com.selrivio.engine.view_model.model.entity.Group;
import com.selrivio.engine.view_model.model.entity.Point;
import com.selrivio.engine.view_model.model.entity.Unit;
import com.selrivio.engine.view_model.model.vm_entity.VM_Message;
import com.selrivio.ms_server_api.MsServerException;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Model's server calls through ApiHelper against the replacement server, stored in the real DB. */
@RunWith(RobolectricTestRunner.class)
public class ModelServerTest {
    /** 2024-05-14 in UTC+3, the day of the stub's tracks. */
    private static final long DAY_FROM = 1715634000, DAY_TO = 1715720399;

    /**
     * Rebuilt before each test, so the stub and the emptied database never carry state between
     * tests.
     */
    private StubBackedApp app;
    /**
     * Account id from loginDemo; every stored group, unit and link is filtered by it.
     */
    private long id;

    @Before
    public void start() throws Exception {
        app = new StubBackedApp();
        id = app.loginDemo();
    }

    @After
    public void stop() {
        app.close();
    }

    @Test
    public void updateGroupsStoresGroupsUnitsAndTheirLinks() {
        // Waits at most 30 seconds and requires completion, so the DB reads below see the finished
        // sync.
        app.model.updateGroups().test().awaitDone(30, TimeUnit.SECONDS).assertComplete();

        Map<String, String> groups = new HashMap<>();
        for (Group g : app.db.groupsDao().getGroups(id).blockingFirst()) {
            groups.put(g.getOriginId(), g.getName());
        }
        // A TreeMap sorts by origin id, so the string form is fixed whatever order the DAO
        // returned.
        assertEquals("{734100=Trucks, 734101=City fleet, 734102=All vehicles}", new TreeMap<>(groups).toString());
        Map<String, Unit> units = new HashMap<>();
        for (Unit u : app.db.unitsDao().getUnitsFlow(id).blockingFirst()) {
            units.put(u.getOriginId(), u);
        }
        assertEquals(new HashSet<>(Arrays.asList("734001", "734002", "734003")), units.keySet());
        Unit van = units.get("734002");   // carries its last message
        assertEquals("Ford Transit 1190 KM-1", van.getName());
        // The unit's time, position and course come from its last message as sent by the stub.
        assertEquals(1715668500L, (long) van.getTime());
        assertEquals(53.894607, van.getLat(), 1e-9);
        assertEquals(27.607382, van.getLon(), 1e-9);
        assertEquals(256, (int) van.getCourse());
        assertTrue(van.getIcon().endsWith("/icons/van.png"));
        // The empty string is the name filter; group 734101 links two units and group 734102 links
        // all three.
        assertEquals(2, app.db.groupsUnitsDao().getUnits(id, "734101", "").blockingFirst().size());
        assertEquals(3, app.db.groupsUnitsDao().getUnits(id, "734102", "").blockingFirst().size());
    }

    @Test
    public void messagesOfAPeriod() {
        // The whole day gives 58 messages; index 0 is the earliest at 1715666160 and index 57 the
        // latest at 1715668500, which equals the van's last-message time checked in the sync test.
        List<VM_Message> day = app.model.getMessages(id, "734002", DAY_FROM, DAY_TO).blockingFirst();
        assertEquals(58, day.size());
        assertEquals(1715666160L, day.get(0).getTime());
        assertEquals(53.9045, day.get(0).getLat(), 1e-9);
        assertEquals(27.5615, day.get(0).getLon(), 1e-9);
        assertEquals(1715668500L, day.get(57).getTime());
        assertTrue(day.get(0).getTotalDistance() > 0);
        // Delta 0 requires the first and last messages to carry an identical, positive total
        // distance.
        assertEquals(day.get(0).getTotalDistance(), day.get(57).getTotalDistance(), 0);

        // A 1000-second window from 1715667000 to 1715668000 yields 29 messages, and the loop
        // checks both bounds are inclusive.
        List<VM_Message> part = app.model.getMessages(id, "734002", 1715667000, 1715668000).blockingFirst();
        assertEquals(29, part.size());
        for (VM_Message m : part) {
            assertTrue(m.getTime() >= 1715667000 && m.getTime() <= 1715668000);
        }
    }

    @Test
    public void aCreatedGeozoneIsListedAfterTheRefresh() {
        // Four corners of a small square; the second corner (53.90, 27.51) is checked after the
        // round trip.
        List<Point> square = Arrays.asList(new Point(53.90, 27.50), new Point(53.90, 27.51),
                new Point(53.89, 27.51), new Point(53.89, 27.50));
        String zoneId = app.model.addGeoZone(id, "Yard", square).blockingFirst();

        // The refresh must emit exactly one value, 100, and complete.
        app.model.updateGeoItems().test().awaitDone(30, TimeUnit.SECONDS).assertValue(100);

        Map<String, GeoZone> zones = new HashMap<>();
        for (GeoZone z : app.db.geoItemDao().getZones().blockingFirst()) {
            zones.put(z.getName(), z);
        }
        // Depot and Warehouse East come from the stub's data; Yard is the zone just created.
        assertEquals(new HashSet<>(Arrays.asList("Depot", "Warehouse East", "Yard")), zones.keySet());
        GeoZone yard = zones.get("Yard");
        // The id returned by addGeoZone matches the stored zone's origin id, linking the create
        // call to the refreshed row.
        assertEquals(zoneId, yard.getOriginId());
        assertEquals(4, yard.getPoints().size());
        assertEquals(53.90, yard.getPoints().get(1).getLat(), 1e-9);
        assertEquals(27.51, yard.getPoints().get(1).getLon(), 1e-9);
        // Warehouse East is stored with a radius of 300 rather than a point list.
        assertEquals(300, zones.get("Warehouse East").getRadius(), 0);
        // Geo points are kept apart from zones, and the refresh stores two.
        assertEquals(2, app.db.geoItemDao().getPoints().blockingFirst().size());
    }

    @Test
    public void reportsAreSavedToTheDownloadsFile() throws Exception {
        // Robolectric's public Downloads directory may not exist yet, so it is created before
        // reports are written into it.
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        downloads.mkdirs();
        File unitPdf = new File(downloads, "report_1.pdf"), groupHtml = new File(downloads, "report_2.html");

        // The boolean chooses a unit target (734001) here and a group target (734101, City fleet)
        // in the next call; each file path is where the report body is saved.
        app.model.executeReport(id, "734001", DAY_FROM, DAY_TO, true, "1", "5500", "pdf", unitPdf.getPath())
                .test().awaitDone(30, TimeUnit.SECONDS).assertComplete();
        app.model.executeReport(id, "734101", DAY_FROM, DAY_TO, false, "11", "5500", "html", groupHtml.getPath())
                .test().awaitDone(30, TimeUnit.SECONDS).assertComplete();

        // ISO_8859_1 maps each byte to one char, so binary PDF content survives conversion to a
        // String for the header and trailer checks.
        String pdf = new String(Files.readAllBytes(unitPdf.toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-") && pdf.trim().endsWith("%%EOF"));
        assertTrue(pdf.contains("Unit: MAN TGX 4821 AB-7"));
        String html = new String(Files.readAllBytes(groupHtml.toPath()), StandardCharsets.UTF_8);
        assertTrue(html.contains("Group: City fleet") && html.contains("Toyota Camry 7777 AA-7"));

        File unknown = new File(downloads, "report_3.pdf");
        // Template "99" is unknown to the stub, which answers with error code 6; the call then
        // fails and no file appears at the target path.
        app.model.executeReport(id, "734001", DAY_FROM, DAY_TO, true, "99", "5500", "pdf", unknown.getPath())
                .test().awaitDone(30, TimeUnit.SECONDS)
                .assertError(e -> e instanceof MsServerException && ((MsServerException) e).getErrorCode() == 6);
        assertFalse(unknown.exists());
    }
}
