/*
 * Persists Server rows in the servers table through a Room database, using one prepared write per
 * kind of change and one live read. The constructor builds the insert, delete and update adapters
 * and two shared delete statements once. Each write method opens a transaction on the same
 * database, runs one of these, marks the transaction successful and ends it in finally, so
 * anything that throws before the success mark is rolled back. Reads go through getServers, which
 * returns a Flowable that re-queries whenever the servers table changes. The six string properties
 * of Server map one to one onto the bound parameters and the cursor columns.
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

import com.selrivio.engine.view_model.model.entity.Server;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class ServerDao_DB_Impl extends ServerDao {
  private final RoomDatabase __db;

  /**
   * Uses INSERT OR IGNORE, so a row that breaks a uniqueness constraint is skipped and the stored
   * row is kept; only the single-row insert uses this adapter.
   */
  private final EntityInsertionAdapter<Server> __insertionAdapterOfServer;

  /**
   * Binds exactly like the adapter above but uses INSERT OR REPLACE, so on a conflict the stored
   * row is deleted and the new one written; only the list insert uses this adapter.
   */
  private final EntityInsertionAdapter<Server> __insertionAdapterOfServer_1;

  /**
   * Matches rows on wiaLocKey alone; the other properties of the passed Server play no part in the
   * delete.
   */
  private final EntityDeletionOrUpdateAdapter<Server> __deletionAdapterOfServer;

  private final EntityDeletionOrUpdateAdapter<Server> __updateAdapterOfServer;

  /**
   * Shared statements are compiled once and reused through acquire and release, so every acquire
   * must be paired with a release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByDnsAndLogin;

  public ServerDao_DB_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfServer = new EntityInsertionAdapter<Server>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `servers` (`name`,`type`,`dns`,`writeDns`,`login`,`wiaLocKey`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Server value) {
        // A null property is bound as SQL NULL because bindString does not take null; each
        // parameter index follows the column order in the query above.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getDns() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDns());
        }
        if (value.getWriteDns() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWriteDns());
        }
        if (value.getLogin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogin());
        }
        if (value.getWiaLocKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWiaLocKey());
        }
      }
    };
    this.__insertionAdapterOfServer_1 = new EntityInsertionAdapter<Server>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `servers` (`name`,`type`,`dns`,`writeDns`,`login`,`wiaLocKey`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Server value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getDns() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDns());
        }
        if (value.getWriteDns() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWriteDns());
        }
        if (value.getLogin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogin());
        }
        if (value.getWiaLocKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWiaLocKey());
        }
      }
    };
    this.__deletionAdapterOfServer = new EntityDeletionOrUpdateAdapter<Server>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `servers` WHERE `wiaLocKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Server value) {
        if (value.getWiaLocKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getWiaLocKey());
        }
      }
    };
    // wiaLocKey is bound twice: parameter 6 writes it back unchanged and parameter 7 selects the
    // row, so an update never moves a row to another key. OR REPLACE removes any other row whose
    // unique columns collide with the new values.
    this.__updateAdapterOfServer = new EntityDeletionOrUpdateAdapter<Server>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `servers` SET `name` = ?,`type` = ?,`dns` = ?,`writeDns` = ?,`login` = ?,`wiaLocKey` = ? WHERE `wiaLocKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Server value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getDns() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDns());
        }
        if (value.getWriteDns() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getWriteDns());
        }
        if (value.getLogin() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLogin());
        }
        if (value.getWiaLocKey() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWiaLocKey());
        }
        // This is the WHERE key; a null key binds NULL, and since = NULL is never true in SQL, no
        // row is updated.
        if (value.getWiaLocKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getWiaLocKey());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM servers";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteByDnsAndLogin = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM servers WHERE dns = ? AND login = ?";
        return _query;
      }
    };
  }

  /**
   * Returns the new row id, or -1 when OR IGNORE skipped the row because of a conflict.
   */
  @Override
  public long insert(final Server sever) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfServer.insertAndReturnId(sever);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Uses the replacing adapter, so unlike the single-row insert a conflicting stored row is
   * overwritten; the list holds one row id per input, in input order.
   */
  @Override
  public List<Long> insert(final List<Server> sever) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      List<Long> _result = __insertionAdapterOfServer_1.insertAndReturnIdsList(sever);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * handleMultiple runs the delete once per Server and sums the affected counts, so a Server whose
   * key has no row adds 0 to the total.
   */
  @Override
  public int delete(final List<Server> unitTodelete) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfServer.handleMultiple(unitTodelete);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final Server unitTodelete) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfServer.handle(unitTodelete);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed, 0 when no row has the passed wiaLocKey.
   */
  @Override
  public int update(final Server sever) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfServer.handle(sever);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<Server> severs) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfServer.handleMultiple(severs);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the inherited deleteExceptAndInsert inside one transaction, so its deletes and inserts
   * commit together or not at all.
   */
  @Override
  public int deleteExceptAndInsert(final List<Server> newData) {
    __db.beginTransaction();
    try {
      int _result = super.deleteExceptAndInsert(newData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction and released in finally after
   * endTransaction, so it is handed back even when execution throws; the result is the number of
   * rows removed.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Parameters are bound before the transaction begins; a null dns or login binds NULL, and
   * because = NULL is never true in SQL, no row is deleted in that case.
   */
  @Override
  public int deleteByDnsAndLogin(final String dns, final String login) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDnsAndLogin.acquire();
    int _argIndex = 1;
    if (dns == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dns);
    }
    _argIndex = 2;
    if (login == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, login);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByDnsAndLogin.release(_stmt);
    }
  }

  /**
   * The query object is taken from Room's pool once for the life of the Flowable and is released
   * in finalize when the callable is collected, not after each run.
   */
  @Override
  public Flowable<List<Server>> getServers() {
    final String _sql = "SELECT * from servers";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Naming servers as the observed table makes Room run call() again and emit a fresh list
    // whenever a write invalidates that table; false means the query is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"servers"}, new Callable<List<Server>>() {
      @Override
      public List<Server> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run; getColumnIndexOrThrow throws before any row
          // is read if a column is absent.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDns = CursorUtil.getColumnIndexOrThrow(_cursor, "dns");
          final int _cursorIndexOfWriteDns = CursorUtil.getColumnIndexOrThrow(_cursor, "writeDns");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfWiaLocKey = CursorUtil.getColumnIndexOrThrow(_cursor, "wiaLocKey");
          // The list is sized to the cursor's row count so it does not grow while rows are added.
          final List<Server> _result = new ArrayList<Server>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Server _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDns;
            if (_cursor.isNull(_cursorIndexOfDns)) {
              _tmpDns = null;
            } else {
              _tmpDns = _cursor.getString(_cursorIndexOfDns);
            }
            // The constructor takes name, dns and type in that order, which differs from the
            // column order; the other three fields are set afterwards through setters.
            _item = new Server(_tmpName,_tmpDns,_tmpType);
            final String _tmpWriteDns;
            if (_cursor.isNull(_cursorIndexOfWriteDns)) {
              _tmpWriteDns = null;
            } else {
              _tmpWriteDns = _cursor.getString(_cursorIndexOfWriteDns);
            }
            _item.setWriteDns(_tmpWriteDns);
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            _item.setLogin(_tmpLogin);
            final String _tmpWiaLocKey;
            if (_cursor.isNull(_cursorIndexOfWiaLocKey)) {
              _tmpWiaLocKey = null;
            } else {
              _tmpWiaLocKey = _cursor.getString(_cursorIndexOfWiaLocKey);
            }
            _item.setWiaLocKey(_tmpWiaLocKey);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally keeps the cursor from leaking when a row conversion throws.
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
   * Builds the IN list at call time with one placeholder per name, so each call compiles a new
   * statement. For example, two names give DELETE FROM servers WHERE name not IN (?,?), with the
   * names bound to parameters 1 and 2. Returns the number of rows deleted.
   */
  @Override
  public int deleteExcept(final List<String> nameToExclude) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM servers WHERE name not IN (");
    final int _inputSize = nameToExclude.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : nameToExclude) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _total = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  /**
   * No type converters are needed because every column of Server is a string.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
