/*
 * Stores and reads geographic zones, named points and per-account zone selections in a Room SQLite
 * database, implementing the abstract GeoItemDao contract. Each write opens a database
 * transaction, binds entity fields or arguments to an adapter or reusable statement, executes it,
 * marks success and ends the transaction in a finally block. Reads either run once on the calling
 * thread and return a list, or return an RxJava Flowable that runs its query again whenever Room
 * reports a change to the tables it lists. Zone and point geometry go through one shared
 * PointConverter, which turns it into text columns and back. Several public methods wrap
 * superclass logic in a single outer transaction, so that the DAO calls it makes commit or roll
 * back together.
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

import com.selrivio.engine.view_model.model.entity.GeoPoint;
import com.selrivio.engine.view_model.model.entity.GeoZone;
import com.selrivio.engine.view_model.model.entity.PointConverter;
import com.selrivio.engine.view_model.model.entity.SelectedZones;
import com.selrivio.engine.view_model.model.vm_entity.GroupOfZonesFull;
import com.selrivio.engine.view_model.model.vm_entity.VM_ZoneShort;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GeoItemDao_Impl extends GeoItemDao {
  // Database used by every adapter, shared statement, transaction and cursor query in this class.
  private final RoomDatabase __db;

  // Zone insert with REPLACE on conflict: a row that clashes with an existing unique key
  // overwrites it instead of failing. Used only by insertZone.
  private final EntityInsertionAdapter<GeoZone> __insertionAdapterOfGeoZone;

  // Point insert with IGNORE on conflict: a clashing row is skipped and no exception is thrown.
  // Used by insertPoints.
  private final EntityInsertionAdapter<GeoPoint> __insertionAdapterOfGeoPoint;

  // Same column mapping as the zone insert above, but with IGNORE on conflict, so existing zones
  // are kept unchanged. Used by insertZones.
  private final EntityInsertionAdapter<GeoZone> __insertionAdapterOfGeoZone_1;

  // One converter instance serves every bind and every read. Text written by fromPoints or
  // fromPoint is later parsed back by toPoints or toPoint on the same instance.
  private final PointConverter __pointConverter = new PointConverter();

  // Selection insert with REPLACE on conflict, so selecting a zone that is already selected does
  // not fail.
  private final EntityInsertionAdapter<SelectedZones> __insertionAdapterOfSelectedZones;

  // Removes a single selection row, matched by both account_id and unit_id.
  private final EntityDeletionOrUpdateAdapter<SelectedZones> __deletionAdapterOfSelectedZones;

  // Updates a zone row, finding it by the account_id and origin_id values of the entity being
  // written.
  private final EntityDeletionOrUpdateAdapter<GeoZone> __updateAdapterOfGeoZone;

  // This field and the shared statements after it are acquired before each call and released
  // afterwards, so each compiled statement is reused instead of being recompiled.
  private final SharedSQLiteStatement __preparedStmtOfDeletePointsAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteZonesAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteZones;

  private final SharedSQLiteStatement __preparedStmtOfDeletePoints;

  // Removes, within one account, the selections of zones whose names contain a search string.
  private final SharedSQLiteStatement __preparedStmtOfDeselectAllInternal;

  // Same name-based deselection, but with no account filter on either the selection rows or the
  // zones.
  private final SharedSQLiteStatement __preparedStmtOfDeselectAllInternal_1;

  // Each adapter pairs SQL text with a bind routine that maps entity getters to 1-based
  // placeholders in column order. The constructor does no database work itself.
  public GeoItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGeoZone = new EntityInsertionAdapter<GeoZone>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `zones` (`origin_id`,`name`,`points`,`radius`,`account_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoZone value) {
        // Nullable strings are bound as NULL explicitly, because Android's bindString rejects a
        // null value.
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
        final String _tmp;
        // The zone's point list is stored as one text column. A null result from the converter is
        // stored as SQL NULL.
        _tmp = __pointConverter.fromPoints(value.getPoints());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        // Radius is a boxed Double, so a zone without a radius is stored as NULL rather than 0.
        if (value.getRadius() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getRadius());
        }
        // accountId is a primitive long, so it is always bound and can never be NULL.
        stmt.bindLong(5, value.getAccountId());
      }
    };
    this.__insertionAdapterOfGeoPoint = new EntityInsertionAdapter<GeoPoint>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a point that was never saved is inserted
        // without an explicit id. Any other id is written as given; if it clashes with an existing
        // row, IGNORE skips that point.
        return "INSERT OR IGNORE INTO `geo_point` (`id`,`name`,`point`,`account_id`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoPoint value) {
        // Example: a GeoPoint with id 0 reaches the database as NULL, while one with id 7 is
        // inserted with id 7.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final String _tmp;
        // A single point goes through fromPoint, not fromPoints, and fills the one text column
        // named point.
        _tmp = __pointConverter.fromPoint(value.getPoint());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        stmt.bindLong(4, value.getAccountId());
      }
    };
    this.__insertionAdapterOfGeoZone_1 = new EntityInsertionAdapter<GeoZone>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `zones` (`origin_id`,`name`,`points`,`radius`,`account_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoZone value) {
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
        final String _tmp;
        _tmp = __pointConverter.fromPoints(value.getPoints());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getRadius() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getRadius());
        }
        stmt.bindLong(5, value.getAccountId());
      }
    };
    this.__insertionAdapterOfSelectedZones = new EntityInsertionAdapter<SelectedZones>(__db) {
      @Override
      public String createQuery() {
        // A selection row pairs a zone's origin id, stored as unit_id, with an account id. Zones
        // and selections are joined on both of these columns in the queries below.
        return "INSERT OR REPLACE INTO `s_zones` (`unit_id`,`account_id`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedZones value) {
        if (value.getOriginId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOriginId());
        }
        stmt.bindLong(2, value.getAccountId());
      }
    };
    this.__deletionAdapterOfSelectedZones = new EntityDeletionOrUpdateAdapter<SelectedZones>(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here is account first, then unit, which is the reverse of the
        // insert's column order. The bind routine below follows this order.
        return "DELETE FROM `s_zones` WHERE `account_id` = ? AND `unit_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SelectedZones value) {
        stmt.bindLong(1, value.getAccountId());
        if (value.getOriginId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOriginId());
        }
      }
    };
    this.__updateAdapterOfGeoZone = new EntityDeletionOrUpdateAdapter<GeoZone>(__db) {
      @Override
      public String createQuery() {
        // Seven placeholders: five SET values followed by two WHERE keys. Because both halves come
        // from the same entity, the key columns are rewritten with the values they already hold.
        return "UPDATE OR REPLACE `zones` SET `origin_id` = ?,`name` = ?,`points` = ?,`radius` = ?,`account_id` = ? WHERE `account_id` = ? AND `origin_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeoZone value) {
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
        final String _tmp;
        _tmp = __pointConverter.fromPoints(value.getPoints());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getRadius() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindDouble(4, value.getRadius());
        }
        stmt.bindLong(5, value.getAccountId());
        // The WHERE keys use the entity's current accountId and originId. An object whose keys
        // were changed in memory matches the row with the new keys, not the old one.
        stmt.bindLong(6, value.getAccountId());
        if (value.getOriginId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOriginId());
        }
      }
    };
    this.__preparedStmtOfDeletePointsAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM geo_point";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteZonesAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zones";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteZones = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM zones WHERE account_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePoints = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM geo_point WHERE account_id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeselectAllInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matching is a substring test: '%' || ? || '%' wraps the search text. Example: "park"
        // matches "Central Park", because SQLite LIKE ignores ASCII case. A null search makes the
        // pattern NULL, so nothing matches and nothing is deleted.
        final String _query = "DELETE FROM s_zones WHERE s_zones.account_id = ? AND s_zones.unit_id IN (SELECT zones.origin_id FROM zones WHERE zones.account_id=? AND zones.name LIKE '%' || ? || '%' )";
        return _query;
      }
    };
    this.__preparedStmtOfDeselectAllInternal_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery has no account condition. Any selection whose unit_id equals the origin id
        // of a matching zone in any account is removed.
        final String _query = "DELETE FROM s_zones WHERE s_zones.unit_id IN (SELECT zones.origin_id FROM zones WHERE zones.name LIKE '%' || ? || '%' )";
        return _query;
      }
    };
  }

  // Returns the row id produced by the REPLACE insert. The transaction ensures the insert either
  // completes or leaves no trace.
  @Override
  long insertZone(final GeoZone unit) {
    // Room check that this blocking call is not being made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfGeoZone.insertAndReturnId(unit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // All points are inserted in one transaction. The returned ids follow the order of the input
  // list.
  @Override
  List<Long> insertPoints(final List<GeoPoint> unit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfGeoPoint.insertAndReturnIdsList(unit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the IGNORE adapter, so zones that clash with existing rows stay as they are while the
  // other zones are inserted.
  @Override
  List<Long> insertZones(final List<GeoZone> unit) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfGeoZone_1.insertAndReturnIdsList(unit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Selects one zone by inserting its selection row and returns the new row id.
  @Override
  long select(final SelectedZones selection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long _result = __insertionAdapterOfSelectedZones.insertAndReturnId(selection);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Batch form of select. The array of ids is in the same order as the list, and all rows share
  // one transaction.
  @Override
  long[] select(final List<SelectedZones> selection) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      long[] _result = __insertionAdapterOfSelectedZones.insertAndReturnIdsArray(selection);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of selection rows deleted, which is 0 when the zone was not selected.
  @Override
  int deselect(final SelectedZones selection) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfSelectedZones.handle(selection);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple runs the update once per zone and adds up the affected rows. The total counts
  // only zones whose account and origin id already exist.
  @Override
  int updateZones(final List<GeoZone> units) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfGeoZone.handleMultiple(units);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The superclass body runs inside this transaction. Its nested DAO calls open inner
  // transactions, and in Android SQLite an inner transaction that ends without success makes the
  // whole outer transaction roll back. An exception inside super skips setTransactionSuccessful,
  // which also rolls back.
  @Override
  public void updateZones(final long accountId, final List<GeoZone> newData) {
    __db.beginTransaction();
    try {
      super.updateZones(accountId,newData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns whatever the superclass computes. Every read and write it makes shares this one
  // transaction, so it sees a consistent state.
  @Override
  public boolean selectAll(final long profileId, final String filter) {
    __db.beginTransaction();
    try {
      boolean _result = super.selectAll(profileId,filter);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Variant with no account. It is wrapped in the same single transaction as the per-account
  // selectAll.
  @Override
  public boolean selectAll(final String filter) {
    __db.beginTransaction();
    try {
      boolean _result = super.selectAll(filter);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The superclass's point replacement for one account commits as a unit or not at all.
  @Override
  public void updatePoints(final long accountId, final List<GeoPoint> newData) {
    __db.beginTransaction();
    try {
      super.updatePoints(accountId,newData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The zone insert and the optional selection done by the superclass are committed together.
  @Override
  public void addZones(final GeoZone newData, final boolean selected) {
    __db.beginTransaction();
    try {
      super.addZones(newData,selected);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of deleted points. The statement is acquired before the transaction and
  // released only after endTransaction, inside finally, so it goes back to the cache even when the
  // delete throws.
  @Override
  public int deletePointsAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePointsAll.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePointsAll.release(_stmt);
    }
  }

  // Clears the zones table for every account. It leaves s_zones untouched.
  @Override
  public int deleteZonesAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZonesAll.acquire();
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteZonesAll.release(_stmt);
    }
  }

  // The account id is bound before the transaction opens. The shared statement is released in
  // finally, which lets the next call reuse it.
  @Override
  public int deleteZones(final long accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteZones.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountId);
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteZones.release(_stmt);
    }
  }

  // Deletes only the points whose account_id equals the given account and returns how many were
  // removed.
  @Override
  public int deletePoints(final long accountId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePoints.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountId);
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeletePoints.release(_stmt);
    }
  }

  // profileId is bound twice: once for the selection rows and once for the zone subquery, so both
  // sides stay within the same account.
  @Override
  int deselectAllInternal(final long profileId, final String search) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeselectAllInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, profileId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, profileId);
    _argIndex = 3;
    if (search == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, search);
    }
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeselectAllInternal.release(_stmt);
    }
  }

  // Only the search text is bound here, because the statement filters by name across all accounts.
  @Override
  int deselectAllInternal(final String search) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeselectAllInternal_1.acquire();
    int _argIndex = 1;
    if (search == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, search);
    }
    __db.beginTransaction();
    try {
      int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeselectAllInternal_1.release(_stmt);
    }
  }

  // The IN list is built with one placeholder per id. Example: three ids give "... origin_id IN
  // (?,?,?)", with the account at index 1 and the ids at indexes 2 to 4. SQLite accepts an empty
  // "IN ()" list, which matches nothing, so an empty list deletes no rows.
  @Override
  int deleteZonesWithId(final long accountId, final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM zones WHERE account_id =");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND origin_id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled for this call only, because its text depends on the list size. It
    // is therefore not taken from a shared statement cache.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, accountId);
    _argIndex = 2;
    // Placeholder indexes advance once per list element. A null element binds NULL, which never
    // equals any origin_id.
    for (String _item : ids) {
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

  // accountId is a boxed Long. A null binds NULL, and "account_id = NULL" is never true, so the
  // result is an empty list.
  @Override
  List<String> getZoneIds(final Long accountId) {
    final String _sql = "SELECT origin_id from zones WHERE account_id =?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (accountId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, accountId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The query returns a single column, so each value is read from column 0, and null origin
      // ids are kept as null list entries.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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

  // The Flowable watches geo_point and runs the query again after any write to that table. The
  // same query object is reused for every run and released when the callable is finalized. ORDER
  // BY name uses SQLite's default binary collation, so "B" sorts before "a".
  @Override
  public Flowable<List<GeoPoint>> getPoints() {
    final String _sql = "SELECT * from geo_point ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"geo_point"}, new Callable<List<GeoPoint>>() {
      @Override
      public List<GeoPoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each column is looked up by name. A missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final List<GeoPoint> _result = new ArrayList<GeoPoint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GeoPoint _item;
            _item = new GeoPoint();
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPoint);
            }
            // The stored point text is turned back into a point object by the converter. A NULL
            // column passes null into toPoint.
            _item.setPoint(__pointConverter.toPoint(_tmp));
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

  // Emits every zone of every account, sorted by name with binary collation, and emits again after
  // any write to zones.
  @Override
  public Flowable<List<GeoZone>> getZones() {
    final String _sql = "SELECT * from zones ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"zones"}, new Callable<List<GeoZone>>() {
      @Override
      public List<GeoZone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final List<GeoZone> _result = new ArrayList<GeoZone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GeoZone _item;
            _item = new GeoZone();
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPoints);
            }
            // The stored text is turned back into the zone's point list. A NULL column is passed
            // to toPoints as null.
            _item.setPoints(__pointConverter.toPoints(_tmp));
            final Double _tmpRadius;
            if (_cursor.isNull(_cursorIndexOfRadius)) {
              _tmpRadius = null;
            } else {
              // getDouble is called only when the column is not NULL, so an absent radius stays
              // null instead of becoming 0.0.
              _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
            }
            _item.setRadius(_tmpRadius);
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
  public Flowable<List<VM_ZoneShort>> getZones(final long profileId, final String search) {
    // The LEFT JOIN keeps every matching zone of the account. "unit_id is not null" yields 1 when
    // a selection row exists for the same account and origin, and 0 when it does not. The result
    // is sorted by name ignoring case.
    final String _sql = "SELECT zones.name as name, zones.account_id as profileId, zones.origin_id as originId, s_zones.unit_id is not null as selected FROM zones LEFT JOIN s_zones ON s_zones.unit_id == zones.origin_id AND s_zones.account_id == zones.account_id WHERE  zones.account_id =? AND zones.name LIKE '%' || ? || '%' ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Both zones and s_zones are watched, so selecting or deselecting a zone makes this list emit
    // again.
    return RxRoom.createFlowable(__db, false, new String[]{"zones","s_zones"}, new Callable<List<VM_ZoneShort>>() {
      @Override
      public List<VM_ZoneShort> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VM_ZoneShort> _result = new ArrayList<VM_ZoneShort>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final VM_ZoneShort _item;
            _item = new VM_ZoneShort();
            final String _tmpName;
            // The columns are read by position in the order of the SELECT aliases: name,
            // profileId, originId, selected.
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
            final Boolean _tmpSelected;
            final Integer _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(3);
            }
            if (_tmp == null) {
              _tmpSelected = null;
            } else {
              // Example: 1 becomes true and 0 becomes false. Since the expression is never NULL,
              // the null branch above does not occur for rows from this query.
              _tmpSelected = _tmp != 0;
            }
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
  public Flowable<List<GeoZone>> getZonesSelected() {
    // The INNER JOIN keeps only zones that have a selection row with both the same origin id and
    // the same account, across all accounts. Because of SELECT *, the cursor also contains the
    // s_zones columns.
    final String _sql = "SELECT * from zones INNER JOIN s_zones ON s_zones.unit_id == zones.origin_id AND s_zones.account_id == zones.account_id ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"zones","s_zones"}, new Callable<List<GeoZone>>() {
      @Override
      public List<GeoZone> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final List<GeoZone> _result = new ArrayList<GeoZone>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GeoZone _item;
            _item = new GeoZone();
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
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPoints);
            }
            _item.setPoints(__pointConverter.toPoints(_tmp));
            final Double _tmpRadius;
            if (_cursor.isNull(_cursorIndexOfRadius)) {
              _tmpRadius = null;
            } else {
              _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
            }
            _item.setRadius(_tmpRadius);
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

  // Builds one summary row per account whose zones match the search. count(*) counts the matching
  // zones, and COUNT(cc.selected) counts only those with a selection row. Example: 5 matching
  // zones of which 2 are selected give unitsCount 5 and unitsSelected 2. Accounts with no matching
  // zone produce no row.
  @Override
  public Flowable<List<GroupOfZonesFull>> getGroups(final String search) {
    final String _sql = "SELECT accounts.id as profileId, accounts.name as name, cc.selected as sld, count(*) unitsCount, COUNT(cc.selected) as unitsSelected FROM accounts INNER JOIN (SELECT zones.name as name, zones.account_id as account_id, zones.origin_id as origin_id, s_zones.unit_id as selected FROM zones LEFT JOIN s_zones ON s_zones.unit_id == zones.origin_id AND s_zones.account_id == zones.account_id ) cc ON accounts.id = cc.account_id  WHERE cc.name LIKE '%' || ? || '%' group by accounts.id ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Changes to accounts, zones or s_zones all trigger a new emission, since each of these tables
    // feeds the counts.
    return RxRoom.createFlowable(__db, false, new String[]{"accounts","zones","s_zones"}, new Callable<List<GroupOfZonesFull>>() {
      @Override
      public List<GroupOfZonesFull> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GroupOfZonesFull> _result = new ArrayList<GroupOfZonesFull>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GroupOfZonesFull _item;
            _item = new GroupOfZonesFull();
            final Long _tmpProfileId;
            if (_cursor.isNull(0)) {
              _tmpProfileId = null;
            } else {
              _tmpProfileId = _cursor.getLong(0);
            }
            _item.setProfileId(_tmpProfileId);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item.setName(_tmpName);
            final Long _tmpUnitsCount;
            // The count columns are read by position, at indexes 3 and 4 of the SELECT list.
            if (_cursor.isNull(3)) {
              _tmpUnitsCount = null;
            } else {
              _tmpUnitsCount = _cursor.getLong(3);
            }
            _item.setUnitsCount(_tmpUnitsCount);
            final Long _tmpUnitsSelected;
            if (_cursor.isNull(4)) {
              _tmpUnitsSelected = null;
            } else {
              _tmpUnitsSelected = _cursor.getLong(4);
            }
            _item.setUnitsSelected(_tmpUnitsSelected);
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

  // Looks up one zone by account and origin id. The query runs again after any change to zones.
  @Override
  public Flowable<GeoZone> getZone(final long profileId, final String originId) {
    final String _sql = "SELECT * FROM zones WHERE  zones.account_id =? AND zones.origin_id =? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    if (originId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, originId);
    }
    return RxRoom.createFlowable(__db, false, new String[]{"zones"}, new Callable<GeoZone>() {
      @Override
      public GeoZone call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfOriginId = CursorUtil.getColumnIndexOrThrow(_cursor, "origin_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
          final int _cursorIndexOfRadius = CursorUtil.getColumnIndexOrThrow(_cursor, "radius");
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "account_id");
          final GeoZone _result;
          // Only the first row is read. When no row matches, the callable returns null instead of
          // a zone.
          if(_cursor.moveToFirst()) {
            _result = new GeoZone();
            final String _tmpOriginId;
            if (_cursor.isNull(_cursorIndexOfOriginId)) {
              _tmpOriginId = null;
            } else {
              _tmpOriginId = _cursor.getString(_cursorIndexOfOriginId);
            }
            _result.setOriginId(_tmpOriginId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _result.setName(_tmpName);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfPoints)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfPoints);
            }
            _result.setPoints(__pointConverter.toPoints(_tmp));
            final Double _tmpRadius;
            if (_cursor.isNull(_cursorIndexOfRadius)) {
              _tmpRadius = null;
            } else {
              _tmpRadius = _cursor.getDouble(_cursorIndexOfRadius);
            }
            _result.setRadius(_tmpRadius);
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            _result.setAccountId(_tmpAccountId);
          } else {
            _result = null;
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
  List<SelectedZones> getNeedToSelectedZones(final long profileId, final String search) {
    // Lists the zones of the account that match the search and have no selection row yet. Each
    // result is shaped as a SelectedZones, with origin_id aliased to unit_id, so it can be passed
    // straight to the batch select.
    final String _sql = "SELECT zones.origin_id as unit_id, zones.account_id as account_id FROM zones LEFT JOIN s_zones ON s_zones.unit_id == zones.origin_id AND s_zones.account_id == zones.account_id WHERE  zones.account_id =? AND s_zones.unit_id IS NULL AND zones.name LIKE '%' || ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, profileId);
    _argIndex = 2;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    // Runs once on the calling thread, with no observation of later changes. The cursor and the
    // query are both released in finally.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SelectedZones> _result = new ArrayList<SelectedZones>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectedZones _item;
        _item = new SelectedZones();
        final String _tmpOriginId;
        if (_cursor.isNull(0)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(0);
        }
        _item.setOriginId(_tmpOriginId);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(1);
        _item.setAccountId(_tmpAccountId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  List<SelectedZones> getNeedToSelectedZones(final String search) {
    // Same query without the account condition, returning unselected matching zones from every
    // account.
    final String _sql = "SELECT zones.origin_id as unit_id, zones.account_id as account_id FROM zones LEFT JOIN s_zones ON s_zones.unit_id == zones.origin_id AND s_zones.account_id == zones.account_id WHERE  s_zones.unit_id IS NULL AND zones.name LIKE '%' || ? || '%' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SelectedZones> _result = new ArrayList<SelectedZones>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SelectedZones _item;
        _item = new SelectedZones();
        final String _tmpOriginId;
        if (_cursor.isNull(0)) {
          _tmpOriginId = null;
        } else {
          _tmpOriginId = _cursor.getString(0);
        }
        _item.setOriginId(_tmpOriginId);
        final long _tmpAccountId;
        _tmpAccountId = _cursor.getLong(1);
        _item.setAccountId(_tmpAccountId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converters that must be supplied from outside, because PointConverter is created
  // directly in this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
