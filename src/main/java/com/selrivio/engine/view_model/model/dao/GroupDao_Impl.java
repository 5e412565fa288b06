/*
 * Implements GroupDao on Room for the groups table, with rows keyed by account_id and origin_id.
 * Single inserts use INSERT OR REPLACE and list inserts use INSERT OR IGNORE, which
 * deleteExceptAndInsert relies on: rows already changed by the UPDATE are skipped on the follow-up
 * insert. Each write method runs in its own transaction, and deleteExceptAndInsert wraps the
 * inherited merge in one outer transaction so its update, insert and deletes commit or roll back
 * together. The getGroups methods return Flowables that re-query whenever the groups table
 * changes.
 */
package com.selrivio.engine.view_model.model.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selrivio.engine.view_model.model.entity.Group;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GroupDao_Impl extends GroupDao {
    // Database shared by every adapter and query; all transactions here begin and end on it.
    private final RoomDatabase __db;

    // Used by insert(Group): a row that conflicts on a unique key is deleted and the new row
    // inserted, and the new row id is returned.
    private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup;

    // Used by insert(List): rows that conflict are skipped and the statement still succeeds, so
    // existing groups keep their stored values.
    private final EntityInsertionAdapter<Group> __insertionAdapterOfGroup_1;

    // Deletes by the account_id and origin_id of the given group, ignoring its name.
    private final EntityDeletionOrUpdateAdapter<Group> __deletionAdapterOfGroup;

    // Updates the row whose account_id and origin_id match the group; OR REPLACE resolves a unique
    // conflict caused by the new values by removing the other row.
    private final EntityDeletionOrUpdateAdapter<Group> __updateAdapterOfGroup;

    public GroupDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfGroup = new EntityInsertionAdapter<Group>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `groups` (`origin_id`,`name`,`account_id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Group value) {
                // Java null becomes SQL NULL; the primitive account id is always bound as a
                // number.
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
                stmt.bindLong(3, value.getAccountId());
            }
        };
        this.__insertionAdapterOfGroup_1 = new EntityInsertionAdapter<Group>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `groups` (`origin_id`,`name`,`account_id`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Group value) {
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
                stmt.bindLong(3, value.getAccountId());
            }
        };
        this.__deletionAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `groups` WHERE `account_id` = ? AND `origin_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Group value) {
                stmt.bindLong(1, value.getAccountId());
                if (value.getOriginId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOriginId());
                }
            }
        };
        this.__updateAdapterOfGroup = new EntityDeletionOrUpdateAdapter<Group>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR REPLACE `groups` SET `origin_id` = ?,`name` = ?,`account_id` = ? WHERE `account_id` = ? AND `origin_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Group value) {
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
                stmt.bindLong(3, value.getAccountId());
                // Positions 4 and 5 bind the WHERE key from the same object as the new values, so
                // this update rewrites name but never moves a row to a different key.
                stmt.bindLong(4, value.getAccountId());
                if (value.getOriginId() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getOriginId());
                }
            }
        };
    }

    @Override
    long insert(final Group unit) {
        __db.assertNotSuspendingTransaction();
        // Begin, mark successful, end: if the insert throws, setTransactionSuccessful is skipped
        // and endTransaction rolls the insert back.
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfGroup.insertAndReturnId(unit);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    List<Long> insert(final List<Group> unit) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one id per input group in input order; a row skipped by OR IGNORE reports
            // -1.
            List<Long> _result = __insertionAdapterOfGroup_1.insertAndReturnIdsList(unit);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(final Group unit) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns how many rows the DELETE removed, 0 when no row matched.
            int _result = __deletionAdapterOfGroup.handle(unit);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    int update(final List<Group> unit) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handleMultiple sums the affected-row counts of all groups; GroupDao compares this
            // sum with the list size to decide whether to insert.
            int _total = __updateAdapterOfGroup.handleMultiple(unit);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteExceptAndInsert(final long accountId, final List<Group> groups) {
        // The inner update, insert and delete calls open nested transactions on the same
        // connection, which join this outer one, so the whole merge commits only if every step
        // succeeds.
        __db.beginTransaction();
        try {
            super.deleteExceptAndInsert(accountId, groups);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public Flowable<List<Group>> getGroups() {
        final String _sql = "SELECT * from groups ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The query runs on subscription and again each time Room reports a change to the groups
        // table; the false argument means no transaction is used for the read.
        return RxRoom.createFlowable(__db, false, new String[]{"groups"}, new Callable<List<Group>>() {
            @Override
            public List<Group> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per query run; a missing column
                    // throws instead of reading the wrong field.
                    final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    // The list is pre-sized to the row count, and rows are added in the ORDER BY
                    // name order.
                    final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Group _item;
                        _item = new Group();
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
                        final long _tmpAccountId;
                        // account_id is read with getLong, with no null check, unlike the string
                        // columns.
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
                // The statement is shared by every re-run of the query, so it is released only
                // when the callable itself is collected, not after each run.
                _statement.release();
            }
        });
    }

    @Override
    public Flowable<List<Group>> getGroups(final long accountId) {
        // Same mapping as getGroups(), limited to one account; the Flowable still watches the
        // whole groups table, so a change for any account re-runs it.
        final String _sql = "SELECT * from groups WHERE account_id =? ORDER BY name ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, accountId);
        return RxRoom.createFlowable(__db, false, new String[]{"groups"}, new Callable<List<Group>>() {
            @Override
            public List<Group> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
                    final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Group _item;
                        _item = new Group();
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

    @Override
    List<String> getGroupIds(final Long accountId) {
        final String _sql = "SELECT origin_id from groups WHERE account_id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null accountId binds SQL NULL, and account_id = NULL is never true in SQL, so the
        // result is then an empty list.
        if (accountId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindLong(_argIndex, accountId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _item;
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    // Column 0 is origin_id, the only selected column.
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the Flowable queries, this statement is run once, so it is released right
            // after the cursor is closed.
            _statement.release();
        }
    }

    @Override
    int deleteGroupWithId(final long accountId, final List<String> id) {
        __db.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM groups WHERE account_id =");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND origin_id IN (");
        final int _inputSize = id.size();
        // Adds one placeholder per id: two ids give "DELETE FROM groups WHERE account_id =? AND
        // origin_id IN (?,?)", with accountId at index 1 and the ids at 2 and 3.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The SQL is compiled per call because its placeholder count depends on the list size;
        // GroupDao's batches of 300 cap it at 301 bound values.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, accountId);
        _argIndex = 2;
        for (String _item : id) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        __db.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    // An empty list means the groups queries need no type converters.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
