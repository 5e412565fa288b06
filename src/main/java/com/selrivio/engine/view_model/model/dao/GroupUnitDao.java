/*
 * Stores links between groups and units and keeps them in step with a given list.
 * deleteExceptAndInsert reads the stored (group id, unit id) pairs of an account into a set of
 * TempGroupUnit, inserts the new links, removes each new pair from the set by value, and deletes
 * what remains one row at a time. The insertConstrainSafe methods turn constraint failures into an
 * empty list or -1, and UnitForMap carries the values returned by getUnits().
 */
package com.selrivio.engine.view_model.model.dao;

import android.database.sqlite.SQLiteConstraintException;

import androidx.paging.DataSource;

import com.selrivio.engine.view_model.model.entity.Group;
import com.selrivio.engine.view_model.model.entity.GroupUnit;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitFull;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class GroupUnitDao {

    public abstract Flowable<List<GroupUnit>> getGroupsUnits();

    public abstract Flowable<List<GroupUnit>> getGroupsUnits(String filter);

    abstract long insert(GroupUnit unit);

    abstract List<Long> insert(List<GroupUnit> unit);


    public List<Long> insertConstrainSafe(long accountId, List<GroupUnit> units) {
        List<Long> countInserted;
        try {

            countInserted = insert(units);

        } catch (SQLiteConstraintException e) {
            countInserted = new ArrayList<>();
        }


        return countInserted;
    }

    public long insertConstrainSafe(long accountId, GroupUnit unit) {
        long countInserted = -1L;
        try {

            countInserted = insert(unit);

        } catch (SQLiteConstraintException e) {

        }

        return countInserted;
    }

    /**
     * 1)insert
     * 2)delete
     */
    public int deleteExceptAndInsert(long accountId, List<GroupUnit> groupsUnits) {
        //1 read array

        HashSet<TempGroupUnit> deleteId = new HashSet<>(getUnitsIds(accountId));
        // The insert runs before any delete, so pairs in the new list are stored before stale ones
        // are removed; conflict handling is up to the insert implementation.
        List<Long> insertCount = insert(groupsUnits);

        //2 add all
        for (GroupUnit group : groupsUnits) {
            // Matching relies on TempGroupUnit's value equality: stored pair (g1, u1) is removed
            // when a new link has group g1 and unit u1.
            deleteId.remove(new TempGroupUnit(group.getGroupId(), group.getUnitId()));
        }

        //3 delete other
        List<TempGroupUnit> needDelete = new ArrayList<>(deleteId);
        for (TempGroupUnit id : deleteId) {
            // One delete per stale pair, keyed by account, group id and unit id, with no batching.
            deleteWithRowId(accountId, id.groupId, id.unitId);
        }

        // Returns the size of the id list from insert, not the number of rows deleted.
        return insertCount.size();
    }

    abstract List<TempGroupUnit> getUnitsIds(Long accountId);

    abstract int deleteWithRowId(long accountId, String groupId, String unitId);

    /**
     * Key for a group-unit pair; being an inner class, each instance is tied to the DAO that
     * creates it.
     */
    class TempGroupUnit {
        String groupId;
        String unitId;

        public TempGroupUnit() {

        }

        public TempGroupUnit(String groupId, String unitId) {
            this.groupId = groupId;
            this.unitId = unitId;
        }

        @Override
        public boolean equals(Object o) {
            // The getClass check means a subclass instance never equals a TempGroupUnit.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            TempGroupUnit that = (TempGroupUnit) o;

            // Fields are compared null-safely, so two pairs with null group ids can still be
            // equal.
            if (groupId != null ? !groupId.equals(that.groupId) : that.groupId != null) return false;
            return unitId != null ? unitId.equals(that.unitId) : that.unitId == null;
        }

        @Override
        public int hashCode() {
            // Hash combines both ids as 31 * hash(groupId) + hash(unitId), with 0 for null,
            // matching equals so HashSet lookups find equal pairs.
            int result = groupId != null ? groupId.hashCode() : 0;
            result = 31 * result + (unitId != null ? unitId.hashCode() : 0);
            return result;
        }
    }

    /**
     * Plain holder for the rows of getUnits(); every field is boxed, so a value can stay null
     * instead of defaulting to zero.
     */
    public static class UnitForMap {
        Long profileId;
        String originId;
        String name;
        Long lastMessageTime;
        Float speed;
        Double lat;
        Double lon;
        String icon;
        Integer sats;
        Integer bearing;

        public Long getProfileId() {
            return profileId;
        }

        public void setProfileId(Long profileId) {
            this.profileId = profileId;
        }

        public String getOriginId() {
            return originId;
        }

        public void setOriginId(String originId) {
            this.originId = originId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getLastMessageTime() {
            return lastMessageTime;
        }

        public void setLastMessageTime(Long lastMessageTime) {
            this.lastMessageTime = lastMessageTime;
        }

        public Float getSpeed() {
            return speed;
        }

        public void setSpeed(Float speed) {
            this.speed = speed;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public Double getLat() {
            return lat;
        }

        public void setLat(Double lat) {
            this.lat = lat;
        }

        public Double getLon() {
            return lon;
        }

        public void setLon(Double lon) {
            this.lon = lon;
        }

        public Integer getSats() {
            return sats;
        }

        public void setSats(Integer sats) {
            this.sats = sats;
        }

        public Integer getBearing() {
            return bearing;
        }

        public void setBearing(Integer bearing) {
            this.bearing = bearing;
        }
    }


    abstract public Flowable<List<GroupOfUnitFull>> getGroups(String searchString);

    abstract public Flowable<List<Group>> getUnits(long accountId, String groupId);

    abstract public Flowable<List<VM_UnitShort>> getUnits(long accountId, String groupId, String filter);

    abstract public Flowable<List<GroupUnitDao.UnitForMap>> getUnits();

    public abstract DataSource.Factory<Integer, GroupOfUnitShort> getGroupsSearchByNamePaging(String searchString);
}
