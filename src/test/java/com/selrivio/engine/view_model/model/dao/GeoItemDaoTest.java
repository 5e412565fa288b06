/*
 * Checks GeoItemDao's zone selection against a fresh in-memory Room database. Zones are written
 * per account through updateZones, with the same origin id z1 used by two accounts, so each check
 * also shows selection stays inside its account or filter. The tests select one zone, then all
 * zones of an account, and then toggle zones by a name filter that spans accounts.
 */
package com.selrivio.engine.view_model.model.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.selrivio.engine.view_model.model.DB;
import com.selrivio.engine.view_model.model.entity.GeoZone;
import com.selrivio.engine.view_model.model.entity.Point;
import com.selrivio.engine.view_model.model.vm_entity.VM_ZoneShort;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeoItemDaoTest {
    private DB db;

    @Before
    public void open() {
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DB.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        db.close();
    }

    /**
     * Two fixed points per zone; the second point's longitude 37.62 is read back to confirm the
     * point list survives storage.
     */
    private static GeoZone zone(long accountId, String id, String name) {
        return new GeoZone(accountId, id, name, Arrays.asList(new Point(55.75, 37.61), new Point(55.76, 37.62)));
    }

    @Test
    public void selectsOneZoneThenAllZonesOfAnAccount() {
        GeoItemDao dao = db.geoItemDao();
        dao.updateZones(1, Arrays.asList(zone(1, "z1", "North"), zone(1, "z2", "South")));
        // Account 2 reuses origin id z1, so selecting z1 for account 1 must not touch this zone.
        dao.updateZones(2, Arrays.asList(zone(2, "z1", "Far")));

        // Returns true when the zone was selected; only North becomes selected.
        assertTrue(dao.select(1, "z1"));
        List<GeoZone> selected = dao.getZonesSelected().blockingFirst();
        assertEquals(1, selected.size());
        assertEquals("North", selected.get(0).getName());
        assertEquals(37.62, selected.get(0).getPoints().get(1).getLon(), 0);
        List<VM_ZoneShort> zones = dao.getZones(1, "").blockingFirst();
        // The first row is North, the one selected above, and the second is South, still
        // unselected.
        assertTrue(zones.get(0).getSelected());
        assertFalse(zones.get(1).getSelected());

        // The empty filter selects every zone of account 1; account 2's Far keeps its unselected
        // state.
        assertTrue(dao.selectAll(1, ""));
        assertEquals(2, dao.getZonesSelected().blockingFirst().size());
        assertFalse(dao.getZones(2, "").blockingFirst().get(0).getSelected());
    }

    @Test
    public void selectAllByFilterTogglesEveryMatchingZone() {
        GeoItemDao dao = db.geoItemDao();
        dao.updateZones(1, Arrays.asList(zone(1, "z1", "North"), zone(1, "z2", "South")));
        dao.updateZones(2, Arrays.asList(zone(2, "z1", "Far north")));
        dao.select(1, "z1");

        // The filter matches North and Far north across both accounts; with North already
        // selected, the first call leaves both selected.
        assertTrue(dao.selectAll("orth"));
        assertEquals(2, dao.getZonesSelected().blockingFirst().size());
        // With every matching zone now selected, the same call clears them, leaving nothing
        // selected.
        assertTrue(dao.selectAll("orth"));
        assertTrue(dao.getZonesSelected().blockingFirst().isEmpty());
    }
}
