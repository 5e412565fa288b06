/*
 * Implements the group-unit DAO on a Room database. Writes go to the groups_units link table
 * between beginTransaction and endTransaction, so a failed write is rolled back. Reads join that
 * table with units, s_units and groups. Each read binds its arguments into a RoomSQLiteQuery once,
 * then returns either an RxJava Flowable or a paging DataSource.Factory. The Flowable reruns the
 * query whenever one of its listed tables changes. Rows in these tables are matched on an account
 * id together with an origin id, so the same origin id under two accounts stays separate.
 */
package com.selrivio.engine.view_model.model.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selrivio.engine.view_model.model.entity.Group;
import com.selrivio.engine.view_model.model.entity.GroupUnit;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitFull;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfUnitShort;
import com.selrivio.engine.view_model.model.vm_entity.VM_UnitShort;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class GroupUnitDao_Impl extends GroupUnitDao {
  /**
   * Shared database handle used by every method for transactions, queries and change tracking.
   */
  private final RoomDatabase __db;

  /**
   * Binds a GroupUnit into an INSERT OR REPLACE. A row that conflicts with an existing one on a
   * unique or primary key replaces it instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<GroupUnit> __insertionAdapterOfGroupUnit;

  /**
   * One compiled DELETE statement reused across calls. Every acquire must be paired with a
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteWithRowId;

  public GroupUnitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGroupUnit = new EntityInsertionAdapter<GroupUnit>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `groups_units` (`group_id`,`unit_id`,`account_id`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GroupUnit value) {
        // Placeholder positions 1 to 3 must follow the column order in createQuery. Null ids are
        // bound as SQL NULL.
        if (value.getGroupId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getGroupId());
        }
        if (value.getUnitId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUnitId());
        }
        // The account id is a primitive long, so it is always bound as a number and never as NULL.
        stmt.bindLong(3, value.getAccountId());
      }
    };
    this.__preparedStmtOfDeleteWithRowId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholders are filled in the order account, group, unit by deleteWithRowId.
        final String _query = "DELETE FROM groups_units WHERE account_id =? AND  group_id=? AND unit_id=?";
        return _query;
      }
    };
  }

  @Override
  long insert(final GroupUnit unit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the row just written. Under REPLACE this is the id of the new row,
      // not the one it displaced.
      long _result = __insertionAdapterOfGroupUnit.insertAndReturnId(unit);
      // Marking success before endTransaction commits the write. If the insert throws, the finally
      // block ends the transaction unmarked and it rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  List<Long> insert(final List<GroupUnit> unit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction, so one failing element discards every earlier
      // insert of the call. On success the ids come back one per element, in list order.
      List<Long> _result = __insertionAdapterOfGroupUnit.insertAndReturnIdsList(unit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteExceptAndInsert(final long account, final List<GroupUnit> list) {
    // Runs the superclass deleteExceptAndInsert inside a single transaction. Every write it makes
    // commits together or rolls back together.
    __db.beginTransaction();
    try {
      int _result = super.deleteExceptAndInsert(account, list);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  int deleteWithRowId(final long account, final String group, final String uid) {
    __db.assertNotSuspendingTransaction();
    // The acquired statement may be the shared compiled one. The values bound below overwrite
    // whatever an earlier call left there.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWithRowId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, account);
    _argIndex = 2;
    // A null group binds NULL, and "group_id = NULL" is never true in SQL. A null group or uid
    // therefore deletes nothing and returns 0.
    if (group == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, group);
    }
    _argIndex = 3;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows deleted, which is 0 when no row matches all three keys.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released in the finally block, after the transaction ends. It goes back
      // for reuse even when the delete throws.
      __preparedStmtOfDeleteWithRowId.release(_stmt);
    }
  }

  @Override
  List<TempGroupUnit> getUnitsIds(final Long account) {
    // Results are read by position: index 0 is group_id and index 1 is unit_id.
    final String _sql = "SELECT group_id, unit_id from groups_units WHERE account_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null account binds NULL, which matches no row, so the list comes back empty.
    if (account == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, account);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor row count pre-sizes the list to avoid regrowth while rows are copied.
      final List<TempGroupUnit> _result = new ArrayList<TempGroupUnit>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TempGroupUnit _item;
        _item = new TempGroupUnit();
        if (_cursor.isNull(0)) {
          _item.groupId = null;
        } else {
          _item.groupId = _cursor.getString(0);
        }
        if (_cursor.isNull(1)) {
          _item.unitId = null;
        } else {
          _item.unitId = _cursor.getString(1);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool. It must not be touched after this point.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<GroupUnit>> getGroupsUnits(final String text) {
    // The pattern '%' || ? || '%' is a substring match. For example, text "ab" matches a unit
    // named "Cab", and SQLite's LIKE ignores ASCII case by default. Empty text gives '%%', which
    // matches every non-null name. Null text makes the whole pattern NULL, so no row matches. Both
    // joined tables carry account_id, but the join makes them equal, so either column gives the
    // same value.
    final String _sql = "SELECT * FROM  groups_units INNER JOIN units ON groups_units.unit_id = units.origin_id AND groups_units.account_id=units.account_id  WHERE units.name LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // The Flowable watches groups_units and units, re-running call() and emitting a fresh list
    // after each change to either table.
    return RxRoom.createFlowable(__db, false, new String[]{"groups_units","units"}, new Callable<List<GroupUnit>>() {
      @Override
      public List<GroupUnit> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run. The lookup throws if the join
          // result lacks a column.
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final List<GroupUnit> _result = new ArrayList<GroupUnit>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupUnit _item;
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpUnitId;
            if (_cursor.isNull(_cursorIndexOfUnitId)) {
              _tmpUnitId = null;
            } else {
              _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
            }
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _item = new GroupUnit(_tmpAccountId,_tmpGroupId,_tmpUnitId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement must live as long as the Flowable, because call() reruns on every
        // change. It is therefore released only when the callable is finalized, not after each
        // query.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<GroupUnit>> getGroupsUnits() {
    // There is no filter, so this returns link rows of every account. It re-emits only when
    // groups_units changes.
    final String _sql = "SELECT * FROM  groups_units ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"groups_units"}, new Callable<List<GroupUnit>>() {
      @Override
      public List<GroupUnit> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "group_id");
          final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final List<GroupUnit> _result = new ArrayList<GroupUnit>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupUnit _item;
            final String _tmpGroupId;
            if (_cursor.isNull(_cursorIndexOfGroupId)) {
              _tmpGroupId = null;
            } else {
              _tmpGroupId = _cursor.getString(_cursorIndexOfGroupId);
            }
            final String _tmpUnitId;
            if (_cursor.isNull(_cursorIndexOfUnitId)) {
              _tmpUnitId = null;
            } else {
              _tmpUnitId = _cursor.getString(_cursorIndexOfUnitId);
            }
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _item = new GroupUnit(_tmpAccountId,_tmpGroupId,_tmpUnitId);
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
  public Flowable<List<Group>> getUnits(final long account, final String gid) {
    // The subquery selects the unit ids that group gid holds for this account. The outer join then
    // matches units on both origin id and account, so a unit with the same origin id under another
    // account is excluded. The rows are units but are mapped into Group objects, sorted by name
    // without regard to case.
    final String _sql = "SELECT * FROM  units INNER JOIN (SELECT groups_units.unit_id as g1, groups_units.account_id as a1 FROM  groups_units WHERE groups_units.group_id =? AND groups_units.account_id =?) ON units.origin_id = g1  AND units.account_id =  a1 ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Binding follows placeholder order in the SQL, not parameter order: gid is argument 1 and
    // account is argument 2.
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, account);
    // Re-emits when either units or groups_units changes.
    return RxRoom.createFlowable(__db, false, new String[]{"units","groups_units"}, new Callable<List<Group>>() {
      @Override
      public List<Group> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final List<Group> _result = new ArrayList<Group>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
  public Flowable<List<VM_UnitShort>> getUnits(final long account, final String gid, final String text) {
    // Narrows the units of group gid for this account to names containing text. It then LEFT JOINs
    // s_units so every matched unit is kept. The selected column is 1 when a row for the same unit
    // and account exists in s_units, and 0 otherwise. Placeholders are gid, account and text, in
    // that order.
    final String _sql = "SELECT unt.origin_id as originId, unt.name as name, unt.account_id as profileId, unt.speed as speed, unt.time as lastMessageTime, unt.icon as icon, s_units.unit_id is not null as selected FROM (SELECT * FROM  units INNER JOIN (SELECT groups_units.unit_id as g1, groups_units.account_id as a1 FROM  groups_units WHERE groups_units.group_id =? AND groups_units.account_id =?)  ON units.origin_id = g1  AND units.account_id =  a1 WHERE units.name LIKE '%' || ? || '%' ) unt LEFT JOIN s_units ON s_units.unit_id == unt.origin_id AND s_units.account_id == unt.account_id ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (gid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, gid);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, account);
    _argIndex = 3;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // Changes to s_units also re-emit, so the selected flags stay current.
    return RxRoom.createFlowable(__db, false, new String[]{"units","groups_units","s_units"}, new Callable<List<VM_UnitShort>>() {
      @Override
      public List<VM_UnitShort> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VM_UnitShort> _result = new ArrayList<VM_UnitShort>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VM_UnitShort _item;
            _item = new VM_UnitShort();
            final String _tmpOriginId;
            // Columns are read by position 0 to 6, in the order of the SELECT aliases.
            if (_cursor.isNull(0)) {
              _tmpOriginId = null;
            } else {
              _tmpOriginId = _cursor.getString(0);
            }
            _item.setOriginId(_tmpOriginId);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item.setName(_tmpName);
            final Long _tmpProfileId;
            if (_cursor.isNull(2)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(2);
            }
            _item.setProfileId(_tmpProfileId);
            final Float _tmpSpeed;
            if (_cursor.isNull(3)) {
              _tmpSpeed = null;
            } else {
              _tmpSpeed = _cursor.getFloat(3);
            }
            _item.setSpeed(_tmpSpeed);
            final Long _tmpLastMessageTime;
            if (_cursor.isNull(4)) {
              _tmpLastMessageTime = null;
            } else {
              _tmpLastMessageTime = _cursor.getLong(4);
            }
            _item.setLastMessageTime(_tmpLastMessageTime);
            final String _tmpIcon;
            if (_cursor.isNull(5)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(5);
            }
            _item.setIcon(_tmpIcon);
            final Boolean _tmpSelected;
            final Integer _tmp;
            if (_cursor.isNull(6)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(6);
            }
            // Converts the integer into a Boolean: 0 gives false, any other value gives true, and
            // NULL gives null. Because "is not null" always yields 0 or 1, this query never
            // produces the null case.
            _tmpSelected = _tmp == null ? null : _tmp != 0;
            _item.setSelected(_tmpSelected);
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
  public Flowable<List<UnitForMap>> getUnits() {
    // The INNER JOIN with s_units keeps only units that have an s_units row for the same account,
    // across all accounts. The course column is returned under the name bearing. Results are
    // sorted by name without regard to case.
    final String _sql = "SELECT units.origin_id as originId, units.name as name, units.account_id as profileId, units.speed as speed, units.time as lastMessageTime, units.icon as icon, units.lat as lat, units.lon as lon, units.sats as sats, units.course as bearing FROM units INNER JOIN s_units ON s_units.unit_id == units.origin_id AND s_units.account_id == units.account_id ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"units","s_units"}, new Callable<List<UnitForMap>>() {
      @Override
      public List<UnitForMap> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<UnitForMap> _result = new ArrayList<UnitForMap>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UnitForMap _item;
            // UnitForMap is a nested type declared in GroupUnitDao.
            _item = new GroupUnitDao.UnitForMap();
            final String _tmpOriginId;
            if (_cursor.isNull(0)) {
              _tmpOriginId = null;
            } else {
              _tmpOriginId = _cursor.getString(0);
            }
            _item.setOriginId(_tmpOriginId);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item.setName(_tmpName);
            // The ten columns are read by position in SELECT order. Each nullable column maps to a
            // boxed type, so SQL NULL becomes Java null rather than 0.
            final Long _tmpProfileId;
            if (_cursor.isNull(2)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(2);
            }
            _item.setProfileId(_tmpProfileId);
            final Float _tmpSpeed;
            if (_cursor.isNull(3)) {
              _tmpSpeed = null;
            } else {
              _tmpSpeed = _cursor.getFloat(3);
            }
            _item.setSpeed(_tmpSpeed);
            final Long _tmpLastMessageTime;
            if (_cursor.isNull(4)) {
              _tmpLastMessageTime = null;
            } else {
              _tmpLastMessageTime = _cursor.getLong(4);
            }
            _item.setLastMessageTime(_tmpLastMessageTime);
            final String _tmpIcon;
            if (_cursor.isNull(5)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(5);
            }
            _item.setIcon(_tmpIcon);
            final Double _tmpLat;
            if (_cursor.isNull(6)) {
              _tmpLat = null;
            } else {
              _tmpLat = _cursor.getDouble(6);
            }
            _item.setLat(_tmpLat);
            final Double _tmpLon;
            if (_cursor.isNull(7)) {
              _tmpLon = null;
            } else {
              _tmpLon = _cursor.getDouble(7);
            }
            _item.setLon(_tmpLon);
            final Integer _tmpSats;
            if (_cursor.isNull(8)) {
              _tmpSats = null;
            } else {
              _tmpSats = _cursor.getInt(8);
            }
            _item.setSats(_tmpSats);
            final Integer _tmpBearing;
            if (_cursor.isNull(9)) {
              _tmpBearing = null;
            } else {
              _tmpBearing = _cursor.getInt(9);
            }
            _item.setBearing(_tmpBearing);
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
  public DataSource.Factory<Integer, GroupOfUnitShort> getGroupsSearchByNamePaging(final String text) {
    // Matches groups whose name contains text, sorted by name without regard to case. Null text
    // matches nothing.
    final String _sql = "SELECT groups.name as name, groups.account_id as profileId, groups.origin_id as originId FROM groups WHERE name LIKE '%' || ? || '%' ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // The statement is bound once here and shared by every data source the factory creates. Each
    // create() builds a new LimitOffsetDataSource over the groups table, which loads the query
    // page by page.
    return new DataSource.Factory<Integer, GroupOfUnitShort>() {
      @Override
      public LimitOffsetDataSource<GroupOfUnitShort> create() {
        return new LimitOffsetDataSource<GroupOfUnitShort>(__db, _statement, false, true, "groups") {
          @Override
          protected List<GroupOfUnitShort> convertRows(Cursor cursor) {
            // Columns are read by position: 0 is name, 1 is profileId, 2 is originId.
            final List<GroupOfUnitShort> _result = new ArrayList<GroupOfUnitShort>(cursor.getCount());
            while(cursor.moveToNext()) {
              final GroupOfUnitShort _item;
              _item = new GroupOfUnitShort();
              final String _tmpName;
              if (cursor.isNull(0)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(0);
              }
              _item.setName(_tmpName);
              final Long _tmpProfileId;
              if (cursor.isNull(1)) {
                _tmpProfileId = null;
              } else {
                _tmpProfileId = cursor.getLong(1);
              }
              _item.setProfileId(_tmpProfileId);
              final String _tmpOriginId;
              if (cursor.isNull(2)) {
                _tmpOriginId = null;
              } else {
                _tmpOriginId = cursor.getString(2);
              }
              _item.setOriginId(_tmpOriginId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Flowable<List<GroupOfUnitFull>> getGroups(final String text) {
    // Works in three layers. The innermost, cc, lists every unit with selected set to its s_units
    // unit_id, or NULL when the unit has no s_units row. The middle layer joins groups_units to
    // cc, keeps units whose name contains text, and groups by group and account. In it, count(*)
    // counts the matching units and COUNT(cc.selected) counts only the non-NULL, selected ones.
    // The outer layer attaches group names and sorts by account, then by name. Example: a group
    // with three matching units, one of them in s_units, gives unitsCount 3 and unitsSelected 1. A
    // group with no matching unit is absent.
    final String _sql = "SELECT groups.name as name, groups.account_id as profileId, groups.origin_id as originId, unt.unitsSelected as unitsSelected, unt.cnt as unitsCount FROM groups INNER JOIN (SELECT groups_units.group_id as originId, groups_units.account_id  as profileId, cc.selected as sld, count(*) cnt, COUNT(cc.selected) as unitsSelected FROM  groups_units INNER JOIN (SELECT units.name as name, units.account_id  as account_id, units.origin_id as origin_id, s_units.unit_id as selected FROM units LEFT JOIN s_units ON s_units.unit_id == units.origin_id AND s_units.account_id == units.account_id ) cc ON groups_units.unit_id = cc.origin_id AND groups_units.account_id = cc.account_id  WHERE cc.name LIKE '%' || ? || '%' group by groups_units.group_id, groups_units.account_id) unt ON groups.origin_id = originId  AND groups.account_id =  profileId group by groups.origin_id, groups.account_id ORDER BY profileId,name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    // Any change to the four tables feeding the counts triggers a fresh emission.
    return RxRoom.createFlowable(__db, false, new String[]{"groups","groups_units","units","s_units"}, new Callable<List<GroupOfUnitFull>>() {
      @Override
      public List<GroupOfUnitFull> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GroupOfUnitFull> _result = new ArrayList<GroupOfUnitFull>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupOfUnitFull _item;
            _item = new GroupOfUnitFull();
            final String _tmpName;
            if (_cursor.isNull(0)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(0);
            }
            _item.setName(_tmpName);
            final Long _tmpProfileId;
            if (_cursor.isNull(1)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(1);
            }
            _item.setProfileId(_tmpProfileId);
            final String _tmpOriginId;
            if (_cursor.isNull(2)) {
              _tmpOriginId = null;
            } else {
              _tmpOriginId = _cursor.getString(2);
            }
            _item.setOriginId(_tmpOriginId);
            // Positions 3 and 4 hold the selected count and the total count. The counts are read
            // as Long and stay null only when the column is NULL.
            final Long _tmpUnitsSelected;
            if (_cursor.isNull(3)) {
              _tmpUnitsSelected = null;
            } else {
              _tmpUnitsSelected = _cursor.getLong(3);
            }
            _item.setUnitsSelected(_tmpUnitsSelected);
            final Long _tmpUnitsCount;
            if (_cursor.isNull(4)) {
              _tmpUnitsCount = null;
            } else {
              _tmpUnitsCount = _cursor.getLong(4);
            }
            _item.setUnitsCount(_tmpUnitsCount);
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
   * No type converters are needed by these queries, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
