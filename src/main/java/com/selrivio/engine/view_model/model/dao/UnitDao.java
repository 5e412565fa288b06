/*
 * Declares the unit queries that an implementation must supply and builds selection and sync
 * helpers on top of them. Selecting a unit writes a SelectedUnit keyed by account id and origin
 * id, and deselecting passes the same key to deselect. Most public wrappers turn
 * SQLiteConstraintException into a sentinel result (false, -1 or an empty list) instead of letting
 * it escape. deleteExceptAndInsert reconciles an account's stored units with a new list by
 * updating, inserting when needed and deleting stale ids in batches.
 */
package com.selrivio.engine.view_model.model.dao;

import android.database.sqlite.SQLiteConstraintException;

import com.selrivio.engine.view_model.model.entity.SelectedUnit;
import com.selrivio.engine.view_model.model.entity.Unit;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitInfo;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** Dao prepresent basic operations with unit entity */
public abstract class UnitDao {

    abstract long insert(Unit unit);

    abstract List<Long> insert(List<Unit> unitTodelete);

    abstract List<String> getUnitsIds(Long accountId);

    abstract int deleteUnitWithId(long accountId, List<String> originIds);

    /** Delete a unit */
    public abstract int delete(Unit unitTodelete);

    /** Update multiple units */
    abstract int update(List<Unit> units);

    abstract int update(long accountId, String originId, Long lastMessageTime, Double lat, Double lon, Integer speed, Integer satellites, String address);

    /** Select all units */
    public abstract Flowable<List<Unit>> getUnitsFlow(long accountId);

    /** Returns all selected units */
    public abstract Flowable<List<Unit>> getSelectedUnits();

    /** Select all units */
    public abstract Flowable<List<Unit>> getUnitsFlow(String filter);

    /** Select all units */
    public abstract Flowable<List<Unit>> getUnitsFlow();

    abstract List<String> getUnits(long accountId, String groupId, String filter);

    abstract List<Unit> getUnits(String filter);

    abstract long select(SelectedUnit selectedUnit);

    abstract int deselect(SelectedUnit selectedUnit);

    /**
     * Returns an empty list instead of row ids when a constraint violation aborts the insert.
     */
    public List<Long> insertConstrainSafe(long accountId, List<Unit> template) {
        try {
            return insert(template);
        } catch (SQLiteConstraintException exception) {
            return new ArrayList<>();
        }
    }

    public long insertConstrainSafe(long accountId, Unit template) {
        try {
            return insert(template);
        } catch (SQLiteConstraintException exception) {
            return -1L;
        }
    }

    /**
     * A null speed is stored as 0 rather than null; the result is the update count widened to
     * long, or -1 on a constraint violation.
     */
    public long updateConstrainSafe(long accountId, VM_UnitInfo template) {
        try {
            return update(
                    accountId,
                    template.getOriginId(),
                    template.getMsgTime(),
                    template.getLat(),
                    template.getLon(),
                    Integer.valueOf(template.getSpeed() != null ? template.getSpeed().intValue() : 0),
                    template.getSatellites(),
                    template.getAddress());
        } catch (SQLiteConstraintException exception) {
            return -1L;
        }
    }

    public boolean select(Unit unit) {
        return select(unit.getAccountId(), unit.getOriginId());
    }

    /**
     * True only when select reports a positive row id, so an insert of the selection row that
     * fails or is skipped yields false.
     */
    public boolean select(long accountId, String unitId) {
        try {
            long newPosition = select(new SelectedUnit(accountId, unitId));
            return newPosition > 0;
        } catch (SQLiteConstraintException exception) {
          return false;
        }
    }

    /**
     * Each per-unit select already catches constraint errors, so this catch only sees one thrown
     * while listing the units, and the result is true even if some units were not selected.
     */
    public boolean selectAll(long accountId, String groupId, String filter) {
        try {
            for (String unitId : getUnits(accountId, groupId, filter)) {
                select(accountId, unitId);
            }
        } catch (SQLiteConstraintException exception) {
            return false;
        }
        return true;
    }

    public boolean selectAll(String filter) {
        try {
            for (Unit unit : getUnits(filter)) {
                select(unit);
            }
        } catch (SQLiteConstraintException exception) {
            return false;
        }
        return true;
    }

    public boolean deselect(Unit unit) {
        return deselect(unit.getAccountId(), unit.getOriginId());
    }

    /**
     * True only when deselect reports at least one affected row.
     */
    public boolean deselect(long accountId, String unitId) {
        try {
            int newPosition = deselect(new SelectedUnit(accountId, unitId));
            return newPosition > 0;
        } catch (SQLiteConstraintException exception) {
            return false;
        }
    }

    public boolean deselectAll(long accountId, String groupId, String filter) {
        try {
            for (String unitId : getUnits(accountId, groupId, filter)) {
                deselect(accountId, unitId);
            }
        } catch (SQLiteConstraintException exception) {
            return false;
        }
        return true;
    }

    public boolean deselectAll(String filter) {
        try {
            for (Unit unit : getUnits(filter)) {
                deselect(unit);
            }
        } catch (SQLiteConstraintException exception) {
            return false;
        }
        return true;
    }

    public abstract SelectionsState isSelectedAllUnits(String filter);

    /**
     * Selects everything matching the filter unless all of it is already selected, in which case
     * it deselects everything. For example, 3 of 5 selected gives selectAll and true; 5 of 5, or 0
     * of 0, gives deselectAll and false.
     */
    public boolean switchSelected(String filter) {
        SelectionsState state = isSelectedAllUnits(filter);
        if (state.selectedCount != state.totalCount) {
            selectAll(filter);
            return true;
        } else {
            deselectAll(filter);
            return false;
        }
    }

    /**
     * The stored ids are read before any write, so the set holds only what existed before this
     * call. Update runs first; if it touched fewer rows than the list holds, the whole list is
     * passed to insert.
     */
    public int deleteExceptAndInsert(long accountId, List<Unit> newData) {
        List<String> deletedUnitIds = getUnitsIds(accountId);
        final HashSet<String> idToDelete = new HashSet<>(deletedUnitIds);
        if (update(newData) < newData.size()) {
            insert(newData);
        }
        for (Unit data : newData) {
            idToDelete.remove(data.getOriginId());
        }
        int deleteResult = 0;
        List<String> ids = new ArrayList<>();
        // Stale ids are deleted in batches of at most 300 per deleteUnitWithId call, and the
        // counts are summed; for example, 650 stale ids give calls of 300, 300 and 50.
        for (String originId : idToDelete) {
            ids.add(originId);
            if (ids.size() >= 300) {
                deleteResult += deleteUnitWithId(accountId, ids);
                ids.clear();
            }
        }
        if (ids.size() > 0) {
            deleteResult += deleteUnitWithId(accountId, ids);
        }
        return deleteResult;
    }

    /**
     * Counts filled in by isSelectedAllUnits and compared by switchSelected to choose between
     * selecting and deselecting all.
     */
    class SelectionsState {
        int selectedCount = 0;
        int totalCount = 0;
    }
}
