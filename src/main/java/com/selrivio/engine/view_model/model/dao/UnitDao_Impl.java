/*
 * Maps Unit and SelectedUnit objects onto the SQLite tables units and s_units through Room, and
 * identifies a unit row by its account_id together with its origin_id. Writes go through adapters
 * and one shared update statement built once in the constructor. Each write runs in its own
 * database transaction, so a failure rolls back everything that call did. Reads either run once on
 * the calling thread and return a list, or come back as RxJava Flowables that re-run their query
 * whenever a table they name changes. Methods whose logic lives in UnitDao are only wrapped here
 * in a transaction, so the statements they issue commit or roll back together.
 */
package com.selrivio.engine.view_model.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selrivio.engine.view_model.model.entity.SelectedUnit;
import com.selrivio.engine.view_model.model.entity.Unit;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete UnitDao that turns each abstract query or write into SQL against one RoomDatabase.
 * Several overrides keep package-private access, so only code in this package can call them
 * directly. Callers outside it reach the public flows and the transactional selection helpers.
 */
public final class UnitDao_Impl extends UnitDao {
    /**
     * The one database every adapter, statement and query in this class compiles against and runs
     * in. Transactions opened here nest with any the caller already holds.
     */
    private final RoomDatabase db;

    /**
     * Single-row insert used by insert(Unit): a row that conflicts with an existing one replaces
     * it rather than failing.
     */
    private final EntityInsertionAdapter<Unit> unitInsertionAdapter;

    /**
     * Batch insert used by insert(List): same columns and bindings as the replacing adapter, but a
     * conflicting row is skipped and the stored row stays unchanged.
     */
    private final EntityInsertionAdapter<Unit> unitIgnoreInsertionAdapter;

    /**
     * Writes one selection marker into s_units, replacing any conflicting marker instead of
     * failing.
     */
    private final EntityInsertionAdapter<SelectedUnit> selectedUnitInsertionAdapter;

    /**
     * Removes one selection marker, matched by account and unit id; backs deselect.
     */
    private final EntityDeletionOrUpdateAdapter<SelectedUnit> selectedUnitDeletionAdapter;

    /**
     * Removes one unit row, matched by account_id and origin_id; backs delete.
     */
    private final EntityDeletionOrUpdateAdapter<Unit> unitDeletionAdapter;

    /**
     * Rewrites every column of a stored unit, located by its account_id and origin_id; backs
     * update(List).
     */
    private final EntityDeletionOrUpdateAdapter<Unit> unitUpdateAdapter;

    /**
     * Reusable compiled UPDATE for the scalar update(...) overload. It must be acquired and then
     * released around each use so the next caller can reuse it.
     */
    private final SharedSQLiteStatement updateStatement;

    /**
     * Builds every adapter once against the given database. Each holds its own reusable statement,
     * so calls made later only bind values and execute.
     */
    public UnitDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.unitInsertionAdapter = new EntityInsertionAdapter<Unit>(__db) {
            @Override
            public String createQuery() {
                // The 18 column names appear in the same order as the bind positions 1 to 18 in
                // bind below. Adding or moving a column means changing both together, or values
                // land in the wrong columns.
                return "INSERT OR REPLACE INTO `units` (`origin_id`,`name`,`phone`,`icon`,`time`,`lat`,`lon`,`speed`,`course`,`sats`,`address`,`driverName`,`driverPhone`,`params`,`sensors`,`custom`,`cmd`,`account_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Unit value) {
                // Each nullable getter is tested first: null writes SQL NULL, anything else goes
                // through the typed bind. Binding a boxed null directly would fail when it
                // unboxes.
                if (value.getOriginId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOriginId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhone());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIcon());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(5);
                } else {
                    // time is a boxed Long, unboxed here only after the null check, so it cannot
                    // throw.
                    stmt.bindLong(5, value.getTime());
                }
                if (value.getLat() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getLat());
                }
                if (value.getLon() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getLon());
                }
                if (value.getSpeed() == null) {
                    stmt.bindNull(8);
                } else {
                    // speed, course and sats are Integers widened through longValue, because the
                    // statement binds every integer as a 64-bit long; for example speed 60 is
                    // bound as 60L.
                    stmt.bindLong(8, value.getSpeed().longValue());
                }
                if (value.getCourse() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getCourse().longValue());
                }
                if (value.getSats() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getSats().longValue());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAddress());
                }
                if (value.getDriverName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDriverName());
                }
                if (value.getDriverPhone() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDriverPhone());
                }
                if (value.getParams() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getParams());
                }
                if (value.getSensors() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSensors());
                }
                if (value.getCustom() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCustom());
                }
                if (value.getCmd() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCmd());
                }
                // account_id comes from a primitive long, so it is always bound and has no null
                // branch.
                stmt.bindLong(18, value.getAccountId());
            }
        };
        // Same 18 columns and the same binding order as the replacing adapter; only the conflict
        // clause in createQuery differs. Keep the two bind methods identical when columns change.
        this.unitIgnoreInsertionAdapter = new EntityInsertionAdapter<Unit>(__db) {
            @Override
            public String createQuery() {
                // With OR IGNORE, a row that breaks a constraint is dropped silently, and the id
                // reported for that row is -1 rather than an error.
                return "INSERT OR IGNORE INTO `units` (`origin_id`,`name`,`phone`,`icon`,`time`,`lat`,`lon`,`speed`,`course`,`sats`,`address`,`driverName`,`driverPhone`,`params`,`sensors`,`custom`,`cmd`,`account_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Unit value) {
                if (value.getOriginId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOriginId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhone());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIcon());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getTime());
                }
                if (value.getLat() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getLat());
                }
                if (value.getLon() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getLon());
                }
                if (value.getSpeed() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSpeed().longValue());
                }
                if (value.getCourse() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getCourse().longValue());
                }
                if (value.getSats() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getSats().longValue());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAddress());
                }
                if (value.getDriverName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDriverName());
                }
                if (value.getDriverPhone() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDriverPhone());
                }
                if (value.getParams() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getParams());
                }
                if (value.getSensors() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSensors());
                }
                if (value.getCustom() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCustom());
                }
                if (value.getCmd() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCmd());
                }
                stmt.bindLong(18, value.getAccountId());
            }
        };
        this.selectedUnitInsertionAdapter = new EntityInsertionAdapter<SelectedUnit>(__db) {
            @Override
            public String createQuery() {
                // Only two columns: unit_id receives the selection's origin id and account_id its
                // account, matching the join keys used by getSelectedUnits and isSelectedAllUnits.
                return "INSERT OR REPLACE INTO `s_units` (`unit_id`,`account_id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SelectedUnit value) {
                // Position 1 is unit_id; a null origin id stores NULL, and such a marker can never
                // match a units row in the joins, since NULL never compares equal.
                if (value.getOriginId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOriginId());
                }
                stmt.bindLong(2, value.getAccountId());
            }
        };
        this.selectedUnitDeletionAdapter = new EntityDeletionOrUpdateAdapter<SelectedUnit>(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause lists account_id before unit_id, so bind must fill position 1
                // with the account and position 2 with the unit id.
                return "DELETE FROM `s_units` WHERE `account_id` = ? AND `unit_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SelectedUnit value) {
                // Account goes first to follow the WHERE order above; swapping these two binds
                // would make the delete match nothing.
                stmt.bindLong(1, value.getAccountId());
                if (value.getOriginId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOriginId());
                }
            }
        };
        this.unitDeletionAdapter = new EntityDeletionOrUpdateAdapter<Unit>(__db) {
            @Override
            public String createQuery() {
                // Deletes at most the rows sharing this account_id and origin_id; none of the
                // other fields of the passed Unit affect which row goes.
                return "DELETE FROM `units` WHERE `account_id` = ? AND `origin_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Unit value) {
                // A null origin id binds NULL, and origin_id = NULL is never true in SQL, so such
                // a Unit deletes nothing and the call returns 0.
                stmt.bindLong(1, value.getAccountId());
                if (value.getOriginId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOriginId());
                }
            }
        };
        this.unitUpdateAdapter = new EntityDeletionOrUpdateAdapter<Unit>(__db) {
            @Override
            public String createQuery() {
                // 20 placeholders: positions 1 to 18 are the new column values in the insert
                // order, and 19 and 20 pick the row to change by account_id and origin_id.
                return "UPDATE OR REPLACE `units` SET `origin_id` = ?,`name` = ?,`phone` = ?,`icon` = ?,`time` = ?,`lat` = ?,`lon` = ?,`speed` = ?,`course` = ?,`sats` = ?,`address` = ?,`driverName` = ?,`driverPhone` = ?,`params` = ?,`sensors` = ?,`custom` = ?,`cmd` = ?,`account_id` = ? WHERE `account_id` = ? AND `origin_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Unit value) {
                if (value.getOriginId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getOriginId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getName());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPhone());
                }
                if (value.getIcon() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getIcon());
                }
                if (value.getTime() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, value.getTime());
                }
                if (value.getLat() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindDouble(6, value.getLat());
                }
                if (value.getLon() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindDouble(7, value.getLon());
                }
                if (value.getSpeed() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getSpeed().longValue());
                }
                if (value.getCourse() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getCourse().longValue());
                }
                if (value.getSats() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindLong(10, value.getSats().longValue());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAddress());
                }
                if (value.getDriverName() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getDriverName());
                }
                if (value.getDriverPhone() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getDriverPhone());
                }
                if (value.getParams() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getParams());
                }
                if (value.getSensors() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getSensors());
                }
                if (value.getCustom() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getCustom());
                }
                if (value.getCmd() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getCmd());
                }
                // Position 18 sets the new account_id, position 19 supplies the account_id the
                // WHERE clause matches. Both come from the same object, so a Unit with account 7
                // and origin "u1" updates the row stored under 7/"u1" and keeps that key.
                stmt.bindLong(18, value.getAccountId());
                stmt.bindLong(19, value.getAccountId());
                // Position 20 is the origin_id the WHERE clause matches; a null here matches no
                // row, so that Unit is counted as 0 updated.
                if (value.getOriginId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getOriginId());
                }
            }
        };
        this.updateStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Its placeholders are filled by position in update(long, String, Long, Double,
                // Double, Integer, Integer, String); the last two are the origin_id and account_id
                // that select which row changes.
                final String _query = "UPDATE units SET time = ?, time = ? , lat = ?, lon = ?, lon = ?, speed= ?, sats= ?,  address = ? WHERE origin_id = ? AND account_id = ? ";
                return _query;
            }
        };
    }

    /**
     * Stores one unit, overwriting a conflicting row, and returns the new row id SQLite assigned.
     */
    @Override
    long insert(final Unit unit) {
        // Room check that fails fast if this blocking call is made from inside a suspending
        // transaction, where it could deadlock.
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // The returned value is the SQLite rowid of the written row, not origin_id.
            long _result = unitInsertionAdapter.insertAndReturnId(unit);
            // Marks the transaction for commit; it only happens when the insert returned normally,
            // so an exception skips it and endTransaction rolls back.
            db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction in finally always closes the transaction, committing only if it was
            // marked successful above.
            db.endTransaction();
        }
    }

    /**
     * Inserts a whole list in one transaction, skipping rows that conflict, and returns one id per
     * input in input order. For example, three units where the second already exists give [id1,
     * -1, id3].
     */
    @Override
    List<Long> insert(final List<Unit> units) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            // Uses the ignoring adapter, unlike the single-unit insert, so already stored units
            // keep their current values.
            List<Long> _result = unitIgnoreInsertionAdapter.insertAndReturnIdsList(units);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Marks one unit as selected by writing its marker into s_units, and returns the marker's
     * rowid.
     */
    @Override
    long select(final SelectedUnit selection) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long _result = selectedUnitInsertionAdapter.insertAndReturnId(selection);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes one selection marker and returns how many rows went: 1 if that marker existed, 0 if
     * not.
     */
    @Override
    int deselect(final SelectedUnit selection) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            int _total = 0;
            // handle binds the selection, executes the delete and reports the rows affected, which
            // is added to a running total that starts at 0.
            _total +=selectedUnitDeletionAdapter.handle(selection);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Deletes one unit by its account_id and origin_id and returns the number of rows removed. Any
     * s_units marker for it is not touched by this statement.
     */
    @Override
    public int delete(final Unit item) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            int _total = 0;
            _total +=unitDeletionAdapter.handle(item);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Rewrites each listed unit in place and returns how many rows changed in total; units with no
     * matching stored row add 0.
     */
    @Override
    int update(final List<Unit> units) {
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            int _total = 0;
            // handleMultiple runs the update once per element and sums the affected counts, for
            // example 3 units of which 2 exist give 2.
            _total +=unitUpdateAdapter.handleMultiple(units);
            db.setTransactionSuccessful();
            return _total;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Runs the UnitDao selectAll for one profile, group and filter in a single transaction, so
     * every row it writes commits or rolls back together. Returns the value super produced.
     */
    @Override
    public boolean selectAll(final long profileId, final String groupId, final String filter) {
        db.beginTransaction();
        try {
            boolean _result = super.selectAll(profileId, groupId, filter);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Same transactional wrapping as the other selectAll, for the filter-only variant.
     */
    @Override
    public boolean selectAll(final String filter) {
        db.beginTransaction();
        try {
            boolean _result = super.selectAll(filter);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Wraps the group-scoped deselectAll in one transaction; if super throws, nothing it changed
     * is kept.
     */
    @Override
    public boolean deselectAll(final long profileId, final String groupId, final String filter) {
        db.beginTransaction();
        try {
            boolean _result = super.deselectAll(profileId, groupId, filter);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Transactional wrapper for the filter-only deselectAll; readers observing the tables see its
     * changes as one commit.
     */
    @Override
    public boolean deselectAll(final String filter) {
        db.beginTransaction();
        try {
            boolean _result = super.deselectAll(filter);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Wraps switchSelected in a transaction so whatever reads and writes it performs see a
     * consistent state and land as one commit.
     */
    @Override
    public boolean switchSelected(final String filter) {
        db.beginTransaction();
        try {
            boolean _result = super.switchSelected(filter);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * The delete-then-insert done by super runs in one transaction, so readers never observe the
     * table with old rows removed but new ones not yet inserted. The int result is whatever super
     * returned.
     */
    @Override
    public int deleteExceptAndInsert(final long accountId, final List<Unit> newData) {
        db.beginTransaction();
        try {
            int _result = super.deleteExceptAndInsert(accountId, newData);
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Changes a few live fields of one stored unit without loading it, and returns the number of
     * rows updated, 0 or 1 for a given key.
     */
    @Override
    int update(final long accountId, final String originId, final Long time, final Double lat,
            final Double lon, final Integer speed, final Integer sats, final String address) {
        db.assertNotSuspendingTransaction();
        // Takes the shared compiled statement; it is handed back in the finally block below, which
        // lets later calls reuse it.
        final SupportSQLiteStatement _stmt = updateStatement.acquire();
        // Each boxed argument follows the same rule: null stores SQL NULL in that column, anything
        // else is bound with its type. Passing null for lat therefore clears the stored lat.
        if (time == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindLong(1, time);
        }
        if (time == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindLong(2, time);
        }
        if (lat == null) {
            _stmt.bindNull(3);
        } else {
            _stmt.bindDouble(3, lat);
        }
        if (lon == null) {
            _stmt.bindNull(4);
        } else {
            _stmt.bindDouble(4, lon);
        }
        if (lon == null) {
            _stmt.bindNull(5);
        } else {
            _stmt.bindDouble(5, lon);
        }
        if (speed == null) {
            _stmt.bindNull(6);
        } else {
            _stmt.bindLong(6, speed);
        }
        if (sats == null) {
            _stmt.bindNull(7);
        } else {
            _stmt.bindLong(7, sats);
        }
        if (address == null) {
            _stmt.bindNull(8);
        } else {
            _stmt.bindString(8, address);
        }
        if (originId == null) {
            _stmt.bindNull(9);
        } else {
            _stmt.bindString(9, originId);
        }
        // The account id is primitive, so the WHERE clause always gets a concrete value.
        _stmt.bindLong(10, accountId);
        // The values are bound before the transaction opens; only the execution itself runs inside
        // it.
        db.beginTransaction();
        try {
            // executeUpdateDelete reports how many rows the UPDATE changed.
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
            // Release happens after endTransaction and even when execution throws, so the shared
            // statement is never left checked out.
            updateStatement.release(_stmt);
        }
    }

    /**
     * Emits the full units list, sorted by name, every time the units table changes. In SQLite's
     * ascending order, rows with a NULL name come first.
     */
    @Override
    public Flowable<List<Unit>> getUnitsFlow() {
        final String _sql = "SELECT * from units ORDER BY name ASC";
        // Takes a query object from Room's pool with zero arguments; it stays in use for the life
        // of the Flowable and is returned in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table list decides which writes trigger a fresh emission: any change committed to
        // units re-runs call(). The false argument runs each re-query outside a transaction.
        return RxRoom.createFlowable(db, false, new String[]{"units"}, new Callable<List<Unit>>() {
            @Override
            public List<Unit> call() throws Exception {
                // Opens a cursor for the query with no cancellation signal; call() runs again on
                // each invalidation, so a new cursor is opened every time.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Column indexes are looked up by name once per run, not once per row; a
                    // missing column throws instead of silently reading the wrong one.
                    final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfPackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPackLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfPackLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfPackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfPackCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
                    final int _cursorIndexOfPackSats = CursorUtil.getColumnIndexOrThrow(_cursor, "sats");
                    final int _cursorIndexOfPackAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfPackDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
                    final int _cursorIndexOfPackDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhone");
                    final int _cursorIndexOfPackParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
                    final int _cursorIndexOfPackSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors");
                    final int _cursorIndexOfPackCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
                    final int _cursorIndexOfPackCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    // Presizes the list to the cursor's row count, so adding rows never grows the
                    // backing array.
                    final List<Unit> _result = new ArrayList<Unit>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Unit _item;
                        _item = new Unit();
                        final String _tmpOriginId;
                        // Each nullable column is checked with isNull first, because getString or
                        // getLong on NULL would not give back null.
                        if (_cursor.isNull(_cursorIndexOfOriginId)) {
                            _tmpOriginId = null;
                        } else {
                            _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
                        }
                        _item.setOriginId(_tmpOriginId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpPhone;
                        if (_cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        }
                        _item.setPhone(_tmpPhone);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        _item.setIcon(_tmpIcon);
                        final Long _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfPackTime)) {
                            _tmpTime = null;
                        } else {
                            // getLong returns a primitive, which is then boxed into the Long
                            // field.
                            _tmpTime = _cursor.getLong(_cursorIndexOfPackTime);
                        }
                        _item.setTime(_tmpTime);
                        final Double _tmpLat;
                        if (_cursor.isNull(_cursorIndexOfPackLat)) {
                            _tmpLat = null;
                        } else {
                            _tmpLat = _cursor.getDouble(_cursorIndexOfPackLat);
                        }
                        _item.setLat(_tmpLat);
                        final Double _tmpLon;
                        if (_cursor.isNull(_cursorIndexOfPackLon)) {
                            _tmpLon = null;
                        } else {
                            _tmpLon = _cursor.getDouble(_cursorIndexOfPackLon);
                        }
                        _item.setLon(_tmpLon);
                        final Integer _tmpSpeed;
                        if (_cursor.isNull(_cursorIndexOfPackSpeed)) {
                            _tmpSpeed = null;
                        } else {
                            // Integer columns are read with getInt, the reverse of the longValue
                            // used when binding; values above the int range would not survive the
                            // trip.
                            _tmpSpeed = _cursor.getInt(_cursorIndexOfPackSpeed);
                        }
                        _item.setSpeed(_tmpSpeed);
                        final Integer _tmpCourse;
                        if (_cursor.isNull(_cursorIndexOfPackCourse)) {
                            _tmpCourse = null;
                        } else {
                            _tmpCourse = _cursor.getInt(_cursorIndexOfPackCourse);
                        }
                        _item.setCourse(_tmpCourse);
                        final Integer _tmpSats;
                        if (_cursor.isNull(_cursorIndexOfPackSats)) {
                            _tmpSats = null;
                        } else {
                            _tmpSats = _cursor.getInt(_cursorIndexOfPackSats);
                        }
                        _item.setSats(_tmpSats);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfPackAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfPackAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final String _tmpDriverName;
                        if (_cursor.isNull(_cursorIndexOfPackDriverName)) {
                            _tmpDriverName = null;
                        } else {
                            _tmpDriverName = _cursor.getString(_cursorIndexOfPackDriverName);
                        }
                        _item.setDriverName(_tmpDriverName);
                        final String _tmpDriverPhone;
                        if (_cursor.isNull(_cursorIndexOfPackDriverPhone)) {
                            _tmpDriverPhone = null;
                        } else {
                            _tmpDriverPhone = _cursor.getString(_cursorIndexOfPackDriverPhone);
                        }
                        _item.setDriverPhone(_tmpDriverPhone);
                        final String _tmpParams;
                        if (_cursor.isNull(_cursorIndexOfPackParams)) {
                            _tmpParams = null;
                        } else {
                            _tmpParams = _cursor.getString(_cursorIndexOfPackParams);
                        }
                        _item.setParams(_tmpParams);
                        final String _tmpSensors;
                        if (_cursor.isNull(_cursorIndexOfPackSensors)) {
                            _tmpSensors = null;
                        } else {
                            _tmpSensors = _cursor.getString(_cursorIndexOfPackSensors);
                        }
                        _item.setSensors(_tmpSensors);
                        final String _tmpCustom;
                        if (_cursor.isNull(_cursorIndexOfPackCustom)) {
                            _tmpCustom = null;
                        } else {
                            _tmpCustom = _cursor.getString(_cursorIndexOfPackCustom);
                        }
                        _item.setCustom(_tmpCustom);
                        final String _tmpCmd;
                        if (_cursor.isNull(_cursorIndexOfPackCmd)) {
                            _tmpCmd = null;
                        } else {
                            _tmpCmd = _cursor.getString(_cursorIndexOfPackCmd);
                        }
                        _item.setCmd(_tmpCmd);
                        final long _tmpAccountId;
                        // account_id is read without an isNull check, because the entity field is
                        // a primitive long.
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        _item.setAccountId(_tmpAccountId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when a column lookup or read throws, so each
                    // re-run leaves no open cursor behind.
                    _cursor.close();
                }
            }

            // The pooled query is released when this callable is garbage collected, not after
            // call(), because every later re-run needs the same bound statement.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Like the unfiltered flow, but restricted to one account; it still re-runs on any change to
     * units, including rows of other accounts.
     */
    @Override
    public Flowable<List<Unit>> getUnitsFlow(final long accountId) {
        final String _sql = "SELECT * from units WHERE account_id =? ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The account id is bound once when the Flowable is created, so every emission uses the
        // same value; for example accountId 42 keeps this stream on account 42 rows.
        _statement.bindLong(1, accountId);
        return RxRoom.createFlowable(db, false, new String[]{"units"}, new Callable<List<Unit>>() {
            @Override
            public List<Unit> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfPackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPackLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfPackLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfPackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfPackCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
                    final int _cursorIndexOfPackSats = CursorUtil.getColumnIndexOrThrow(_cursor, "sats");
                    final int _cursorIndexOfPackAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfPackDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
                    final int _cursorIndexOfPackDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhone");
                    final int _cursorIndexOfPackParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
                    final int _cursorIndexOfPackSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors");
                    final int _cursorIndexOfPackCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
                    final int _cursorIndexOfPackCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final List<Unit> _result = new ArrayList<Unit>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Unit _item;
                        _item = new Unit();
                        final String _tmpOriginId;
                        if (_cursor.isNull(_cursorIndexOfOriginId)) {
                            _tmpOriginId = null;
                        } else {
                            _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
                        }
                        _item.setOriginId(_tmpOriginId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpPhone;
                        if (_cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        }
                        _item.setPhone(_tmpPhone);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        _item.setIcon(_tmpIcon);
                        final Long _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfPackTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getLong(_cursorIndexOfPackTime);
                        }
                        _item.setTime(_tmpTime);
                        final Double _tmpLat;
                        if (_cursor.isNull(_cursorIndexOfPackLat)) {
                            _tmpLat = null;
                        } else {
                            _tmpLat = _cursor.getDouble(_cursorIndexOfPackLat);
                        }
                        _item.setLat(_tmpLat);
                        final Double _tmpLon;
                        if (_cursor.isNull(_cursorIndexOfPackLon)) {
                            _tmpLon = null;
                        } else {
                            _tmpLon = _cursor.getDouble(_cursorIndexOfPackLon);
                        }
                        _item.setLon(_tmpLon);
                        final Integer _tmpSpeed;
                        if (_cursor.isNull(_cursorIndexOfPackSpeed)) {
                            _tmpSpeed = null;
                        } else {
                            _tmpSpeed = _cursor.getInt(_cursorIndexOfPackSpeed);
                        }
                        _item.setSpeed(_tmpSpeed);
                        final Integer _tmpCourse;
                        if (_cursor.isNull(_cursorIndexOfPackCourse)) {
                            _tmpCourse = null;
                        } else {
                            _tmpCourse = _cursor.getInt(_cursorIndexOfPackCourse);
                        }
                        _item.setCourse(_tmpCourse);
                        final Integer _tmpSats;
                        if (_cursor.isNull(_cursorIndexOfPackSats)) {
                            _tmpSats = null;
                        } else {
                            _tmpSats = _cursor.getInt(_cursorIndexOfPackSats);
                        }
                        _item.setSats(_tmpSats);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfPackAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfPackAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final String _tmpDriverName;
                        if (_cursor.isNull(_cursorIndexOfPackDriverName)) {
                            _tmpDriverName = null;
                        } else {
                            _tmpDriverName = _cursor.getString(_cursorIndexOfPackDriverName);
                        }
                        _item.setDriverName(_tmpDriverName);
                        final String _tmpDriverPhone;
                        if (_cursor.isNull(_cursorIndexOfPackDriverPhone)) {
                            _tmpDriverPhone = null;
                        } else {
                            _tmpDriverPhone = _cursor.getString(_cursorIndexOfPackDriverPhone);
                        }
                        _item.setDriverPhone(_tmpDriverPhone);
                        final String _tmpParams;
                        if (_cursor.isNull(_cursorIndexOfPackParams)) {
                            _tmpParams = null;
                        } else {
                            _tmpParams = _cursor.getString(_cursorIndexOfPackParams);
                        }
                        _item.setParams(_tmpParams);
                        final String _tmpSensors;
                        if (_cursor.isNull(_cursorIndexOfPackSensors)) {
                            _tmpSensors = null;
                        } else {
                            _tmpSensors = _cursor.getString(_cursorIndexOfPackSensors);
                        }
                        _item.setSensors(_tmpSensors);
                        final String _tmpCustom;
                        if (_cursor.isNull(_cursorIndexOfPackCustom)) {
                            _tmpCustom = null;
                        } else {
                            _tmpCustom = _cursor.getString(_cursorIndexOfPackCustom);
                        }
                        _item.setCustom(_tmpCustom);
                        final String _tmpCmd;
                        if (_cursor.isNull(_cursorIndexOfPackCmd)) {
                            _tmpCmd = null;
                        } else {
                            _tmpCmd = _cursor.getString(_cursorIndexOfPackCmd);
                        }
                        _item.setCmd(_tmpCmd);
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        _item.setAccountId(_tmpAccountId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits units whose name contains search, sorted by name, and re-emits whenever units changes.
     */
    @Override
    public Flowable<List<Unit>> getUnitsFlow(final String search) {
        // The pattern wraps the argument in % on both sides, so search "van" matches "Caravan 2"
        // and "van-3"; SQLite's LIKE ignores case for ASCII letters. A % or _ inside search acts
        // as a wildcard, not a literal.
        final String _sql = "SELECT * from units WHERE name LIKE '%' || ? || '%' ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // A null search binds NULL; the concatenated pattern is then NULL, LIKE never yields true,
        // and the stream emits empty lists.
        if (search == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, search);
        }
        return RxRoom.createFlowable(db, false, new String[]{"units"}, new Callable<List<Unit>>() {
            @Override
            public List<Unit> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfPackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPackLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfPackLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfPackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfPackCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
                    final int _cursorIndexOfPackSats = CursorUtil.getColumnIndexOrThrow(_cursor, "sats");
                    final int _cursorIndexOfPackAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfPackDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
                    final int _cursorIndexOfPackDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhone");
                    final int _cursorIndexOfPackParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
                    final int _cursorIndexOfPackSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors");
                    final int _cursorIndexOfPackCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
                    final int _cursorIndexOfPackCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final List<Unit> _result = new ArrayList<Unit>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Unit _item;
                        _item = new Unit();
                        final String _tmpOriginId;
                        if (_cursor.isNull(_cursorIndexOfOriginId)) {
                            _tmpOriginId = null;
                        } else {
                            _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
                        }
                        _item.setOriginId(_tmpOriginId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpPhone;
                        if (_cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        }
                        _item.setPhone(_tmpPhone);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        _item.setIcon(_tmpIcon);
                        final Long _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfPackTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getLong(_cursorIndexOfPackTime);
                        }
                        _item.setTime(_tmpTime);
                        final Double _tmpLat;
                        if (_cursor.isNull(_cursorIndexOfPackLat)) {
                            _tmpLat = null;
                        } else {
                            _tmpLat = _cursor.getDouble(_cursorIndexOfPackLat);
                        }
                        _item.setLat(_tmpLat);
                        final Double _tmpLon;
                        if (_cursor.isNull(_cursorIndexOfPackLon)) {
                            _tmpLon = null;
                        } else {
                            _tmpLon = _cursor.getDouble(_cursorIndexOfPackLon);
                        }
                        _item.setLon(_tmpLon);
                        final Integer _tmpSpeed;
                        if (_cursor.isNull(_cursorIndexOfPackSpeed)) {
                            _tmpSpeed = null;
                        } else {
                            _tmpSpeed = _cursor.getInt(_cursorIndexOfPackSpeed);
                        }
                        _item.setSpeed(_tmpSpeed);
                        final Integer _tmpCourse;
                        if (_cursor.isNull(_cursorIndexOfPackCourse)) {
                            _tmpCourse = null;
                        } else {
                            _tmpCourse = _cursor.getInt(_cursorIndexOfPackCourse);
                        }
                        _item.setCourse(_tmpCourse);
                        final Integer _tmpSats;
                        if (_cursor.isNull(_cursorIndexOfPackSats)) {
                            _tmpSats = null;
                        } else {
                            _tmpSats = _cursor.getInt(_cursorIndexOfPackSats);
                        }
                        _item.setSats(_tmpSats);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfPackAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfPackAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final String _tmpDriverName;
                        if (_cursor.isNull(_cursorIndexOfPackDriverName)) {
                            _tmpDriverName = null;
                        } else {
                            _tmpDriverName = _cursor.getString(_cursorIndexOfPackDriverName);
                        }
                        _item.setDriverName(_tmpDriverName);
                        final String _tmpDriverPhone;
                        if (_cursor.isNull(_cursorIndexOfPackDriverPhone)) {
                            _tmpDriverPhone = null;
                        } else {
                            _tmpDriverPhone = _cursor.getString(_cursorIndexOfPackDriverPhone);
                        }
                        _item.setDriverPhone(_tmpDriverPhone);
                        final String _tmpParams;
                        if (_cursor.isNull(_cursorIndexOfPackParams)) {
                            _tmpParams = null;
                        } else {
                            _tmpParams = _cursor.getString(_cursorIndexOfPackParams);
                        }
                        _item.setParams(_tmpParams);
                        final String _tmpSensors;
                        if (_cursor.isNull(_cursorIndexOfPackSensors)) {
                            _tmpSensors = null;
                        } else {
                            _tmpSensors = _cursor.getString(_cursorIndexOfPackSensors);
                        }
                        _item.setSensors(_tmpSensors);
                        final String _tmpCustom;
                        if (_cursor.isNull(_cursorIndexOfPackCustom)) {
                            _tmpCustom = null;
                        } else {
                            _tmpCustom = _cursor.getString(_cursorIndexOfPackCustom);
                        }
                        _item.setCustom(_tmpCustom);
                        final String _tmpCmd;
                        if (_cursor.isNull(_cursorIndexOfPackCmd)) {
                            _tmpCmd = null;
                        } else {
                            _tmpCmd = _cursor.getString(_cursorIndexOfPackCmd);
                        }
                        _item.setCmd(_tmpCmd);
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        _item.setAccountId(_tmpAccountId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits every unit that has a matching marker in s_units, sorted by name, across all accounts.
     */
    @Override
    public Flowable<List<Unit>> getSelectedUnits() {
        // A unit counts as selected when an s_units row has the same account_id and a unit_id
        // equal to its origin_id; units with no marker drop out of this inner join.
        final String _sql = "SELECT * from units JOIN s_units ON units.account_id == s_units.account_id AND units.origin_id == s_units.unit_id ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Both tables are observed, so selecting or deselecting a unit, not only editing one,
        // triggers a new emission.
        return RxRoom.createFlowable(db, false, new String[]{"units","s_units"}, new Callable<List<Unit>>() {
            @Override
            public List<Unit> call() throws Exception {
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
                    final int _cursorIndexOfPackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final int _cursorIndexOfPackLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfPackLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfPackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
                    final int _cursorIndexOfPackCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
                    final int _cursorIndexOfPackSats = CursorUtil.getColumnIndexOrThrow(_cursor, "sats");
                    final int _cursorIndexOfPackAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfPackDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
                    final int _cursorIndexOfPackDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhone");
                    final int _cursorIndexOfPackParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
                    final int _cursorIndexOfPackSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors");
                    final int _cursorIndexOfPackCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
                    final int _cursorIndexOfPackCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
                    // The join yields two account_id columns, one per table. Because the ON clause
                    // makes them equal, whichever one the lookup returns holds the same value.
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final List<Unit> _result = new ArrayList<Unit>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final Unit _item;
                        _item = new Unit();
                        final String _tmpOriginId;
                        if (_cursor.isNull(_cursorIndexOfOriginId)) {
                            _tmpOriginId = null;
                        } else {
                            _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
                        }
                        _item.setOriginId(_tmpOriginId);
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        _item.setName(_tmpName);
                        final String _tmpPhone;
                        if (_cursor.isNull(_cursorIndexOfPhone)) {
                            _tmpPhone = null;
                        } else {
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                        }
                        _item.setPhone(_tmpPhone);
                        final String _tmpIcon;
                        if (_cursor.isNull(_cursorIndexOfIcon)) {
                            _tmpIcon = null;
                        } else {
                            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                        }
                        _item.setIcon(_tmpIcon);
                        final Long _tmpTime;
                        if (_cursor.isNull(_cursorIndexOfPackTime)) {
                            _tmpTime = null;
                        } else {
                            _tmpTime = _cursor.getLong(_cursorIndexOfPackTime);
                        }
                        _item.setTime(_tmpTime);
                        final Double _tmpLat;
                        if (_cursor.isNull(_cursorIndexOfPackLat)) {
                            _tmpLat = null;
                        } else {
                            _tmpLat = _cursor.getDouble(_cursorIndexOfPackLat);
                        }
                        _item.setLat(_tmpLat);
                        final Double _tmpLon;
                        if (_cursor.isNull(_cursorIndexOfPackLon)) {
                            _tmpLon = null;
                        } else {
                            _tmpLon = _cursor.getDouble(_cursorIndexOfPackLon);
                        }
                        _item.setLon(_tmpLon);
                        final Integer _tmpSpeed;
                        if (_cursor.isNull(_cursorIndexOfPackSpeed)) {
                            _tmpSpeed = null;
                        } else {
                            _tmpSpeed = _cursor.getInt(_cursorIndexOfPackSpeed);
                        }
                        _item.setSpeed(_tmpSpeed);
                        final Integer _tmpCourse;
                        if (_cursor.isNull(_cursorIndexOfPackCourse)) {
                            _tmpCourse = null;
                        } else {
                            _tmpCourse = _cursor.getInt(_cursorIndexOfPackCourse);
                        }
                        _item.setCourse(_tmpCourse);
                        final Integer _tmpSats;
                        if (_cursor.isNull(_cursorIndexOfPackSats)) {
                            _tmpSats = null;
                        } else {
                            _tmpSats = _cursor.getInt(_cursorIndexOfPackSats);
                        }
                        _item.setSats(_tmpSats);
                        final String _tmpAddress;
                        if (_cursor.isNull(_cursorIndexOfPackAddress)) {
                            _tmpAddress = null;
                        } else {
                            _tmpAddress = _cursor.getString(_cursorIndexOfPackAddress);
                        }
                        _item.setAddress(_tmpAddress);
                        final String _tmpDriverName;
                        if (_cursor.isNull(_cursorIndexOfPackDriverName)) {
                            _tmpDriverName = null;
                        } else {
                            _tmpDriverName = _cursor.getString(_cursorIndexOfPackDriverName);
                        }
                        _item.setDriverName(_tmpDriverName);
                        final String _tmpDriverPhone;
                        if (_cursor.isNull(_cursorIndexOfPackDriverPhone)) {
                            _tmpDriverPhone = null;
                        } else {
                            _tmpDriverPhone = _cursor.getString(_cursorIndexOfPackDriverPhone);
                        }
                        _item.setDriverPhone(_tmpDriverPhone);
                        final String _tmpParams;
                        if (_cursor.isNull(_cursorIndexOfPackParams)) {
                            _tmpParams = null;
                        } else {
                            _tmpParams = _cursor.getString(_cursorIndexOfPackParams);
                        }
                        _item.setParams(_tmpParams);
                        final String _tmpSensors;
                        if (_cursor.isNull(_cursorIndexOfPackSensors)) {
                            _tmpSensors = null;
                        } else {
                            _tmpSensors = _cursor.getString(_cursorIndexOfPackSensors);
                        }
                        _item.setSensors(_tmpSensors);
                        final String _tmpCustom;
                        if (_cursor.isNull(_cursorIndexOfPackCustom)) {
                            _tmpCustom = null;
                        } else {
                            _tmpCustom = _cursor.getString(_cursorIndexOfPackCustom);
                        }
                        _item.setCustom(_tmpCustom);
                        final String _tmpCmd;
                        if (_cursor.isNull(_cursorIndexOfPackCmd)) {
                            _tmpCmd = null;
                        } else {
                            _tmpCmd = _cursor.getString(_cursorIndexOfPackCmd);
                        }
                        _item.setCmd(_tmpCmd);
                        final long _tmpAccountId;
                        _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                        _item.setAccountId(_tmpAccountId);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the origin_id of every unit stored under one account, in no guaranteed order.
     */
    @Override
    List<String> getUnitsIds(final Long accountId) {
        final String _sql = "SELECT origin_id from units WHERE account_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // accountId is boxed here; null binds NULL, account_id = NULL is never true, and the
        // result is an empty list.
        if (accountId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindLong(1, accountId);
        }
        // The check runs after binding but before any database work, so a misuse fails before a
        // cursor is opened.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // The query selects a single column, so position 0 is read directly with no lookup
                // by name.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // One-shot queries return the pooled statement as soon as the cursor is closed, unlike
            // the Flowables, which keep it.
            _statement.release();
        }
    }

    /**
     * Returns origin_ids of an account's units that belong to one group, per groups_units, and
     * whose name contains filter.
     */
    @Override
    List<String> getUnits(final long accountId, final String groupID, final String filter) {
        // The inner select picks the group's groups_units rows for the account and renames unit_id
        // and account_id to g1 and a1. The join keeps units whose origin_id and account_id match
        // them, and the outer select returns only origin_id. For example group "g" with units u1,
        // u2 where only u2's name contains filter gives [u2].
        final String _sql = "SELECT unt.origin_id FROM (SELECT * FROM  units INNER JOIN (SELECT groups_units.unit_id as g1, groups_units.account_id as a1 FROM  groups_units WHERE groups_units.group_id =? AND groups_units.account_id =?)  ON units.origin_id = g1  AND units.account_id =  a1 WHERE units.name LIKE '%' || ? || '%' ) unt ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Placeholder order in the text is group id, then account, then filter, so the bind
        // positions are 1, 2, 3 in that order.
        if (groupID == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, groupID);
        }
        _statement.bindLong(2, accountId);
        if (filter == null) {
            _statement.bindNull(3);
        } else {
            _statement.bindString(3, filter);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            // The query has no ORDER BY, so the order of the ids is whatever SQLite produces;
            // callers must not rely on it.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Blocking counterpart of getUnitsFlow(String): the same name-contains query, run once on the
     * calling thread and returned as a list.
     */
    @Override
    List<Unit> getUnits(final String search) {
        final String _sql = "SELECT * from units WHERE name LIKE '%' || ? || '%' ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (search == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, search);
        }
        // Runs on the caller's thread, so it must not be called where blocking is forbidden; the
        // check only guards against a suspending transaction.
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
            final int _cursorIndexOfPackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfPackLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfPackLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfPackSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfPackCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
            final int _cursorIndexOfPackSats = CursorUtil.getColumnIndexOrThrow(_cursor, "sats");
            final int _cursorIndexOfPackAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
            final int _cursorIndexOfPackDriverName = CursorUtil.getColumnIndexOrThrow(_cursor, "driverName");
            final int _cursorIndexOfPackDriverPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "driverPhone");
            final int _cursorIndexOfPackParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
            final int _cursorIndexOfPackSensors = CursorUtil.getColumnIndexOrThrow(_cursor, "sensors");
            final int _cursorIndexOfPackCustom = CursorUtil.getColumnIndexOrThrow(_cursor, "custom");
            final int _cursorIndexOfPackCmd = CursorUtil.getColumnIndexOrThrow(_cursor, "cmd");
            final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
            final List<Unit> _result = new ArrayList<Unit>(_cursor.getCount());
            // One Unit is built per row through its setters, with the same null rules as the flow
            // readers.
            while(_cursor.moveToNext()) {
                final Unit _item;
                _item = new Unit();
                final String _tmpOriginId;
                if (_cursor.isNull(_cursorIndexOfOriginId)) {
                    _tmpOriginId = null;
                } else {
                    _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
                }
                _item.setOriginId(_tmpOriginId);
                final String _tmpName;
                if (_cursor.isNull(_cursorIndexOfName)) {
                    _tmpName = null;
                } else {
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                }
                _item.setName(_tmpName);
                final String _tmpPhone;
                if (_cursor.isNull(_cursorIndexOfPhone)) {
                    _tmpPhone = null;
                } else {
                    _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                }
                _item.setPhone(_tmpPhone);
                final String _tmpIcon;
                if (_cursor.isNull(_cursorIndexOfIcon)) {
                    _tmpIcon = null;
                } else {
                    _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
                }
                _item.setIcon(_tmpIcon);
                final Long _tmpTime;
                if (_cursor.isNull(_cursorIndexOfPackTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getLong(_cursorIndexOfPackTime);
                }
                _item.setTime(_tmpTime);
                final Double _tmpLat;
                if (_cursor.isNull(_cursorIndexOfPackLat)) {
                    _tmpLat = null;
                } else {
                    _tmpLat = _cursor.getDouble(_cursorIndexOfPackLat);
                }
                _item.setLat(_tmpLat);
                final Double _tmpLon;
                if (_cursor.isNull(_cursorIndexOfPackLon)) {
                    _tmpLon = null;
                } else {
                    _tmpLon = _cursor.getDouble(_cursorIndexOfPackLon);
                }
                _item.setLon(_tmpLon);
                final Integer _tmpSpeed;
                if (_cursor.isNull(_cursorIndexOfPackSpeed)) {
                    _tmpSpeed = null;
                } else {
                    _tmpSpeed = _cursor.getInt(_cursorIndexOfPackSpeed);
                }
                _item.setSpeed(_tmpSpeed);
                final Integer _tmpCourse;
                if (_cursor.isNull(_cursorIndexOfPackCourse)) {
                    _tmpCourse = null;
                } else {
                    _tmpCourse = _cursor.getInt(_cursorIndexOfPackCourse);
                }
                _item.setCourse(_tmpCourse);
                final Integer _tmpSats;
                if (_cursor.isNull(_cursorIndexOfPackSats)) {
                    _tmpSats = null;
                } else {
                    _tmpSats = _cursor.getInt(_cursorIndexOfPackSats);
                }
                _item.setSats(_tmpSats);
                final String _tmpAddress;
                if (_cursor.isNull(_cursorIndexOfPackAddress)) {
                    _tmpAddress = null;
                } else {
                    _tmpAddress = _cursor.getString(_cursorIndexOfPackAddress);
                }
                _item.setAddress(_tmpAddress);
                final String _tmpDriverName;
                if (_cursor.isNull(_cursorIndexOfPackDriverName)) {
                    _tmpDriverName = null;
                } else {
                    _tmpDriverName = _cursor.getString(_cursorIndexOfPackDriverName);
                }
                _item.setDriverName(_tmpDriverName);
                final String _tmpDriverPhone;
                if (_cursor.isNull(_cursorIndexOfPackDriverPhone)) {
                    _tmpDriverPhone = null;
                } else {
                    _tmpDriverPhone = _cursor.getString(_cursorIndexOfPackDriverPhone);
                }
                _item.setDriverPhone(_tmpDriverPhone);
                final String _tmpParams;
                if (_cursor.isNull(_cursorIndexOfPackParams)) {
                    _tmpParams = null;
                } else {
                    _tmpParams = _cursor.getString(_cursorIndexOfPackParams);
                }
                _item.setParams(_tmpParams);
                final String _tmpSensors;
                if (_cursor.isNull(_cursorIndexOfPackSensors)) {
                    _tmpSensors = null;
                } else {
                    _tmpSensors = _cursor.getString(_cursorIndexOfPackSensors);
                }
                _item.setSensors(_tmpSensors);
                final String _tmpCustom;
                if (_cursor.isNull(_cursorIndexOfPackCustom)) {
                    _tmpCustom = null;
                } else {
                    _tmpCustom = _cursor.getString(_cursorIndexOfPackCustom);
                }
                _item.setCustom(_tmpCustom);
                final String _tmpCmd;
                if (_cursor.isNull(_cursorIndexOfPackCmd)) {
                    _tmpCmd = null;
                } else {
                    _tmpCmd = _cursor.getString(_cursorIndexOfPackCmd);
                }
                _item.setCmd(_tmpCmd);
                final long _tmpAccountId;
                _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
                _item.setAccountId(_tmpAccountId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts units whose name contains search and how many of those are selected, across all
     * accounts, and returns both in one SelectionsState.
     */
    @Override
    public SelectionsState isSelectedAllUnits(final String search) {
        // The LEFT JOIN keeps every unit and sets selected to the marker's unit_id, or NULL when
        // there is none. count(name) counts matching rows with a name, and count(selected) counts
        // only non-NULL markers. For example 5 matching units, 2 of them selected, give totalCount
        // 5 and selectedCount 2; equal counts mean all are selected.
        final String _sql = " SELECT  count(s.name) as totalCount, count(s.selected) as selectedCount FROM ( SELECT units.name as name, s_units.unit_id as selected FROM units LEFT JOIN s_units ON units.account_id == s_units.account_id AND units.origin_id == s_units.unit_id) s WHERE s.name LIKE '%' || ? || '%' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (search == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, search);
        }
        db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
            final SelectionsState _result;
            // An aggregate without GROUP BY returns exactly one row even when nothing matches, in
            // which case both counts are 0.
            if(_cursor.moveToFirst()) {
                _result = new SelectionsState();
                // Columns are read by position: 0 is totalCount and 1 is selectedCount, following
                // the SELECT list.
                _result.totalCount = _cursor.getInt(0);
                _result.selectedCount = _cursor.getInt(1);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes the listed origin ids of one account in a single statement and returns how many rows
     * were removed; ids not stored are ignored.
     */
    @Override
    int deleteUnitWithId(final long accountId, final List<String> ids) {
        db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM units WHERE account_id =");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND origin_id IN (");
        // The number of placeholders depends on the list size, so the SQL text is built for each
        // call rather than held as a shared statement.
        final int _inputSize = ids.size();
        // appendPlaceholders writes one ? per id separated by commas; for 3 ids the text ends in
        // IN (?,?,?).
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = db.compileStatement(_sql);
        _stmt.bindLong(1, accountId);
        // Position 1 already holds the account, so the ids start at 2; for ids ["a","b"] position
        // 2 gets "a" and 3 gets "b".
        int _argIndex = 2;
        for (String _item : ids) {
            // A null id binds NULL, which the IN test never matches, so it removes nothing.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The delete runs in a transaction like the other writes, so observers see its result as
        // one change.
        db.beginTransaction();
        try {
            final int _result = _stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
            return _result;
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Every column maps to a String, Long, Double, Integer or long that SQLite binds directly, so
     * Room needs no type converters for this DAO.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
