/*
 * Checks the group, unit and group-unit DAOs against a fresh in-memory Room database. The builder
 * helpers make entities with only account id, origin id and name set. One test shows that a sync
 * for one account replaces that account's rows while leaving another account with the same origin
 * ids alone; the other filters units by name, changes their selection, and reads a group's members
 * with their selection flags.
 */
package com.selrivio.engine.view_model.model.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.selrivio.engine.view_model.model.DB;
import com.selrivio.engine.view_model.model.entity.Group;
import com.selrivio.engine.view_model.model.entity.GroupUnit;
import com.selrivio.engine.view_model.model.entity.Unit;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;

import java.util.ArrayList;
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
public class GroupsAndUnitsTest {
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
     * Only the fields the sync and queries rely on are set.
     */
    private static Group group(long accountId, String id, String name) {
        Group group = new Group();
        group.setAccountId(accountId);
        group.setOriginId(id);
        group.setName(name);
        return group;
    }

    /**
     * Only the fields the sync and queries rely on are set.
     */
    private static Unit unit(long accountId, String id, String name) {
        Unit unit = new Unit();
        unit.setAccountId(accountId);
        unit.setOriginId(id);
        unit.setName(name);
        return unit;
    }

    /**
     * Keeps the DAO's order so the assertions also check sorting.
     */
    private static List<String> unitNames(List<Unit> units) {
        List<String> names = new ArrayList<>();
        for (Unit unit : units) {
            names.add(unit.getName());
        }
        return names;
    }

    @Test
    public void syncReplacesOneAccountsGroupsAndUnitsWithTheNewLists() {
        GroupDao groups = db.groupsDao();
        UnitDao units = db.unitsDao();
        groups.deleteExceptAndInsert(1, Arrays.asList(group(1, "g1", "Trucks"), group(1, "g2", "Cars")));
        groups.deleteExceptAndInsert(2, Arrays.asList(group(2, "g1", "Other")));
        // The second sync for account 1 drops g1 and rewrites g2's name from Cars to Vans; account
        // 2's g1 is unaffected even though it shares the origin id.
        groups.deleteExceptAndInsert(1, Arrays.asList(group(1, "g2", "Vans")));
        units.deleteExceptAndInsert(1, Arrays.asList(unit(1, "u1", "Alpha"), unit(1, "u2", "Beta")));
        units.deleteExceptAndInsert(2, Arrays.asList(unit(2, "u1", "Gamma")));
        // Same rule for units: u1 is removed, u2 becomes Beta 2, and account 2's u1 Gamma stays.
        units.deleteExceptAndInsert(1, Arrays.asList(unit(1, "u2", "Beta 2")));

        List<Group> left = groups.getGroups(1).blockingFirst();
        assertEquals(1, left.size());
        assertEquals("Vans", left.get(0).getName());
        assertEquals("Other", groups.getGroups(2).blockingFirst().get(0).getName());
        assertEquals(Arrays.asList("Beta 2"), unitNames(units.getUnitsFlow(1).blockingFirst()));
        assertEquals(Arrays.asList("Gamma"), unitNames(units.getUnitsFlow(2).blockingFirst()));
    }

    @Test
    public void filtersUnitsByNameAndKeepsTheSelection() {
        UnitDao units = db.unitsDao();
        units.deleteExceptAndInsert(1, Arrays.asList(unit(1, "u1", "Truck 1"), unit(1, "u2", "Car"), unit(1, "u3", "Truck 2")));
        // Links u1 and u2 to group g1; u3 stays outside the group.
        db.groupsUnitsDao().insertConstrainSafe(1, Arrays.asList(new GroupUnit(1, "g1", "u1"), new GroupUnit(1, "g1", "u2")));

        // The filter matches on name, so Car is left out and the two trucks come back in name
        // order.
        assertEquals(Arrays.asList("Truck 1", "Truck 2"), unitNames(units.getUnitsFlow("Truck").blockingFirst()));

        assertTrue(units.select(1, "u2"));
        // Selects both units matching Truck; together with Car the selection now holds all three.
        assertTrue(units.switchSelected("Truck"));
        assertEquals(Arrays.asList("Car", "Truck 1", "Truck 2"), unitNames(units.getSelectedUnits().blockingFirst()));
        // Drops Truck 1 from the selection while Car and Truck 2 stay selected.
        units.deselect(1, "u1");

        // Lists g1's members with their flags: Car selected, Truck 1 not; Truck 2 is absent
        // because it was never linked to g1.
        List<VM_UnitShort> inGroup = db.groupsUnitsDao().getUnits(1, "g1", "").blockingFirst();
        assertEquals(2, inGroup.size());
        assertEquals("Car", inGroup.get(0).getName());
        assertTrue(inGroup.get(0).getSelected());
        assertEquals("Truck 1", inGroup.get(1).getName());
        assertEquals(false, inGroup.get(1).getSelected());
        assertEquals(Arrays.asList("Car", "Truck 2"), unitNames(units.getSelectedUnits().blockingFirst()));
    }
}
