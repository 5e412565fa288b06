/*
 * Manages zone selection and zone and point storage on top of abstract queries that a subclass
 * supplies. The public select and deselect methods wrap inserts and deletes of SelectedZones rows,
 * turn constraint failures into a false result, and report success as a positive id or count.
 * updateZones merges a new zone list into an account by updating, inserting if needed, then
 * deleting stale origin ids in batches of DAO_SQL_SIZE, while updatePoints replaces an account's
 * points by delete then insert.
 */
package com.selrivio.engine.view_model.model.dao;

import android.database.sqlite.SQLiteConstraintException;

import com.selrivio.engine.view_model.model.entity.GeoPoint;
import com.selrivio.engine.view_model.model.entity.GeoZone;
import com.selrivio.engine.view_model.model.entity.SelectedZones;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfZonesFull;
import com.selrivio.engine.view_model.model.vm_entity.VM_ZoneShort;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class GeoItemDao {

    /**
     * select one geo item
     *
     * @return true if success
     */
    public boolean select(long accountId, String originId) {
        // -1 stays the result when the insert throws, so the method then returns false.
        long insertedId = DEFAULT_VALUE;
        try {
            insertedId = select(new SelectedZones(accountId, originId));

        } catch (SQLiteConstraintException e) {

        }

        return (insertedId > 0);
    }

    /**
     * deselect one geo item
     *
     * @return true if success
     */
    public boolean deselect(long accountId, String originId) {
        int deletedCount = DEFAULT_VALUE;

        try {
            deletedCount = deselect(new SelectedZones(accountId, originId));

        } catch (SQLiteConstraintException e) {

        }

        return (deletedCount > 0);
    }

    /**
     * select all with filter
     *
     * @return true if success
     */
    public boolean selectAll(long accountId, String filter) {
        long countSelected = DEFAULT_VALUE;
        try {
            List<SelectedZones> listToSelect = getNeedToSelectedZones(accountId, filter);
            // Success means the insert returned at least one id; an empty list to select gives
            // length 0 and so false.
            countSelected = select(listToSelect).length;
        } catch (SQLiteConstraintException e) {

        }

        return (countSelected > 0);
    }

    /**
     * deselect all with filter
     *
     * @return true if success
     */
    public boolean deselectAll(long accountId, String filter) {
        int deletedCount = DEFAULT_VALUE;
        try {
            // Unlike the other methods this catches every Exception, so any failure in the delete
            // yields false.
            deletedCount = deselectAllInternal(accountId, filter);

        } catch (Exception e) {
        }

        return (deletedCount > 0);
    }

    /**
     * selects all matching items if any of them are not selected yet,
     * otherwise deselects all matching items
     *
     * @return true if success
     */
    public boolean selectAll(String filter) {
        long countSelected = DEFAULT_VALUE;
        try {
            List<SelectedZones> listToSelect = getNeedToSelectedZones(filter);
            // With nothing left to select, the deleted row count becomes the result, so true can
            // mean either that rows were selected or that rows were deselected.
            if (listToSelect.size() > 0) {
                //just need to select all
                countSelected = select(listToSelect).length;

            } else {
                // have some selected
                countSelected = deselectAllInternal(filter);
            }

        } catch (SQLiteConstraintException e) {

        }

        return (countSelected > 0);
    }


    abstract long select(SelectedZones unitSelect);

    abstract int deselect(SelectedZones unit);

    abstract long[] select(List<SelectedZones> unitSelect);

    private static final int DEFAULT_VALUE = -1;

    // maximum ids per delete statement
    private static final int DAO_SQL_SIZE = 300;


    /**
     * use to get all id
     */
    abstract List<SelectedZones> getNeedToSelectedZones(long accountId, String filter);

    /**
     * use to get all id
     */
    abstract List<SelectedZones> getNeedToSelectedZones(String filter);

    /**
     * use to delete all selected
     */
    abstract int deselectAllInternal(long accountId, String filter);

    /**
     * use to delete all selected
     */
    abstract int deselectAllInternal(String filter);

    abstract public Flowable<List<GroupOfZonesFull>> getGroups(String filter);


    abstract public Flowable<List<VM_ZoneShort>> getZones(long accountId, String filter);

    public abstract Flowable<GeoZone> getZone(long accountId, String id);

    public abstract Flowable<List<GeoZone>> getZonesSelected();

    public abstract Flowable<List<GeoZone>> getZones();

    abstract List<String> getZoneIds(Long accountId);

    abstract List<Long> insertZones(List<GeoZone> unit);

    abstract long insertZone(GeoZone unit);

    abstract int updateZones(List<GeoZone> unit);

    abstract int deleteZonesWithId(long accountId, List<String> id);

    public abstract int deleteZones(long accountId);

    public abstract int deleteZonesAll();

    public abstract Flowable<List<GeoPoint>> getPoints();


    public abstract int deletePointsAll();

    public abstract int deletePoints(long accountId);

    abstract List<Long> insertPoints(List<GeoPoint> unit);


    /**
     * Deletes every point stored for accountId before inserting; the account ids inside the new
     * list are not compared with accountId.
     */
    public void updatePoints(long accountId, List<GeoPoint> unit) {
        deletePoints(accountId);
        insertPoints(unit);
    }

    public void updateZones(long accountId, List<GeoZone> newZones) {
        //1
        List<String> ids = getZoneIds(accountId);
        // Starts with every stored origin id of the account; ids still in this set after step 2
        // are the ones to delete.
        HashSet<String> deleteId = new HashSet<>(ids);

        int countUpdate = updateZones(newZones);
        // If the update matched fewer rows than the list has, the whole list, not only the
        // unmatched zones, is passed to insertZones.
        if (countUpdate < newZones.size())
            insertZones(newZones);

        //2 add all
        for (GeoZone zone : newZones) {
            // Example: stored ids {a, b, c} and new zones {b, d} leave {a, c} to delete.
            deleteId.remove(zone.getOriginId());
        }

        //3 delete other
        List<String> needDelete = new ArrayList<>();
        for (String id : deleteId) {
            needDelete.add(id);
            // Deletes in batches of 300 ids; 650 stale ids give calls with 300, 300 and then 50.
            // The list is cleared after each call, so deleteZonesWithId must be done with it
            // before returning.
            if (needDelete.size() >= DAO_SQL_SIZE) {
                deleteZonesWithId(accountId, needDelete);
                needDelete.clear();
            }
        }
        // Sends the last partial batch; nothing is called when no stale ids remain.
        if (needDelete.size() > 0)
            deleteZonesWithId(accountId, needDelete);
    }


    public void addZones(GeoZone geoZone, boolean isSelected) {

        // If insertZone throws, select is skipped and the failure is passed to the caller.
        insertZone(geoZone);
        // Selection uses the zone's own account id and origin id, and its boolean result is
        // dropped, so a failed select leaves the zone inserted but unselected.
        if (isSelected)
            select(geoZone.getAccountId(), geoZone.getOriginId());
    }
}
