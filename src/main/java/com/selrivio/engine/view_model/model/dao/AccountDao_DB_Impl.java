/*
 * Stores Account objects, with their optional embedded Server and Session parts, as flat rows of
 * the accounts table through Room and SQLite, and rebuilds them from those rows. Writes go through
 * an insertion adapter, an update adapter and three shared delete statements, all built in the
 * constructor over one RoomDatabase, and each write runs in its own transaction. Reads bind
 * arguments to a pooled RoomSQLiteQuery, walk a Cursor and fill Account, Server and Session field
 * by field; a group of six all-null columns comes back as a null Server or Session. Three reads
 * return RxJava Flowables that rerun their query whenever Room reports a write to the accounts
 * table.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selrivio.engine.view_model.Account;
import com.selrivio.engine.view_model.model.entity.Server;
import com.selrivio.engine.view_model.model.entity.Session;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AccountDao over a single RoomDatabase; the adapters and shared statements held in its
 * fields are created once here and reused by every call, so one instance serves every thread that
 * uses this database.
 */
public final class AccountDao_DB_Impl implements AccountDao {
  /**
   * The database that owns every statement and query below; its beginTransaction,
   * setTransactionSuccessful and endTransaction calls bracket each write.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Account rows with INSERT OR REPLACE, used by both insert overloads; it binds all
   * 19 columns, so every field of the account, server and session is written on each insert.
   */
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  /**
   * Rewrites every column of an existing row matched by id, used by both update overloads;
   * matching is by the id the Account holds, not by any other column.
   */
  private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  /**
   * Shared compiled statement for deleteAll; acquire hands it out and release returns it, so the
   * same statement is reused across calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Shared statement for delete(id), with one placeholder for the id that is bound again on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Shared statement for deleteBlocked, which takes no arguments.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlocked;

  /**
   * Builds every write adapter and shared statement from the given database; the SQL text each one
   * returns from createQuery is what runs when the adapter or statement is first used.
   */
  public AccountDao_DB_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The placeholder order in createQuery must match the bind indexes below: 1 is id, 2 to 7 the
    // account's own columns, 8 to 13 the server part and 14 to 19 the session part.
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an Account with id 0 is inserted without a
        // key of its own while one with id 7 is written as id 7. OR REPLACE means a row that
        // clashes on the key or another unique column is deleted and replaced by this one instead
        // of failing.
        return "INSERT OR REPLACE INTO `accounts` (`id`,`name`,`login`,`password`,`auth`,`lock`,`push`,`server_name`,`server_type`,`server_dns`,`server_writeDns`,`server_login`,`server_wiaLocKey`,`session_sid`,`session_serverTime`,`session_banner`,`session_lang`,`session_tzOffset`,`session_gmapId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // The id is bound as a primitive long with no null branch, unlike every other column; 0
        // here is turned into NULL by the nullif in the SQL.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLogin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogin());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthToken());
        }
        // The Boolean blocked flag is stored in the lock column as 1 for true, 0 for false and
        // NULL for null, so all three states survive a round trip through the readers below.
        final Integer _tmp;
        if (value.getBlocked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBlocked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getPushesSend() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPushesSend());
        }
        // The server part is flattened into columns 8 to 13; a null Server and a Server whose six
        // fields are all null end up as the same six NULLs, and the readers turn either back into
        // a null Server.
        final Server _currentServer;
        _currentServer = value.getServer();
        // Each server field is checked on its own, so a Server with only a name set writes that
        // name and NULL in the other five columns.
        if (_currentServer != null) {
          if (_currentServer.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _currentServer.getName());
          }
          if (_currentServer.getType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _currentServer.getType());
          }
          if (_currentServer.getDns() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _currentServer.getDns());
          }
          if (_currentServer.getWriteDns() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _currentServer.getWriteDns());
          }
          if (_currentServer.getLogin() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _currentServer.getLogin());
          }
          if (_currentServer.getWiaLocKey() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _currentServer.getWiaLocKey());
          }
        } else {
          // With no Server, all six server placeholders still get an explicit NULL so each of the
          // 19 parameters has a value for this row.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // The session part fills columns 14 to 19 with the same rule as the server part: no
        // Session, or one with every field null, becomes six NULLs and reads back as a null
        // Session.
        final Session _currentSession;
        _currentSession = value.getSession();
        if (_currentSession != null) {
          if (_currentSession.getSid() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _currentSession.getSid());
          }
          if (_currentSession.getServerTime() == null) {
            stmt.bindNull(15);
          } else {
            // serverTime is a nullable number bound as a long; the readers fetch it again with
            // getInt into an Integer.
            stmt.bindLong(15, _currentSession.getServerTime());
          }
          if (_currentSession.getBanner() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _currentSession.getBanner());
          }
          if (_currentSession.getLang() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _currentSession.getLang());
          }
          if (_currentSession.getTzOffset() == null) {
            stmt.bindNull(18);
          } else {
            // tzOffset follows the same pattern as serverTime: NULL when absent, otherwise bound
            // as a long and read back with getInt.
            stmt.bindLong(18, _currentSession.getTzOffset());
          }
          if (_currentSession.getGmapId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _currentSession.getGmapId());
          }
        } else {
          // A null Session binds NULL to 14 through 19 so the statement is fully bound before it
          // runs.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Uses the same column layout as the insertion adapter, plus a twentieth placeholder for the
    // WHERE id clause.
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR REPLACE sets all 19 columns, id included, on the row whose id matches; if the
        // new values clash with a unique constraint on another row, SQLite deletes that other row
        // instead of failing the update.
        return "UPDATE OR REPLACE `accounts` SET `id` = ?,`name` = ?,`login` = ?,`password` = ?,`auth` = ?,`lock` = ?,`push` = ?,`server_name` = ?,`server_type` = ?,`server_dns` = ?,`server_writeDns` = ?,`server_login` = ?,`server_wiaLocKey` = ?,`session_sid` = ?,`session_serverTime` = ?,`session_banner` = ?,`session_lang` = ?,`session_tzOffset` = ?,`session_gmapId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Parameter 1 sets the id column; with parameter 20 bound to the same value the row keeps
        // its key, for example an Account with id 4 runs SET id = 4 ... WHERE id = 4.
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getLogin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogin());
        }
        if (value.getPassword() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPassword());
        }
        if (value.getAuthToken() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAuthToken());
        }
        // Same 1, 0 or NULL encoding of blocked as the insertion adapter, so updated and inserted
        // rows are read the same way.
        final Integer _tmp;
        if (value.getBlocked() == null) {
          _tmp = null;
        } else {
          _tmp = value.getBlocked() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp);
        }
        if (value.getPushesSend() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPushesSend());
        }
        // Server columns 8 to 13 are bound exactly as on insert, so updating an account whose
        // Server was set to null clears all six server columns.
        final Server _currentServer;
        _currentServer = value.getServer();
        if (_currentServer != null) {
          if (_currentServer.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _currentServer.getName());
          }
          if (_currentServer.getType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _currentServer.getType());
          }
          if (_currentServer.getDns() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _currentServer.getDns());
          }
          if (_currentServer.getWriteDns() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _currentServer.getWriteDns());
          }
          if (_currentServer.getLogin() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _currentServer.getLogin());
          }
          if (_currentServer.getWiaLocKey() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _currentServer.getWiaLocKey());
          }
        } else {
          // Explicit NULLs here are what erase a previously stored server part when the Account no
          // longer carries one.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // Session columns 14 to 19 follow the same rule; setting the Session to null and updating
        // wipes the stored session data.
        final Session _currentSession;
        _currentSession = value.getSession();
        if (_currentSession != null) {
          if (_currentSession.getSid() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _currentSession.getSid());
          }
          if (_currentSession.getServerTime() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _currentSession.getServerTime());
          }
          if (_currentSession.getBanner() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _currentSession.getBanner());
          }
          if (_currentSession.getLang() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _currentSession.getLang());
          }
          if (_currentSession.getTzOffset() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _currentSession.getTzOffset());
          }
          if (_currentSession.getGmapId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _currentSession.getGmapId());
          }
        } else {
          // Clears every session column when the Account has no Session.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // Parameter 20 feeds WHERE id = ?; an id with no matching row updates nothing and adds 0
        // to the count returned by update.
        stmt.bindLong(20, value.getId());
      }
    };
    // Removes every row of the accounts table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM accounts";
        return _query;
      }
    };
    // Removes the single row with the bound id.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM accounts WHERE id = ?";
        return _query;
      }
    };
    // Removes the rows whose lock column is set.
    this.__preparedStmtOfDeleteBlocked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE lock keeps a row only when lock is true in SQLite terms: a row with lock 1 is
        // deleted, while rows with 0 or NULL are kept, so a null blocked flag survives
        // deleteBlocked.
        final String _query = "DELETE FROM accounts WHERE lock";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one account and returns the row id SQLite reports for it; when the
   * Account's id was 0 this is the only place the key the row received can be read.
   */
  @Override
  public long insert(final Account profile) {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // runs before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The write is wrapped in a transaction; only setTransactionSuccessful before return lets
    // endTransaction commit, so an exception thrown by the adapter leaves the table unchanged.
    __db.beginTransaction();
    try {
      // The adapter acquires its statement, binds this Account and executes the insert.
      final long _result = __insertionAdapterOfAccount.insertAndReturnId(profile);
      // Marked successful only after the insert returned, so a failure skips this line and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Runs on both success and failure, committing or rolling back and ending the transaction
      // this method began.
      __db.endTransaction();
    }
  }

  /**
   * Inserts every account of the list in one transaction and returns their row ids in list order,
   * so ids.get(i) belongs to profile.get(i); an exception on any element rolls back all of them.
   */
  @Override
  public List<Long> insert(final List<Account> profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One id is produced per element; an empty list opens and commits an empty transaction and
      // returns an empty list.
      final List<Long> _result = __insertionAdapterOfAccount.insertAndReturnIdsList(profile);
      // Reached only after every element was written; the single commit happens in endTransaction
      // below.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates every account of the list by its id inside one transaction and returns the total
   * number of rows changed; accounts whose id has no row add nothing to the total.
   */
  @Override
  public int update(final List<Account> profile) {
    __db.assertNotSuspendingTransaction();
    // The running total starts at 0, so an empty list returns 0.
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the update statement once per account and sums the
      // changed-row counts, for example three accounts of which two exist gives 2.
      _total += __updateAdapterOfAccount.handleMultiple(profile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates one account by its id and returns 1 when a row matched and 0 when none did.
   */
  @Override
  public int update(final Account profile) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // The adapter's handle returns the number of rows that statement changed.
      _total += __updateAdapterOfAccount.handle(profile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties the accounts table in one transaction and returns how many rows were removed, 0 when
   * it was already empty.
   */
  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and handed back in the
    // finally block, so it is released even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows the DELETE removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Released after endTransaction so the statement is free for the next deleteAll call.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Deletes the row with the given id and returns 1 if it existed or 0 otherwise; the whole call
   * runs in its own transaction.
   */
  @Override
  public int delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // The statement's only placeholder is index 1; it is rebound on every call, so a previous id
    // never carries over.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Returns the changed-row count, for example 0 for an id that was never inserted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Gives the shared statement back whether or not the delete succeeded.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Deletes every row whose lock column is non-zero and returns how many were removed; rows with
   * lock 0 or NULL stay.
   */
  @Override
  public int deleteBlocked() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlocked.acquire();
    __db.beginTransaction();
    try {
      // The count covers only rows that matched WHERE lock, so a table holding only unblocked
      // accounts returns 0.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // Returns the statement for reuse after the transaction has ended.
      __preparedStmtOfDeleteBlocked.release(_stmt);
    }
  }

  /**
   * Reads the account with the given id synchronously on the calling thread and returns null when
   * no row matches.
   */
  @Override
  public Account getAccountById(final Long id) {
    // SELECT * returns all 19 columns; they are located by name below, so their order in the table
    // does not matter.
    final String _sql = "SELECT * FROM accounts WHERE id = ?";
    // RoomSQLiteQuery.acquire takes a pooled query object sized for one argument; release in the
    // finally block returns it to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since id = NULL is never true in SQL the query then finds no row
    // and the method returns null.
    if(id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // Room's check against a blocking read from inside a suspending transaction, made before the
    // query runs.
    __db.assertNotSuspendingTransaction();
    // Runs the query with no cancellation signal; the cursor is closed in the finally block
    // whatever happens while reading.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name; getColumnIndexOrThrow throws if the result
      // lacks the column, which would stop the read before any Account is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
      final int _cursorIndexOfPushesSend = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
      final int _cursorIndexOfDns = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dns");
      final int _cursorIndexOfWriteDns = CursorUtil.getColumnIndexOrThrow(_cursor, "server_writeDns");
      final int _cursorIndexOfLogin_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "server_login");
      final int _cursorIndexOfWiaLocKey = CursorUtil.getColumnIndexOrThrow(_cursor, "server_wiaLocKey");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "session_sid");
      final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "session_serverTime");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "session_banner");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "session_lang");
      final int _cursorIndexOfTzOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "session_tzOffset");
      final int _cursorIndexOfGmapId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_gmapId");
      final Account _result;
      // Only the first row is used; when there is none the result is null rather than an empty
      // Account.
      if(_cursor.moveToFirst()) {
        final Server _tmpServer;
        // A Server is built only when at least one of the six server columns is non-null; for
        // example a row with server_name set and the other five NULL yields a Server with just a
        // name, while six NULLs give a null Server.
        if (! (_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDns) && _cursor.isNull(_cursorIndexOfWriteDns) && _cursor.isNull(_cursorIndexOfLogin_1) && _cursor.isNull(_cursorIndexOfWiaLocKey))) {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName_1);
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
          // The constructor takes name, dns, type in that order, which differs from the column
          // order; the remaining three server fields are set afterwards through setters.
          _tmpServer = new com.selrivio.engine.view_model.model.entity.Server(_tmpName,_tmpDns,_tmpType);
          final String _tmpWriteDns;
          if (_cursor.isNull(_cursorIndexOfWriteDns)) {
            _tmpWriteDns = null;
          } else {
            _tmpWriteDns = _cursor.getString(_cursorIndexOfWriteDns);
          }
          // writeDns, login and wiaLocKey are applied after construction, each possibly null.
          _tmpServer.setWriteDns(_tmpWriteDns);
          final String _tmpLogin;
          if (_cursor.isNull(_cursorIndexOfLogin_1)) {
            _tmpLogin = null;
          } else {
            _tmpLogin = _cursor.getString(_cursorIndexOfLogin_1);
          }
          _tmpServer.setLogin(_tmpLogin);
          final String _tmpWiaLocKey;
          if (_cursor.isNull(_cursorIndexOfWiaLocKey)) {
            _tmpWiaLocKey = null;
          } else {
            _tmpWiaLocKey = _cursor.getString(_cursorIndexOfWiaLocKey);
          }
          _tmpServer.setWiaLocKey(_tmpWiaLocKey);
        } else  {
          _tmpServer = null;
        }
        final Session _tmpSession;
        // The same all-null test decides whether a Session exists, over the six session columns.
        if (! (_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfServerTime) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfLang) && _cursor.isNull(_cursorIndexOfTzOffset) && _cursor.isNull(_cursorIndexOfGmapId))) {
          // Session is created empty and filled through setters, unlike Server which takes three
          // values in its constructor.
          _tmpSession = new Session();
          final String _tmpSid;
          if (_cursor.isNull(_cursorIndexOfSid)) {
            _tmpSid = null;
          } else {
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
          }
          _tmpSession.setSid(_tmpSid);
          final Integer _tmpServerTime;
          if (_cursor.isNull(_cursorIndexOfServerTime)) {
            _tmpServerTime = null;
          } else {
            // serverTime is read with getInt, so the Session receives an Integer even though it
            // was written with bindLong.
            _tmpServerTime = _cursor.getInt(_cursorIndexOfServerTime);
          }
          _tmpSession.setServerTime(_tmpServerTime);
          final String _tmpBanner;
          if (_cursor.isNull(_cursorIndexOfBanner)) {
            _tmpBanner = null;
          } else {
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
          }
          _tmpSession.setBanner(_tmpBanner);
          final String _tmpLang;
          if (_cursor.isNull(_cursorIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
          }
          _tmpSession.setLang(_tmpLang);
          final Integer _tmpTzOffset;
          if (_cursor.isNull(_cursorIndexOfTzOffset)) {
            _tmpTzOffset = null;
          } else {
            // tzOffset comes back as an Integer through getInt, or null when the column is NULL.
            _tmpTzOffset = _cursor.getInt(_cursorIndexOfTzOffset);
          }
          _tmpSession.setTzOffset(_tmpTzOffset);
          final String _tmpGmapId;
          if (_cursor.isNull(_cursorIndexOfGmapId)) {
            _tmpGmapId = null;
          } else {
            _tmpGmapId = _cursor.getString(_cursorIndexOfGmapId);
          }
          _tmpSession.setGmapId(_tmpGmapId);
        } else  {
          _tmpSession = null;
        }
        // The Account is created only after its Server and Session parts are ready, and both are
        // attached at the end.
        _result = new com.selrivio.engine.view_model.Account();
        // id is read with getLong and no null check, so it is never null on the returned Account.
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpName_1;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName_1 = null;
        } else {
          _tmpName_1 = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName_1);
        final String _tmpLogin_1;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin_1 = null;
        } else {
          _tmpLogin_1 = _cursor.getString(_cursorIndexOfLogin);
        }
        _result.setLogin(_tmpLogin_1);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.setPassword(_tmpPassword);
        final String _tmpAuthToken;
        if (_cursor.isNull(_cursorIndexOfAuthToken)) {
          _tmpAuthToken = null;
        } else {
          _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
        }
        _result.setAuthToken(_tmpAuthToken);
        final Boolean _tmpBlocked;
        final Integer _tmp;
        // lock is decoded in two steps: NULL gives a null Boolean, otherwise the stored integer is
        // compared with 0.
        if (_cursor.isNull(_cursorIndexOfBlocked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBlocked);
        }
        if(_tmp == null) {
          _tmpBlocked = null;
        } else {
          // Any non-zero value counts as blocked, for example 1 gives true and 0 gives false.
          _tmpBlocked = _tmp != 0;
        }
        _result.setBlocked(_tmpBlocked);
        final String _tmpPushesSend;
        if (_cursor.isNull(_cursorIndexOfPushesSend)) {
          _tmpPushesSend = null;
        } else {
          _tmpPushesSend = _cursor.getString(_cursorIndexOfPushesSend);
        }
        _result.setPushesSend(_tmpPushesSend);
        // Server and Session may each be null here, following the all-null checks above.
        _result.setServer(_tmpServer);
        _result.setSession(_tmpSession);
      } else {
        // No matching row means the caller gets null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to the pool.
      _cursor.close();
      // Returns the pooled query object so a later acquire can reuse it.
      _statement.release();
    }
  }

  /**
   * Finds an account by the server_dns and server_login columns; the parameters are bound in SQL
   * order, dns first and serverLogin second, even though the method name lists login first.
   */
  @Override
  public Account getAccountByServerLoginAndDns(final String dns, final String serverLogin) {
    // Both conditions must hold; with no ORDER BY, if several rows match only the first row the
    // cursor returns is used.
    final String _sql = "SELECT * FROM accounts WHERE server_dns = ? AND server_login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // A null dns binds NULL, which never equals anything in SQL, so the method then returns null.
    int _argIndex = 1;
    if(dns == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dns);
    }
    // The second placeholder is server_login; a null serverLogin likewise makes the query match
    // nothing.
    _argIndex = 2;
    if(serverLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverLogin);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread; the cursor is closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
      final int _cursorIndexOfPushesSend = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
      final int _cursorIndexOfDns = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dns");
      final int _cursorIndexOfWriteDns = CursorUtil.getColumnIndexOrThrow(_cursor, "server_writeDns");
      final int _cursorIndexOfLogin_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "server_login");
      final int _cursorIndexOfWiaLocKey = CursorUtil.getColumnIndexOrThrow(_cursor, "server_wiaLocKey");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "session_sid");
      final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "session_serverTime");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "session_banner");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "session_lang");
      final int _cursorIndexOfTzOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "session_tzOffset");
      final int _cursorIndexOfGmapId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_gmapId");
      final Account _result;
      // Only the first matching row is turned into an Account; with no row the result is null.
      if(_cursor.moveToFirst()) {
        final Server _tmpServer;
        // Server rebuilt only when some server column holds a value, as in getAccountById; here it
        // will hold the dns and login that matched the query.
        if (! (_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDns) && _cursor.isNull(_cursorIndexOfWriteDns) && _cursor.isNull(_cursorIndexOfLogin_1) && _cursor.isNull(_cursorIndexOfWiaLocKey))) {
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfName_1)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfName_1);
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
          // Constructor arguments are name, dns, type; the other three server fields follow
          // through setters.
          _tmpServer = new com.selrivio.engine.view_model.model.entity.Server(_tmpName,_tmpDns,_tmpType);
          final String _tmpWriteDns;
          if (_cursor.isNull(_cursorIndexOfWriteDns)) {
            _tmpWriteDns = null;
          } else {
            _tmpWriteDns = _cursor.getString(_cursorIndexOfWriteDns);
          }
          _tmpServer.setWriteDns(_tmpWriteDns);
          final String _tmpLogin;
          if (_cursor.isNull(_cursorIndexOfLogin_1)) {
            _tmpLogin = null;
          } else {
            _tmpLogin = _cursor.getString(_cursorIndexOfLogin_1);
          }
          _tmpServer.setLogin(_tmpLogin);
          final String _tmpWiaLocKey;
          if (_cursor.isNull(_cursorIndexOfWiaLocKey)) {
            _tmpWiaLocKey = null;
          } else {
            _tmpWiaLocKey = _cursor.getString(_cursorIndexOfWiaLocKey);
          }
          _tmpServer.setWiaLocKey(_tmpWiaLocKey);
        } else  {
          _tmpServer = null;
        }
        final Session _tmpSession;
        // The session part is rebuilt only when at least one of its six columns is non-null.
        if (! (_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfServerTime) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfLang) && _cursor.isNull(_cursorIndexOfTzOffset) && _cursor.isNull(_cursorIndexOfGmapId))) {
          _tmpSession = new Session();
          final String _tmpSid;
          if (_cursor.isNull(_cursorIndexOfSid)) {
            _tmpSid = null;
          } else {
            _tmpSid = _cursor.getString(_cursorIndexOfSid);
          }
          _tmpSession.setSid(_tmpSid);
          final Integer _tmpServerTime;
          if (_cursor.isNull(_cursorIndexOfServerTime)) {
            _tmpServerTime = null;
          } else {
            _tmpServerTime = _cursor.getInt(_cursorIndexOfServerTime);
          }
          _tmpSession.setServerTime(_tmpServerTime);
          final String _tmpBanner;
          if (_cursor.isNull(_cursorIndexOfBanner)) {
            _tmpBanner = null;
          } else {
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
          }
          _tmpSession.setBanner(_tmpBanner);
          final String _tmpLang;
          if (_cursor.isNull(_cursorIndexOfLang)) {
            _tmpLang = null;
          } else {
            _tmpLang = _cursor.getString(_cursorIndexOfLang);
          }
          _tmpSession.setLang(_tmpLang);
          final Integer _tmpTzOffset;
          if (_cursor.isNull(_cursorIndexOfTzOffset)) {
            _tmpTzOffset = null;
          } else {
            _tmpTzOffset = _cursor.getInt(_cursorIndexOfTzOffset);
          }
          _tmpSession.setTzOffset(_tmpTzOffset);
          final String _tmpGmapId;
          if (_cursor.isNull(_cursorIndexOfGmapId)) {
            _tmpGmapId = null;
          } else {
            _tmpGmapId = _cursor.getString(_cursorIndexOfGmapId);
          }
          _tmpSession.setGmapId(_tmpGmapId);
        } else  {
          _tmpSession = null;
        }
        // The Account gets its id from getLong and its string fields from the columns or null.
        _result = new com.selrivio.engine.view_model.Account();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        final String _tmpName_1;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName_1 = null;
        } else {
          _tmpName_1 = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName_1);
        final String _tmpLogin_1;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin_1 = null;
        } else {
          _tmpLogin_1 = _cursor.getString(_cursorIndexOfLogin);
        }
        _result.setLogin(_tmpLogin_1);
        final String _tmpPassword;
        if (_cursor.isNull(_cursorIndexOfPassword)) {
          _tmpPassword = null;
        } else {
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
        }
        _result.setPassword(_tmpPassword);
        final String _tmpAuthToken;
        if (_cursor.isNull(_cursorIndexOfAuthToken)) {
          _tmpAuthToken = null;
        } else {
          _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
        }
        _result.setAuthToken(_tmpAuthToken);
        final Boolean _tmpBlocked;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfBlocked)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfBlocked);
        }
        if(_tmp == null) {
          _tmpBlocked = null;
        } else {
          // A stored 0 decodes to false, any other integer to true, and NULL stays null.
          _tmpBlocked = _tmp != 0;
        }
        _result.setBlocked(_tmpBlocked);
        final String _tmpPushesSend;
        if (_cursor.isNull(_cursorIndexOfPushesSend)) {
          _tmpPushesSend = null;
        } else {
          _tmpPushesSend = _cursor.getString(_cursorIndexOfPushesSend);
        }
        _result.setPushesSend(_tmpPushesSend);
        // Attaches the Server and Session built above, either of which may be null.
        _result.setServer(_tmpServer);
        _result.setSession(_tmpSession);
      } else {
        // Returned as null when no account has this dns and server login pair.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor and then releases the pooled query.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns how many rows the accounts table holds, blocked ones included, read synchronously.
   */
  @Override
  public int accountsCounter() {
    // count() with no argument counts every row, so the result has exactly one row holding a
    // single integer.
    final String _sql = "SELECT count() FROM accounts";
    // Acquired with zero arguments since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The single result column is at index 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Fallback for a cursor with no row; an empty table still yields one row with 0, so the
        // count is 0 either way.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query goes back after the cursor is closed.
      _statement.release();
    }
  }

  /**
   * Streams the list of accounts that are not blocked, sorted by name, and emits a fresh list each
   * time the accounts table changes.
   */
  @Override
  public Flowable<List<Account>> getAccounts() {
    // not lock keeps rows whose lock is 0 and drops those with any non-zero value; a NULL lock
    // gives NULL for not lock, so rows with a null blocked flag are left out as well. In SQLite
    // ascending order NULL names come first.
    final String _sql = "SELECT * from accounts WHERE not lock ORDER BY name ASC";
    // The query object is acquired once here and reused by every rerun of the callable; it is
    // released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createFlowable runs the callable on subscription and again whenever Room's
    // invalidation tracker reports a write to the accounts table; false means the query is not
    // wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"accounts"}, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        // Each emission runs the query again and reads a new cursor, so every list reflects the
        // table at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
          final int _cursorIndexOfPushesSend = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfDns = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dns");
          final int _cursorIndexOfWriteDns = CursorUtil.getColumnIndexOrThrow(_cursor, "server_writeDns");
          final int _cursorIndexOfLogin_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "server_login");
          final int _cursorIndexOfWiaLocKey = CursorUtil.getColumnIndexOrThrow(_cursor, "server_wiaLocKey");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "session_sid");
          final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "session_serverTime");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "session_banner");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "session_lang");
          final int _cursorIndexOfTzOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "session_tzOffset");
          final int _cursorIndexOfGmapId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_gmapId");
          // The list is sized to the row count; an empty result emits an empty list, never null.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row in the cursor's
          // order.
          while(_cursor.moveToNext()) {
            final Server _tmpServer;
            // For each row a Server exists only when any of its six columns is non-null.
            if (! (_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDns) && _cursor.isNull(_cursorIndexOfWriteDns) && _cursor.isNull(_cursorIndexOfLogin_1) && _cursor.isNull(_cursorIndexOfWiaLocKey))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName_1);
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
              // Server gets name, dns and type through the constructor and the rest through
              // setters.
              _tmpServer = new com.selrivio.engine.view_model.model.entity.Server(_tmpName,_tmpDns,_tmpType);
              final String _tmpWriteDns;
              if (_cursor.isNull(_cursorIndexOfWriteDns)) {
                _tmpWriteDns = null;
              } else {
                _tmpWriteDns = _cursor.getString(_cursorIndexOfWriteDns);
              }
              _tmpServer.setWriteDns(_tmpWriteDns);
              final String _tmpLogin;
              if (_cursor.isNull(_cursorIndexOfLogin_1)) {
                _tmpLogin = null;
              } else {
                _tmpLogin = _cursor.getString(_cursorIndexOfLogin_1);
              }
              _tmpServer.setLogin(_tmpLogin);
              final String _tmpWiaLocKey;
              if (_cursor.isNull(_cursorIndexOfWiaLocKey)) {
                _tmpWiaLocKey = null;
              } else {
                _tmpWiaLocKey = _cursor.getString(_cursorIndexOfWiaLocKey);
              }
              _tmpServer.setWiaLocKey(_tmpWiaLocKey);
            } else  {
              _tmpServer = null;
            }
            final Session _tmpSession;
            // Session is rebuilt with the same any-column-non-null rule.
            if (! (_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfServerTime) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfLang) && _cursor.isNull(_cursorIndexOfTzOffset) && _cursor.isNull(_cursorIndexOfGmapId))) {
              _tmpSession = new Session();
              final String _tmpSid;
              if (_cursor.isNull(_cursorIndexOfSid)) {
                _tmpSid = null;
              } else {
                _tmpSid = _cursor.getString(_cursorIndexOfSid);
              }
              _tmpSession.setSid(_tmpSid);
              final Integer _tmpServerTime;
              if (_cursor.isNull(_cursorIndexOfServerTime)) {
                _tmpServerTime = null;
              } else {
                _tmpServerTime = _cursor.getInt(_cursorIndexOfServerTime);
              }
              _tmpSession.setServerTime(_tmpServerTime);
              final String _tmpBanner;
              if (_cursor.isNull(_cursorIndexOfBanner)) {
                _tmpBanner = null;
              } else {
                _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
              }
              _tmpSession.setBanner(_tmpBanner);
              final String _tmpLang;
              if (_cursor.isNull(_cursorIndexOfLang)) {
                _tmpLang = null;
              } else {
                _tmpLang = _cursor.getString(_cursorIndexOfLang);
              }
              _tmpSession.setLang(_tmpLang);
              final Integer _tmpTzOffset;
              if (_cursor.isNull(_cursorIndexOfTzOffset)) {
                _tmpTzOffset = null;
              } else {
                _tmpTzOffset = _cursor.getInt(_cursorIndexOfTzOffset);
              }
              _tmpSession.setTzOffset(_tmpTzOffset);
              final String _tmpGmapId;
              if (_cursor.isNull(_cursorIndexOfGmapId)) {
                _tmpGmapId = null;
              } else {
                _tmpGmapId = _cursor.getString(_cursorIndexOfGmapId);
              }
              _tmpSession.setGmapId(_tmpGmapId);
            } else  {
              _tmpSession = null;
            }
            final Account _item;
            // A new Account per row; objects are never reused between emissions.
            _item = new com.selrivio.engine.view_model.Account();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName_1);
            final String _tmpLogin_1;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin_1 = null;
            } else {
              _tmpLogin_1 = _cursor.getString(_cursorIndexOfLogin);
            }
            _item.setLogin(_tmpLogin_1);
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            _item.setPassword(_tmpPassword);
            final String _tmpAuthToken;
            if (_cursor.isNull(_cursorIndexOfAuthToken)) {
              _tmpAuthToken = null;
            } else {
              _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            }
            _item.setAuthToken(_tmpAuthToken);
            final Boolean _tmpBlocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBlocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBlocked);
            }
            if(_tmp == null) {
              _tmpBlocked = null;
            } else {
              // Blocked is decoded per row; with the not lock filter every emitted account has
              // false here.
              _tmpBlocked = _tmp != 0;
            }
            _item.setBlocked(_tmpBlocked);
            final String _tmpPushesSend;
            if (_cursor.isNull(_cursorIndexOfPushesSend)) {
              _tmpPushesSend = null;
            } else {
              _tmpPushesSend = _cursor.getString(_cursorIndexOfPushesSend);
            }
            _item.setPushesSend(_tmpPushesSend);
            _item.setServer(_tmpServer);
            _item.setSession(_tmpSession);
            // Rows are appended in cursor order, which follows ORDER BY name.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the query object stays for the next rerun.
          _cursor.close();
        }
      }

      // The pooled query is released when the callable is finalized by the garbage collector, not
      // when a subscriber cancels.
      @Override
      protected void finalize() {
        // Returns the query object to Room's pool once the callable is no longer reachable.
        _statement.release();
      }
    });
  }

  /**
   * Streams the rows with the given id as a list, blocked or not, and emits again on every write
   * to the accounts table; an id with no row emits an empty list.
   */
  @Override
  public Flowable<List<Account>> getAccounts(final long accountId) {
    // Unlike getAccounts(), this query has no lock filter, so a blocked account is still emitted.
    final String _sql = "SELECT * from accounts WHERE id = ? ORDER BY  name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once when the Flowable is created, so every rerun queries that same id.
    _statement.bindLong(_argIndex, accountId);
    // Invalidation is table-wide: a write to any account row triggers a rerun and a new emission,
    // even when the row with this id did not change.
    return RxRoom.createFlowable(__db, false, new String[]{"accounts"}, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
          final int _cursorIndexOfPushesSend = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfDns = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dns");
          final int _cursorIndexOfWriteDns = CursorUtil.getColumnIndexOrThrow(_cursor, "server_writeDns");
          final int _cursorIndexOfLogin_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "server_login");
          final int _cursorIndexOfWiaLocKey = CursorUtil.getColumnIndexOrThrow(_cursor, "server_wiaLocKey");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "session_sid");
          final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "session_serverTime");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "session_banner");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "session_lang");
          final int _cursorIndexOfTzOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "session_tzOffset");
          final int _cursorIndexOfGmapId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_gmapId");
          // Sized to the matching row count; no match yields an empty list.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Server _tmpServer;
            // The server part is rebuilt only when at least one server column is non-null.
            if (! (_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDns) && _cursor.isNull(_cursorIndexOfWriteDns) && _cursor.isNull(_cursorIndexOfLogin_1) && _cursor.isNull(_cursorIndexOfWiaLocKey))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName_1);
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
              // Constructor order is name, dns, type, matching the other readers.
              _tmpServer = new com.selrivio.engine.view_model.model.entity.Server(_tmpName,_tmpDns,_tmpType);
              final String _tmpWriteDns;
              if (_cursor.isNull(_cursorIndexOfWriteDns)) {
                _tmpWriteDns = null;
              } else {
                _tmpWriteDns = _cursor.getString(_cursorIndexOfWriteDns);
              }
              _tmpServer.setWriteDns(_tmpWriteDns);
              final String _tmpLogin;
              if (_cursor.isNull(_cursorIndexOfLogin_1)) {
                _tmpLogin = null;
              } else {
                _tmpLogin = _cursor.getString(_cursorIndexOfLogin_1);
              }
              _tmpServer.setLogin(_tmpLogin);
              final String _tmpWiaLocKey;
              if (_cursor.isNull(_cursorIndexOfWiaLocKey)) {
                _tmpWiaLocKey = null;
              } else {
                _tmpWiaLocKey = _cursor.getString(_cursorIndexOfWiaLocKey);
              }
              _tmpServer.setWiaLocKey(_tmpWiaLocKey);
            } else  {
              _tmpServer = null;
            }
            final Session _tmpSession;
            // The session part follows the same all-null rule.
            if (! (_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfServerTime) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfLang) && _cursor.isNull(_cursorIndexOfTzOffset) && _cursor.isNull(_cursorIndexOfGmapId))) {
              _tmpSession = new Session();
              final String _tmpSid;
              if (_cursor.isNull(_cursorIndexOfSid)) {
                _tmpSid = null;
              } else {
                _tmpSid = _cursor.getString(_cursorIndexOfSid);
              }
              _tmpSession.setSid(_tmpSid);
              final Integer _tmpServerTime;
              if (_cursor.isNull(_cursorIndexOfServerTime)) {
                _tmpServerTime = null;
              } else {
                _tmpServerTime = _cursor.getInt(_cursorIndexOfServerTime);
              }
              _tmpSession.setServerTime(_tmpServerTime);
              final String _tmpBanner;
              if (_cursor.isNull(_cursorIndexOfBanner)) {
                _tmpBanner = null;
              } else {
                _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
              }
              _tmpSession.setBanner(_tmpBanner);
              final String _tmpLang;
              if (_cursor.isNull(_cursorIndexOfLang)) {
                _tmpLang = null;
              } else {
                _tmpLang = _cursor.getString(_cursorIndexOfLang);
              }
              _tmpSession.setLang(_tmpLang);
              final Integer _tmpTzOffset;
              if (_cursor.isNull(_cursorIndexOfTzOffset)) {
                _tmpTzOffset = null;
              } else {
                _tmpTzOffset = _cursor.getInt(_cursorIndexOfTzOffset);
              }
              _tmpSession.setTzOffset(_tmpTzOffset);
              final String _tmpGmapId;
              if (_cursor.isNull(_cursorIndexOfGmapId)) {
                _tmpGmapId = null;
              } else {
                _tmpGmapId = _cursor.getString(_cursorIndexOfGmapId);
              }
              _tmpSession.setGmapId(_tmpGmapId);
            } else  {
              _tmpSession = null;
            }
            final Account _item;
            // Each row becomes a new Account filled from its own columns.
            _item = new com.selrivio.engine.view_model.Account();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName_1);
            final String _tmpLogin_1;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin_1 = null;
            } else {
              _tmpLogin_1 = _cursor.getString(_cursorIndexOfLogin);
            }
            _item.setLogin(_tmpLogin_1);
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            _item.setPassword(_tmpPassword);
            final String _tmpAuthToken;
            if (_cursor.isNull(_cursorIndexOfAuthToken)) {
              _tmpAuthToken = null;
            } else {
              _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            }
            _item.setAuthToken(_tmpAuthToken);
            final Boolean _tmpBlocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBlocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBlocked);
            }
            if(_tmp == null) {
              _tmpBlocked = null;
            } else {
              // Non-zero lock decodes to true and 0 to false; NULL was turned into null above.
              _tmpBlocked = _tmp != 0;
            }
            _item.setBlocked(_tmpBlocked);
            final String _tmpPushesSend;
            if (_cursor.isNull(_cursorIndexOfPushesSend)) {
              _tmpPushesSend = null;
            } else {
              _tmpPushesSend = _cursor.getString(_cursorIndexOfPushesSend);
            }
            _item.setPushesSend(_tmpPushesSend);
            _item.setServer(_tmpServer);
            _item.setSession(_tmpSession);
            // Appended in name order as produced by the query.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes this run's cursor and keeps the bound query for later runs.
          _cursor.close();
        }
      }

      // Releases the bound query when the callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Streams every account, blocked ones and those with a null lock included, sorted by name,
   * re-emitting after each write to the accounts table.
   */
  @Override
  public Flowable<List<Account>> getRawAccounts() {
    // No WHERE clause, so this is the full table, unlike getAccounts() which hides blocked rows
    // and rows with a null lock.
    final String _sql = "SELECT * from accounts ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same table-watch setup as the other Flowables: one run on subscription and one per
    // invalidation of accounts.
    return RxRoom.createFlowable(__db, false, new String[]{"accounts"}, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
          final int _cursorIndexOfPushesSend = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfDns = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dns");
          final int _cursorIndexOfWriteDns = CursorUtil.getColumnIndexOrThrow(_cursor, "server_writeDns");
          final int _cursorIndexOfLogin_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "server_login");
          final int _cursorIndexOfWiaLocKey = CursorUtil.getColumnIndexOrThrow(_cursor, "server_wiaLocKey");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "session_sid");
          final int _cursorIndexOfServerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "session_serverTime");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "session_banner");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "session_lang");
          final int _cursorIndexOfTzOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "session_tzOffset");
          final int _cursorIndexOfGmapId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_gmapId");
          // An empty table emits an empty list.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Server _tmpServer;
            // A null Server is produced for rows whose six server columns are all NULL.
            if (! (_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfDns) && _cursor.isNull(_cursorIndexOfWriteDns) && _cursor.isNull(_cursorIndexOfLogin_1) && _cursor.isNull(_cursorIndexOfWiaLocKey))) {
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName_1);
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
              // Server is built from name, dns and type, then finished through setters.
              _tmpServer = new com.selrivio.engine.view_model.model.entity.Server(_tmpName,_tmpDns,_tmpType);
              final String _tmpWriteDns;
              if (_cursor.isNull(_cursorIndexOfWriteDns)) {
                _tmpWriteDns = null;
              } else {
                _tmpWriteDns = _cursor.getString(_cursorIndexOfWriteDns);
              }
              _tmpServer.setWriteDns(_tmpWriteDns);
              final String _tmpLogin;
              if (_cursor.isNull(_cursorIndexOfLogin_1)) {
                _tmpLogin = null;
              } else {
                _tmpLogin = _cursor.getString(_cursorIndexOfLogin_1);
              }
              _tmpServer.setLogin(_tmpLogin);
              final String _tmpWiaLocKey;
              if (_cursor.isNull(_cursorIndexOfWiaLocKey)) {
                _tmpWiaLocKey = null;
              } else {
                _tmpWiaLocKey = _cursor.getString(_cursorIndexOfWiaLocKey);
              }
              _tmpServer.setWiaLocKey(_tmpWiaLocKey);
            } else  {
              _tmpServer = null;
            }
            final Session _tmpSession;
            // A null Session is produced for rows whose six session columns are all NULL.
            if (! (_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfServerTime) && _cursor.isNull(_cursorIndexOfBanner) && _cursor.isNull(_cursorIndexOfLang) && _cursor.isNull(_cursorIndexOfTzOffset) && _cursor.isNull(_cursorIndexOfGmapId))) {
              _tmpSession = new Session();
              final String _tmpSid;
              if (_cursor.isNull(_cursorIndexOfSid)) {
                _tmpSid = null;
              } else {
                _tmpSid = _cursor.getString(_cursorIndexOfSid);
              }
              _tmpSession.setSid(_tmpSid);
              final Integer _tmpServerTime;
              if (_cursor.isNull(_cursorIndexOfServerTime)) {
                _tmpServerTime = null;
              } else {
                _tmpServerTime = _cursor.getInt(_cursorIndexOfServerTime);
              }
              _tmpSession.setServerTime(_tmpServerTime);
              final String _tmpBanner;
              if (_cursor.isNull(_cursorIndexOfBanner)) {
                _tmpBanner = null;
              } else {
                _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
              }
              _tmpSession.setBanner(_tmpBanner);
              final String _tmpLang;
              if (_cursor.isNull(_cursorIndexOfLang)) {
                _tmpLang = null;
              } else {
                _tmpLang = _cursor.getString(_cursorIndexOfLang);
              }
              _tmpSession.setLang(_tmpLang);
              final Integer _tmpTzOffset;
              if (_cursor.isNull(_cursorIndexOfTzOffset)) {
                _tmpTzOffset = null;
              } else {
                _tmpTzOffset = _cursor.getInt(_cursorIndexOfTzOffset);
              }
              _tmpSession.setTzOffset(_tmpTzOffset);
              final String _tmpGmapId;
              if (_cursor.isNull(_cursorIndexOfGmapId)) {
                _tmpGmapId = null;
              } else {
                _tmpGmapId = _cursor.getString(_cursorIndexOfGmapId);
              }
              _tmpSession.setGmapId(_tmpGmapId);
            } else  {
              _tmpSession = null;
            }
            final Account _item;
            // One new Account per row, in name order.
            _item = new com.selrivio.engine.view_model.Account();
            _item.setId(_cursor.getLong(_cursorIndexOfId));
            final String _tmpName_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName_1 = null;
            } else {
              _tmpName_1 = _cursor.getString(_cursorIndexOfName);
            }
            _item.setName(_tmpName_1);
            final String _tmpLogin_1;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin_1 = null;
            } else {
              _tmpLogin_1 = _cursor.getString(_cursorIndexOfLogin);
            }
            _item.setLogin(_tmpLogin_1);
            final String _tmpPassword;
            if (_cursor.isNull(_cursorIndexOfPassword)) {
              _tmpPassword = null;
            } else {
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
            }
            _item.setPassword(_tmpPassword);
            final String _tmpAuthToken;
            if (_cursor.isNull(_cursorIndexOfAuthToken)) {
              _tmpAuthToken = null;
            } else {
              _tmpAuthToken = _cursor.getString(_cursorIndexOfAuthToken);
            }
            _item.setAuthToken(_tmpAuthToken);
            final Boolean _tmpBlocked;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfBlocked)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfBlocked);
            }
            if(_tmp == null) {
              _tmpBlocked = null;
            } else {
              // The lock column is decoded as non-zero means true; here blocked accounts appear
              // with true since nothing filters them.
              _tmpBlocked = _tmp != 0;
            }
            _item.setBlocked(_tmpBlocked);
            final String _tmpPushesSend;
            if (_cursor.isNull(_cursorIndexOfPushesSend)) {
              _tmpPushesSend = null;
            } else {
              _tmpPushesSend = _cursor.getString(_cursorIndexOfPushesSend);
            }
            _item.setPushesSend(_tmpPushesSend);
            _item.setServer(_tmpServer);
            _item.setSession(_tmpSession);
            // Every row of the table ends up in the emitted list.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor after each run while the query object stays bound for reuse.
          _cursor.close();
        }
      }

      // Releases the query object when the callable is finalized.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list because no type converters are used; the Boolean flag and the embedded
   * Server and Session are mapped inline in the adapters and readers above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
