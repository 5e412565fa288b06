/*
 * Stores and reads Account records in the SQLite table accounts through the Room library. Each
 * Account is flattened into one row: its own fields, then its optional Server and Session objects
 * as server_ and session_ prefixed columns. The constructor prepares one insert adapter, one
 * update adapter and three shared delete statements. Every write method runs inside its own
 * transaction, and every read method rebuilds Accounts from cursor rows with the same column
 * mapping the adapters write. The Boolean blocked flag is stored as an integer in the lock column,
 * which the delete and listing queries test directly.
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
 * Implements AccountDao against a single RoomDatabase. The SQL text, the placeholder positions in
 * the bind methods and the column names looked up in the readers must stay in step. Renaming or
 * reordering a column means changing the insert query, both bind methods and all five cursor
 * readers together.
 */
public final class AccountDao_AccountDb_Impl implements AccountDao {
  /**
   * The database that every method runs through: its transactions, its one-shot queries, and the
   * table-change tracking that drives the three Flowable queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes an Account as a 19-column row. Its bind method fills placeholders 1 to 19 in the exact
   * order the insert query lists the columns.
   */
  private final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  /**
   * Rewrites an existing row by id. It binds the same 19 values as the insert adapter and then a
   * 20th value, the id used in the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  /**
   * Compiled statement that empties the table. It is handed out by acquire and must be given back
   * with release after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Compiled statement that removes one row by id. It has one placeholder, bound per call in
   * delete(long).
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Compiled statement that removes rows by the value in lock. It takes no arguments, so the same
   * statement serves every call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBlocked;

  /**
   * Creates the adapters and shared statements only. No SQL is compiled or run here; that waits
   * until a method first acquires a statement.
   */
  public AccountDao_AccountDb_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // The order of the column list fixes the placeholder indices used in bind. nullif turns an
        // id of 0 into NULL, so the row is written without an explicit key and the table's key
        // rule assigns one instead of storing 0. OR REPLACE makes a row that conflicts on a key be
        // deleted and replaced rather than failing the insert.
        return "INSERT OR REPLACE INTO `accounts` (`id`,`name`,`login`,`password`,`auth`,`lock`,`push`,`server_name`,`server_type`,`server_dns`,`server_writeDns`,`server_login`,`server_wiaLocKey`,`session_sid`,`session_serverTime`,`session_banner`,`session_lang`,`session_tzOffset`,`session_gmapId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // The id is a primitive long and is never null. A new Account left at id 0 reaches the
        // database as NULL through the nullif in the query.
        stmt.bindLong(1, value.getId());
        // Every nullable string follows this pattern: a null value binds NULL, so the column holds
        // SQL NULL rather than an empty string. The readers map NULL back to null.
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
        // Converts the Boolean flag to an integer column. TRUE becomes 1, FALSE becomes 0 and null
        // stays NULL. Those three stored values are what deleteBlocked and getAccounts() test when
        // choosing rows.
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
        // The Server object is flattened into placeholders 8 to 13. Inside it each field gets its
        // own null check, so a Server with only a dns value stores that dns and five NULLs.
        final Server _tmpServer = value.getServer();
        if (_tmpServer != null) {
          if (_tmpServer.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpServer.getName());
          }
          if (_tmpServer.getType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpServer.getType());
          }
          if (_tmpServer.getDns() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpServer.getDns());
          }
          if (_tmpServer.getWriteDns() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpServer.getWriteDns());
          }
          if (_tmpServer.getLogin() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpServer.getLogin());
          }
          if (_tmpServer.getWiaLocKey() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpServer.getWiaLocKey());
          }
        } else {
          // A missing Server is written as six NULL columns. The readers treat six NULLs as "no
          // Server", so a null Server comes back as null.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // The Session object is flattened into placeholders 14 to 19. Its two Integer fields,
        // serverTime and tzOffset, are bound as longs; the rest are strings.
        final Session _tmpSession = value.getSession();
        if (_tmpSession != null) {
          if (_tmpSession.getSid() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpSession.getSid());
          }
          if (_tmpSession.getServerTime() == null) {
            stmt.bindNull(15);
          } else {
            // The Integer is widened to long for binding. The readers use getInt, so a value
            // written here comes back unchanged because it began within int range.
            stmt.bindLong(15, _tmpSession.getServerTime());
          }
          if (_tmpSession.getBanner() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpSession.getBanner());
          }
          if (_tmpSession.getLang() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpSession.getLang());
          }
          if (_tmpSession.getTzOffset() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpSession.getTzOffset());
          }
          if (_tmpSession.getGmapId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpSession.getGmapId());
          }
        } else {
          // A missing Session is stored as six NULL columns, mirroring the Server case. A Session
          // whose six fields are all null is stored the same way and is read back as a null
          // Session.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Used by both update methods. handle and handleMultiple bind each Account with the bind
    // method below and run the statement once per entity.
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // SET lists every column, so an update overwrites the whole row, including the embedded
        // Server and Session columns, with the values in the Account. OR REPLACE tells SQLite to
        // delete any other row that the new values would conflict with on a key, instead of
        // aborting.
        return "UPDATE OR REPLACE `accounts` SET `id` = ?,`name` = ?,`login` = ?,`password` = ?,`auth` = ?,`lock` = ?,`push` = ?,`server_name` = ?,`server_type` = ?,`server_dns` = ?,`server_writeDns` = ?,`server_login` = ?,`server_wiaLocKey` = ?,`session_sid` = ?,`session_serverTime` = ?,`session_banner` = ?,`session_lang` = ?,`session_tzOffset` = ?,`session_gmapId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Placeholders 1 to 19 are bound exactly as in the insert adapter. There is no nullif
        // here, so an id of 0 sets and matches id 0 literally.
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
        final Server _tmpServer = value.getServer();
        if (_tmpServer != null) {
          if (_tmpServer.getName() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpServer.getName());
          }
          if (_tmpServer.getType() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpServer.getType());
          }
          if (_tmpServer.getDns() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpServer.getDns());
          }
          if (_tmpServer.getWriteDns() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpServer.getWriteDns());
          }
          if (_tmpServer.getLogin() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpServer.getLogin());
          }
          if (_tmpServer.getWiaLocKey() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpServer.getWiaLocKey());
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        final Session _tmpSession = value.getSession();
        if (_tmpSession != null) {
          if (_tmpSession.getSid() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpSession.getSid());
          }
          if (_tmpSession.getServerTime() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpSession.getServerTime());
          }
          if (_tmpSession.getBanner() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpSession.getBanner());
          }
          if (_tmpSession.getLang() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpSession.getLang());
          }
          if (_tmpSession.getTzOffset() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindLong(18, _tmpSession.getTzOffset());
          }
          if (_tmpSession.getGmapId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpSession.getGmapId());
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // The WHERE id uses the same getter as placeholder 1, so the row keeps its id. An Account
        // whose id has no row changes nothing and counts as 0 rows updated.
        stmt.bindLong(20, value.getId());
      }
    };
    // No WHERE clause, so executing this statement removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM accounts";
        return _query;
      }
    };
    // Its single placeholder is bound by delete(long) before each execution.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM accounts WHERE id = ?";
        return _query;
      }
    };
    // Pairs with the lock binding in the adapters. An Account saved with blocked TRUE stores 1 and
    // is removed here, while one saved with FALSE stores 0 and one saved with null stores NULL;
    // both of those survive.
    this.__preparedStmtOfDeleteBlocked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // lock is true only when it is non-zero. A row whose lock is 0 is kept, and so is a row
        // whose lock is NULL, because NULL never satisfies a WHERE.
        final String _query = "DELETE FROM accounts WHERE lock";
        return _query;
      }
    };
  }

  /**
   * Inserts a single Account inside its own transaction and returns the row id that
   * insertAndReturnId reports for the written row. When the Account has id 0, that is the key the
   * database assigned.
   */
  @Override
  public long insert(final Account profile) {
    // Room check that throws if this is called inside a suspending transaction. Blocking calls
    // like this one must run outside such a transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfAccount.insertAndReturnId(profile);
      // Marking success must come before endTransaction. If insertAndReturnId throws, this line is
      // skipped and endTransaction in the finally block rolls the write back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insert(final List<Account> profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty list inserts nothing and returns an empty list of ids. The transaction is still
      // opened and committed.
      final List<Long> _result = __insertionAdapterOfAccount.insertAndReturnIdsList(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final List<Account> profile) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple runs the update once per element and sums the affected-row counts. _total
      // starts at 0, so an empty list returns 0.
      _total += __updateAdapterOfAccount.handleMultiple(profile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final Account profile) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the Account through the update adapter and returns the number of rows the
      // UPDATE touched.
      _total += __updateAdapterOfAccount.handle(profile);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and released only after
    // endTransaction in the finally block. This way it goes back to its owner even when the delete
    // throws.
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
   * Removes the row with the given id and returns 1 if it existed, 0 otherwise.
   */
  @Override
  public int delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The id is bound at index 1 on the acquired statement. Binding happens before
    // beginTransaction, so a bind failure never leaves a transaction open.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public int deleteBlocked() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBlocked.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of rows whose lock was non-zero and were removed.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBlocked.release(_stmt);
    }
  }

  @Override
  public Account getAccountById(final Long id) {
    final String _sql = "SELECT * FROM accounts WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL. The comparison id = NULL is never true in SQL, so a null argument
    // always yields a null result.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database, outside any transaction and with no cancellation
    // signal. The cursor must be closed in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name before rows are read. The lookup throws if the
      // result set lacks a column, for example after a schema change that was not mirrored here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
      final int _cursorIndexOfPushesSend = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfNameServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
      final int _cursorIndexOfTypeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
      final int _cursorIndexOfDnsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dns");
      final int _cursorIndexOfWriteDnsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_writeDns");
      final int _cursorIndexOfLoginServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_login");
      final int _cursorIndexOfWiaLocKeyServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_wiaLocKey");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "session_sid");
      final int _cursorIndexOfServerTimeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_serverTime");
      final int _cursorIndexOfIpSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_banner");
      final int _cursorIndexOfLangSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_lang");
      final int _cursorIndexOfRegSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_tzOffset");
      final int _cursorIndexOfRWSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_gmapId");
      final Account _result;
      // Only the first row is used. No row makes moveToFirst return false, and the method then
      // returns null.
      if (_cursor.moveToFirst()) {
        final Server _tmpServer;
        // A Server is built only when at least one of its six columns is non-NULL. A row written
        // with a null Server therefore reads back as null; a row with only server_dns set gives a
        // Server whose other fields are null.
        if (_cursor.isNull(_cursorIndexOfNameServer) && _cursor.isNull(_cursorIndexOfTypeServer) && _cursor.isNull(_cursorIndexOfDnsServer) && _cursor.isNull(_cursorIndexOfWriteDnsServer) && _cursor.isNull(_cursorIndexOfLoginServer) && _cursor.isNull(_cursorIndexOfWiaLocKeyServer)) {
          _tmpServer = null;
        } else {
          final String _tmpServer_name;
          if (_cursor.isNull(_cursorIndexOfNameServer)) {
            _tmpServer_name = null;
          } else {
            _tmpServer_name = _cursor.getString(_cursorIndexOfNameServer);
          }
          final String _tmpServer_type;
          if (_cursor.isNull(_cursorIndexOfTypeServer)) {
            _tmpServer_type = null;
          } else {
            _tmpServer_type = _cursor.getString(_cursorIndexOfTypeServer);
          }
          final String _tmpServer_dns;
          if (_cursor.isNull(_cursorIndexOfDnsServer)) {
            _tmpServer_dns = null;
          } else {
            _tmpServer_dns = _cursor.getString(_cursorIndexOfDnsServer);
          }
          // The constructor takes name, then dns, then type, which is not the column order. The
          // remaining three fields are filled through setters after construction.
          _tmpServer = new Server(_tmpServer_name,_tmpServer_dns,_tmpServer_type);
          final String _tmpServer_writeDns;
          if (_cursor.isNull(_cursorIndexOfWriteDnsServer)) {
            _tmpServer_writeDns = null;
          } else {
            _tmpServer_writeDns = _cursor.getString(_cursorIndexOfWriteDnsServer);
          }
          _tmpServer.setWriteDns(_tmpServer_writeDns);
          final String _tmpServer_login;
          if (_cursor.isNull(_cursorIndexOfLoginServer)) {
            _tmpServer_login = null;
          } else {
            _tmpServer_login = _cursor.getString(_cursorIndexOfLoginServer);
          }
          _tmpServer.setLogin(_tmpServer_login);
          final String _tmpServer_wiaLocKey;
          if (_cursor.isNull(_cursorIndexOfWiaLocKeyServer)) {
            _tmpServer_wiaLocKey = null;
          } else {
            _tmpServer_wiaLocKey = _cursor.getString(_cursorIndexOfWiaLocKeyServer);
          }
          _tmpServer.setWiaLocKey(_tmpServer_wiaLocKey);
        }
        final Session _tmpSession;
        // Same rule for the Session: all six session columns NULL means a null Session, and any
        // single non-NULL column means a Session object.
        if (_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfServerTimeSession) && _cursor.isNull(_cursorIndexOfIpSession) && _cursor.isNull(_cursorIndexOfLangSession) && _cursor.isNull(_cursorIndexOfRegSession) && _cursor.isNull(_cursorIndexOfRWSession)) {
          _tmpSession = null;
        } else {
          _tmpSession = new Session();
          final String _tmpSession_sid;
          if (_cursor.isNull(_cursorIndexOfSid)) {
            _tmpSession_sid = null;
          } else {
            _tmpSession_sid = _cursor.getString(_cursorIndexOfSid);
          }
          _tmpSession.setSid(_tmpSession_sid);
          final Integer _tmpSession_serverTime;
          if (_cursor.isNull(_cursorIndexOfServerTimeSession)) {
            _tmpSession_serverTime = null;
          } else {
            // The column is read with getInt into an Integer, matching the Integer the bind method
            // widened to long.
            _tmpSession_serverTime = _cursor.getInt(_cursorIndexOfServerTimeSession);
          }
          _tmpSession.setServerTime(_tmpSession_serverTime);
          final String _tmpSession_banner;
          if (_cursor.isNull(_cursorIndexOfIpSession)) {
            _tmpSession_banner = null;
          } else {
            _tmpSession_banner = _cursor.getString(_cursorIndexOfIpSession);
          }
          _tmpSession.setBanner(_tmpSession_banner);
          final String _tmpSession_lang;
          if (_cursor.isNull(_cursorIndexOfLangSession)) {
            _tmpSession_lang = null;
          } else {
            _tmpSession_lang = _cursor.getString(_cursorIndexOfLangSession);
          }
          _tmpSession.setLang(_tmpSession_lang);
          final Integer _tmpSession_tzOffset;
          if (_cursor.isNull(_cursorIndexOfRegSession)) {
            _tmpSession_tzOffset = null;
          } else {
            _tmpSession_tzOffset = _cursor.getInt(_cursorIndexOfRegSession);
          }
          _tmpSession.setTzOffset(_tmpSession_tzOffset);
          final String _tmpSession_gmapId;
          if (_cursor.isNull(_cursorIndexOfRWSession)) {
            _tmpSession_gmapId = null;
          } else {
            _tmpSession_gmapId = _cursor.getString(_cursorIndexOfRWSession);
          }
          _tmpSession.setGmapId(_tmpSession_gmapId);
        }
        // The Account is created only after its Server and Session are ready. The id is read with
        // getLong, so a NULL id column would read as 0.
        _result = new Account();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpLogin;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        _result.setLogin(_tmpLogin);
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
        // Reverses the lock encoding: NULL gives null, 0 gives false and any other value gives
        // true. For example, a stored 2 reads as true even though the adapters only write 1.
        _tmpBlocked = _tmp == null ? null : _tmp != 0;
        _result.setBlocked(_tmpBlocked);
        final String _tmpPushesSend;
        if (_cursor.isNull(_cursorIndexOfPushesSend)) {
          _tmpPushesSend = null;
        } else {
          _tmpPushesSend = _cursor.getString(_cursorIndexOfPushesSend);
        }
        _result.setPushesSend(_tmpPushesSend);
        _result.setServer(_tmpServer);
        _result.setSession(_tmpSession);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so both are returned
      // even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Account getAccountByServerLoginAndDns(final String dns, final String serverLogin) {
    // No lock filter is applied, so a blocked account can be returned here.
    final String _sql = "SELECT * FROM accounts WHERE server_dns = ? AND server_login = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null dns binds NULL, and server_dns = NULL is never true, so any null argument makes the
    // method return null.
    if (dns == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dns);
    }
    _argIndex = 2;
    // _argIndex is set to 2 explicitly for the second placeholder, serverLogin.
    if (serverLogin == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serverLogin);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
      final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
      final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
      final int _cursorIndexOfPushesSend = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _cursorIndexOfNameServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
      final int _cursorIndexOfTypeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
      final int _cursorIndexOfDnsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dns");
      final int _cursorIndexOfWriteDnsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_writeDns");
      final int _cursorIndexOfLoginServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_login");
      final int _cursorIndexOfWiaLocKeyServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_wiaLocKey");
      final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "session_sid");
      final int _cursorIndexOfServerTimeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_serverTime");
      final int _cursorIndexOfIpSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_banner");
      final int _cursorIndexOfLangSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_lang");
      final int _cursorIndexOfRegSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_tzOffset");
      final int _cursorIndexOfRWSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_gmapId");
      final Account _result;
      // Only the first matching row is turned into an Account. The query has no ORDER BY, so if
      // several rows share a dns and login, which one comes back is not fixed.
      if (_cursor.moveToFirst()) {
        final Server _tmpServer;
        // Same all-NULL test as getAccountById: six NULL server columns give a null Server.
        if (_cursor.isNull(_cursorIndexOfNameServer) && _cursor.isNull(_cursorIndexOfTypeServer) && _cursor.isNull(_cursorIndexOfDnsServer) && _cursor.isNull(_cursorIndexOfWriteDnsServer) && _cursor.isNull(_cursorIndexOfLoginServer) && _cursor.isNull(_cursorIndexOfWiaLocKeyServer)) {
          _tmpServer = null;
        } else {
          final String _tmpServer_name;
          if (_cursor.isNull(_cursorIndexOfNameServer)) {
            _tmpServer_name = null;
          } else {
            _tmpServer_name = _cursor.getString(_cursorIndexOfNameServer);
          }
          final String _tmpServer_type;
          if (_cursor.isNull(_cursorIndexOfTypeServer)) {
            _tmpServer_type = null;
          } else {
            _tmpServer_type = _cursor.getString(_cursorIndexOfTypeServer);
          }
          final String _tmpServer_dns;
          if (_cursor.isNull(_cursorIndexOfDnsServer)) {
            _tmpServer_dns = null;
          } else {
            _tmpServer_dns = _cursor.getString(_cursorIndexOfDnsServer);
          }
          // Constructor arguments again run name, dns, type; the three remaining server fields are
          // set afterwards.
          _tmpServer = new Server(_tmpServer_name,_tmpServer_dns,_tmpServer_type);
          final String _tmpServer_writeDns;
          if (_cursor.isNull(_cursorIndexOfWriteDnsServer)) {
            _tmpServer_writeDns = null;
          } else {
            _tmpServer_writeDns = _cursor.getString(_cursorIndexOfWriteDnsServer);
          }
          _tmpServer.setWriteDns(_tmpServer_writeDns);
          final String _tmpServer_login;
          if (_cursor.isNull(_cursorIndexOfLoginServer)) {
            _tmpServer_login = null;
          } else {
            _tmpServer_login = _cursor.getString(_cursorIndexOfLoginServer);
          }
          _tmpServer.setLogin(_tmpServer_login);
          final String _tmpServer_wiaLocKey;
          if (_cursor.isNull(_cursorIndexOfWiaLocKeyServer)) {
            _tmpServer_wiaLocKey = null;
          } else {
            _tmpServer_wiaLocKey = _cursor.getString(_cursorIndexOfWiaLocKeyServer);
          }
          _tmpServer.setWiaLocKey(_tmpServer_wiaLocKey);
        }
        final Session _tmpSession;
        // A Session is created when any one of its six columns holds a value.
        if (_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfServerTimeSession) && _cursor.isNull(_cursorIndexOfIpSession) && _cursor.isNull(_cursorIndexOfLangSession) && _cursor.isNull(_cursorIndexOfRegSession) && _cursor.isNull(_cursorIndexOfRWSession)) {
          _tmpSession = null;
        } else {
          _tmpSession = new Session();
          final String _tmpSession_sid;
          if (_cursor.isNull(_cursorIndexOfSid)) {
            _tmpSession_sid = null;
          } else {
            _tmpSession_sid = _cursor.getString(_cursorIndexOfSid);
          }
          _tmpSession.setSid(_tmpSession_sid);
          final Integer _tmpSession_serverTime;
          if (_cursor.isNull(_cursorIndexOfServerTimeSession)) {
            _tmpSession_serverTime = null;
          } else {
            _tmpSession_serverTime = _cursor.getInt(_cursorIndexOfServerTimeSession);
          }
          _tmpSession.setServerTime(_tmpSession_serverTime);
          final String _tmpSession_banner;
          if (_cursor.isNull(_cursorIndexOfIpSession)) {
            _tmpSession_banner = null;
          } else {
            _tmpSession_banner = _cursor.getString(_cursorIndexOfIpSession);
          }
          _tmpSession.setBanner(_tmpSession_banner);
          final String _tmpSession_lang;
          if (_cursor.isNull(_cursorIndexOfLangSession)) {
            _tmpSession_lang = null;
          } else {
            _tmpSession_lang = _cursor.getString(_cursorIndexOfLangSession);
          }
          _tmpSession.setLang(_tmpSession_lang);
          final Integer _tmpSession_tzOffset;
          if (_cursor.isNull(_cursorIndexOfRegSession)) {
            _tmpSession_tzOffset = null;
          } else {
            _tmpSession_tzOffset = _cursor.getInt(_cursorIndexOfRegSession);
          }
          _tmpSession.setTzOffset(_tmpSession_tzOffset);
          final String _tmpSession_gmapId;
          if (_cursor.isNull(_cursorIndexOfRWSession)) {
            _tmpSession_gmapId = null;
          } else {
            _tmpSession_gmapId = _cursor.getString(_cursorIndexOfRWSession);
          }
          _tmpSession.setGmapId(_tmpSession_gmapId);
        }
        _result = new Account();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        _result.setName(_tmpName);
        final String _tmpLogin;
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _tmpLogin = null;
        } else {
          _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
        }
        _result.setLogin(_tmpLogin);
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
        // Same decoding as elsewhere: NULL gives null, 0 gives false and any non-zero value gives
        // true.
        _tmpBlocked = _tmp == null ? null : _tmp != 0;
        _result.setBlocked(_tmpBlocked);
        final String _tmpPushesSend;
        if (_cursor.isNull(_cursorIndexOfPushesSend)) {
          _tmpPushesSend = null;
        } else {
          _tmpPushesSend = _cursor.getString(_cursorIndexOfPushesSend);
        }
        _result.setPushesSend(_tmpPushesSend);
        _result.setServer(_tmpServer);
        _result.setSession(_tmpSession);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and pooled query are released in finally whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int accountsCounter() {
    // In SQLite, count() with no argument counts rows just as count(*) does.
    final String _sql = "SELECT count() FROM accounts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query yields one row even on an empty table, giving 0. The else branch is a
      // fallback that returns 0 as well.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query object is released after the cursor is closed; it is not reused after
      // this call.
      _statement.release();
    }
  }

  @Override
  public Flowable<List<Account>> getAccounts() {
    // The inverse of the delete statement's lock filter: only rows storing 0 in lock are listed,
    // and rows with a NULL or non-zero lock are left out. SQLite sorts NULL names before all
    // others, so unnamed accounts come first.
    final String _sql = "SELECT * from accounts WHERE not lock ORDER BY name ASC";
    // The query object is acquired once, when the Flowable is created, and reused by every run of
    // the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom re-runs the callable whenever Room reports a change to the accounts table. The false
    // runs each query outside a transaction. Any write through this DAO, such as insert or
    // deleteBlocked, triggers a fresh emission.
    return RxRoom.createFlowable(__db, false, new String[]{"accounts"}, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        // Each run opens a new cursor on the shared query and closes it in finally. The query
        // object itself stays open for later runs.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "password");
          final int _cursorIndexOfAuthToken = CursorUtil.getColumnIndexOrThrow(_cursor, "auth");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "lock");
          final int _cursorIndexOfPushesSend = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
          final int _cursorIndexOfNameServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
          final int _cursorIndexOfTypeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfDnsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dns");
          final int _cursorIndexOfWriteDnsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_writeDns");
          final int _cursorIndexOfLoginServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_login");
          final int _cursorIndexOfWiaLocKeyServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_wiaLocKey");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "session_sid");
          final int _cursorIndexOfServerTimeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_serverTime");
          final int _cursorIndexOfIpSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_banner");
          final int _cursorIndexOfLangSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_lang");
          final int _cursorIndexOfRegSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_tzOffset");
          final int _cursorIndexOfRWSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_gmapId");
          // The list is sized from the row count, and an empty result emits an empty list rather
          // than nothing.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row from the first,
          // in the name order set by the SQL.
          while(_cursor.moveToNext()) {
            final Account _item;
            final Server _tmpServer;
            // Per-row Server rebuild using the all-NULL test shared with the single-row readers.
            if (_cursor.isNull(_cursorIndexOfNameServer) && _cursor.isNull(_cursorIndexOfTypeServer) && _cursor.isNull(_cursorIndexOfDnsServer) && _cursor.isNull(_cursorIndexOfWriteDnsServer) && _cursor.isNull(_cursorIndexOfLoginServer) && _cursor.isNull(_cursorIndexOfWiaLocKeyServer)) {
              _tmpServer = null;
            } else {
              final String _tmpServer_name;
              if (_cursor.isNull(_cursorIndexOfNameServer)) {
                _tmpServer_name = null;
              } else {
                _tmpServer_name = _cursor.getString(_cursorIndexOfNameServer);
              }
              final String _tmpServer_type;
              if (_cursor.isNull(_cursorIndexOfTypeServer)) {
                _tmpServer_type = null;
              } else {
                _tmpServer_type = _cursor.getString(_cursorIndexOfTypeServer);
              }
              final String _tmpServer_dns;
              if (_cursor.isNull(_cursorIndexOfDnsServer)) {
                _tmpServer_dns = null;
              } else {
                _tmpServer_dns = _cursor.getString(_cursorIndexOfDnsServer);
              }
              // Server constructor order is name, dns, type; the remaining fields are set below.
              _tmpServer = new Server(_tmpServer_name,_tmpServer_dns,_tmpServer_type);
              final String _tmpServer_writeDns;
              if (_cursor.isNull(_cursorIndexOfWriteDnsServer)) {
                _tmpServer_writeDns = null;
              } else {
                _tmpServer_writeDns = _cursor.getString(_cursorIndexOfWriteDnsServer);
              }
              _tmpServer.setWriteDns(_tmpServer_writeDns);
              final String _tmpServer_login;
              if (_cursor.isNull(_cursorIndexOfLoginServer)) {
                _tmpServer_login = null;
              } else {
                _tmpServer_login = _cursor.getString(_cursorIndexOfLoginServer);
              }
              _tmpServer.setLogin(_tmpServer_login);
              final String _tmpServer_wiaLocKey;
              if (_cursor.isNull(_cursorIndexOfWiaLocKeyServer)) {
                _tmpServer_wiaLocKey = null;
              } else {
                _tmpServer_wiaLocKey = _cursor.getString(_cursorIndexOfWiaLocKeyServer);
              }
              _tmpServer.setWiaLocKey(_tmpServer_wiaLocKey);
            }
            final Session _tmpSession;
            // Per-row Session rebuild: it stays null only when all six session columns are NULL.
            if (_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfServerTimeSession) && _cursor.isNull(_cursorIndexOfIpSession) && _cursor.isNull(_cursorIndexOfLangSession) && _cursor.isNull(_cursorIndexOfRegSession) && _cursor.isNull(_cursorIndexOfRWSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = new Session();
              final String _tmpSession_sid;
              if (_cursor.isNull(_cursorIndexOfSid)) {
                _tmpSession_sid = null;
              } else {
                _tmpSession_sid = _cursor.getString(_cursorIndexOfSid);
              }
              _tmpSession.setSid(_tmpSession_sid);
              final Integer _tmpSession_serverTime;
              if (_cursor.isNull(_cursorIndexOfServerTimeSession)) {
                _tmpSession_serverTime = null;
              } else {
                _tmpSession_serverTime = _cursor.getInt(_cursorIndexOfServerTimeSession);
              }
              _tmpSession.setServerTime(_tmpSession_serverTime);
              final String _tmpSession_banner;
              if (_cursor.isNull(_cursorIndexOfIpSession)) {
                _tmpSession_banner = null;
              } else {
                _tmpSession_banner = _cursor.getString(_cursorIndexOfIpSession);
              }
              _tmpSession.setBanner(_tmpSession_banner);
              final String _tmpSession_lang;
              if (_cursor.isNull(_cursorIndexOfLangSession)) {
                _tmpSession_lang = null;
              } else {
                _tmpSession_lang = _cursor.getString(_cursorIndexOfLangSession);
              }
              _tmpSession.setLang(_tmpSession_lang);
              final Integer _tmpSession_tzOffset;
              if (_cursor.isNull(_cursorIndexOfRegSession)) {
                _tmpSession_tzOffset = null;
              } else {
                _tmpSession_tzOffset = _cursor.getInt(_cursorIndexOfRegSession);
              }
              _tmpSession.setTzOffset(_tmpSession_tzOffset);
              final String _tmpSession_gmapId;
              if (_cursor.isNull(_cursorIndexOfRWSession)) {
                _tmpSession_gmapId = null;
              } else {
                _tmpSession_gmapId = _cursor.getString(_cursorIndexOfRWSession);
              }
              _tmpSession.setGmapId(_tmpSession_gmapId);
            }
            _item = new Account();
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
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            _item.setLogin(_tmpLogin);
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
            // Lock decoding per row. Because of the WHERE clause, rows reaching this line here
            // store 0, so blocked reads as false.
            _tmpBlocked = _tmp == null ? null : _tmp != 0;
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
            // Accounts are added in cursor order, so the emitted list keeps the SQL sort.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query object is released only when this callable is garbage-collected, not when
      // a subscriber cancels.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Account>> getAccounts(final long accountId) {
    // With no row for the id, each emission is an empty list. The name sort only matters if more
    // than one row carries that id.
    final String _sql = "SELECT * from accounts WHERE id = ? ORDER BY  name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, at creation, so every re-run of the callable queries the same
    // accountId.
    _statement.bindLong(_argIndex, accountId);
    // Same observation setup as getAccounts(): one watched table, queries run outside a
    // transaction.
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
          final int _cursorIndexOfNameServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
          final int _cursorIndexOfTypeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfDnsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dns");
          final int _cursorIndexOfWriteDnsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_writeDns");
          final int _cursorIndexOfLoginServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_login");
          final int _cursorIndexOfWiaLocKeyServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_wiaLocKey");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "session_sid");
          final int _cursorIndexOfServerTimeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_serverTime");
          final int _cursorIndexOfIpSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_banner");
          final int _cursorIndexOfLangSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_lang");
          final int _cursorIndexOfRegSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_tzOffset");
          final int _cursorIndexOfRWSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_gmapId");
          // Pre-sized to the row count; the list is usually empty or holds the one matching
          // account.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Account _item;
            final Server _tmpServer;
            // Server rebuild: all six server columns NULL means a null Server.
            if (_cursor.isNull(_cursorIndexOfNameServer) && _cursor.isNull(_cursorIndexOfTypeServer) && _cursor.isNull(_cursorIndexOfDnsServer) && _cursor.isNull(_cursorIndexOfWriteDnsServer) && _cursor.isNull(_cursorIndexOfLoginServer) && _cursor.isNull(_cursorIndexOfWiaLocKeyServer)) {
              _tmpServer = null;
            } else {
              final String _tmpServer_name;
              if (_cursor.isNull(_cursorIndexOfNameServer)) {
                _tmpServer_name = null;
              } else {
                _tmpServer_name = _cursor.getString(_cursorIndexOfNameServer);
              }
              final String _tmpServer_type;
              if (_cursor.isNull(_cursorIndexOfTypeServer)) {
                _tmpServer_type = null;
              } else {
                _tmpServer_type = _cursor.getString(_cursorIndexOfTypeServer);
              }
              final String _tmpServer_dns;
              if (_cursor.isNull(_cursorIndexOfDnsServer)) {
                _tmpServer_dns = null;
              } else {
                _tmpServer_dns = _cursor.getString(_cursorIndexOfDnsServer);
              }
              // Constructor order is name, dns, type; writeDns, login and wiaLocKey follow through
              // setters.
              _tmpServer = new Server(_tmpServer_name,_tmpServer_dns,_tmpServer_type);
              final String _tmpServer_writeDns;
              if (_cursor.isNull(_cursorIndexOfWriteDnsServer)) {
                _tmpServer_writeDns = null;
              } else {
                _tmpServer_writeDns = _cursor.getString(_cursorIndexOfWriteDnsServer);
              }
              _tmpServer.setWriteDns(_tmpServer_writeDns);
              final String _tmpServer_login;
              if (_cursor.isNull(_cursorIndexOfLoginServer)) {
                _tmpServer_login = null;
              } else {
                _tmpServer_login = _cursor.getString(_cursorIndexOfLoginServer);
              }
              _tmpServer.setLogin(_tmpServer_login);
              final String _tmpServer_wiaLocKey;
              if (_cursor.isNull(_cursorIndexOfWiaLocKeyServer)) {
                _tmpServer_wiaLocKey = null;
              } else {
                _tmpServer_wiaLocKey = _cursor.getString(_cursorIndexOfWiaLocKeyServer);
              }
              _tmpServer.setWiaLocKey(_tmpServer_wiaLocKey);
            }
            final Session _tmpSession;
            // Session rebuild: it is non-null as soon as any one session column has a value.
            if (_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfServerTimeSession) && _cursor.isNull(_cursorIndexOfIpSession) && _cursor.isNull(_cursorIndexOfLangSession) && _cursor.isNull(_cursorIndexOfRegSession) && _cursor.isNull(_cursorIndexOfRWSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = new Session();
              final String _tmpSession_sid;
              if (_cursor.isNull(_cursorIndexOfSid)) {
                _tmpSession_sid = null;
              } else {
                _tmpSession_sid = _cursor.getString(_cursorIndexOfSid);
              }
              _tmpSession.setSid(_tmpSession_sid);
              final Integer _tmpSession_serverTime;
              if (_cursor.isNull(_cursorIndexOfServerTimeSession)) {
                _tmpSession_serverTime = null;
              } else {
                _tmpSession_serverTime = _cursor.getInt(_cursorIndexOfServerTimeSession);
              }
              _tmpSession.setServerTime(_tmpSession_serverTime);
              final String _tmpSession_banner;
              if (_cursor.isNull(_cursorIndexOfIpSession)) {
                _tmpSession_banner = null;
              } else {
                _tmpSession_banner = _cursor.getString(_cursorIndexOfIpSession);
              }
              _tmpSession.setBanner(_tmpSession_banner);
              final String _tmpSession_lang;
              if (_cursor.isNull(_cursorIndexOfLangSession)) {
                _tmpSession_lang = null;
              } else {
                _tmpSession_lang = _cursor.getString(_cursorIndexOfLangSession);
              }
              _tmpSession.setLang(_tmpSession_lang);
              final Integer _tmpSession_tzOffset;
              if (_cursor.isNull(_cursorIndexOfRegSession)) {
                _tmpSession_tzOffset = null;
              } else {
                _tmpSession_tzOffset = _cursor.getInt(_cursorIndexOfRegSession);
              }
              _tmpSession.setTzOffset(_tmpSession_tzOffset);
              final String _tmpSession_gmapId;
              if (_cursor.isNull(_cursorIndexOfRWSession)) {
                _tmpSession_gmapId = null;
              } else {
                _tmpSession_gmapId = _cursor.getString(_cursorIndexOfRWSession);
              }
              _tmpSession.setGmapId(_tmpSession_gmapId);
            }
            _item = new Account();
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
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            _item.setLogin(_tmpLogin);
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
            // NULL lock gives null, 0 gives false, and any other number gives true.
            _tmpBlocked = _tmp == null ? null : _tmp != 0;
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
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound query is kept for the next emission.
          _cursor.close();
        }
      }

      // Releases the query bound to accountId once the callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Account>> getRawAccounts() {
    final String _sql = "SELECT * from accounts ORDER BY name ASC";
    // No arguments to bind, so the query is acquired once and used unchanged by each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only the accounts table; a change anywhere in it re-runs the query and emits the
    // full list again.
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
          final int _cursorIndexOfNameServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_name");
          final int _cursorIndexOfTypeServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_type");
          final int _cursorIndexOfDnsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_dns");
          final int _cursorIndexOfWriteDnsServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_writeDns");
          final int _cursorIndexOfLoginServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_login");
          final int _cursorIndexOfWiaLocKeyServer = CursorUtil.getColumnIndexOrThrow(_cursor, "server_wiaLocKey");
          final int _cursorIndexOfSid = CursorUtil.getColumnIndexOrThrow(_cursor, "session_sid");
          final int _cursorIndexOfServerTimeSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_serverTime");
          final int _cursorIndexOfIpSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_banner");
          final int _cursorIndexOfLangSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_lang");
          final int _cursorIndexOfRegSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_tzOffset");
          final int _cursorIndexOfRWSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session_gmapId");
          // An empty table emits an empty list.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Account _item;
            final Server _tmpServer;
            // Server is null only when all six server columns are NULL; otherwise it is built with
            // whatever values are present.
            if (_cursor.isNull(_cursorIndexOfNameServer) && _cursor.isNull(_cursorIndexOfTypeServer) && _cursor.isNull(_cursorIndexOfDnsServer) && _cursor.isNull(_cursorIndexOfWriteDnsServer) && _cursor.isNull(_cursorIndexOfLoginServer) && _cursor.isNull(_cursorIndexOfWiaLocKeyServer)) {
              _tmpServer = null;
            } else {
              final String _tmpServer_name;
              if (_cursor.isNull(_cursorIndexOfNameServer)) {
                _tmpServer_name = null;
              } else {
                _tmpServer_name = _cursor.getString(_cursorIndexOfNameServer);
              }
              final String _tmpServer_type;
              if (_cursor.isNull(_cursorIndexOfTypeServer)) {
                _tmpServer_type = null;
              } else {
                _tmpServer_type = _cursor.getString(_cursorIndexOfTypeServer);
              }
              final String _tmpServer_dns;
              if (_cursor.isNull(_cursorIndexOfDnsServer)) {
                _tmpServer_dns = null;
              } else {
                _tmpServer_dns = _cursor.getString(_cursorIndexOfDnsServer);
              }
              // Constructor arguments are name, dns, type, in that order.
              _tmpServer = new Server(_tmpServer_name,_tmpServer_dns,_tmpServer_type);
              final String _tmpServer_writeDns;
              if (_cursor.isNull(_cursorIndexOfWriteDnsServer)) {
                _tmpServer_writeDns = null;
              } else {
                _tmpServer_writeDns = _cursor.getString(_cursorIndexOfWriteDnsServer);
              }
              _tmpServer.setWriteDns(_tmpServer_writeDns);
              final String _tmpServer_login;
              if (_cursor.isNull(_cursorIndexOfLoginServer)) {
                _tmpServer_login = null;
              } else {
                _tmpServer_login = _cursor.getString(_cursorIndexOfLoginServer);
              }
              _tmpServer.setLogin(_tmpServer_login);
              final String _tmpServer_wiaLocKey;
              if (_cursor.isNull(_cursorIndexOfWiaLocKeyServer)) {
                _tmpServer_wiaLocKey = null;
              } else {
                _tmpServer_wiaLocKey = _cursor.getString(_cursorIndexOfWiaLocKeyServer);
              }
              _tmpServer.setWiaLocKey(_tmpServer_wiaLocKey);
            }
            final Session _tmpSession;
            // Session is null only when all six session columns are NULL.
            if (_cursor.isNull(_cursorIndexOfSid) && _cursor.isNull(_cursorIndexOfServerTimeSession) && _cursor.isNull(_cursorIndexOfIpSession) && _cursor.isNull(_cursorIndexOfLangSession) && _cursor.isNull(_cursorIndexOfRegSession) && _cursor.isNull(_cursorIndexOfRWSession)) {
              _tmpSession = null;
            } else {
              _tmpSession = new Session();
              final String _tmpSession_sid;
              if (_cursor.isNull(_cursorIndexOfSid)) {
                _tmpSession_sid = null;
              } else {
                _tmpSession_sid = _cursor.getString(_cursorIndexOfSid);
              }
              _tmpSession.setSid(_tmpSession_sid);
              final Integer _tmpSession_serverTime;
              if (_cursor.isNull(_cursorIndexOfServerTimeSession)) {
                _tmpSession_serverTime = null;
              } else {
                _tmpSession_serverTime = _cursor.getInt(_cursorIndexOfServerTimeSession);
              }
              _tmpSession.setServerTime(_tmpSession_serverTime);
              final String _tmpSession_banner;
              if (_cursor.isNull(_cursorIndexOfIpSession)) {
                _tmpSession_banner = null;
              } else {
                _tmpSession_banner = _cursor.getString(_cursorIndexOfIpSession);
              }
              _tmpSession.setBanner(_tmpSession_banner);
              final String _tmpSession_lang;
              if (_cursor.isNull(_cursorIndexOfLangSession)) {
                _tmpSession_lang = null;
              } else {
                _tmpSession_lang = _cursor.getString(_cursorIndexOfLangSession);
              }
              _tmpSession.setLang(_tmpSession_lang);
              final Integer _tmpSession_tzOffset;
              if (_cursor.isNull(_cursorIndexOfRegSession)) {
                _tmpSession_tzOffset = null;
              } else {
                _tmpSession_tzOffset = _cursor.getInt(_cursorIndexOfRegSession);
              }
              _tmpSession.setTzOffset(_tmpSession_tzOffset);
              final String _tmpSession_gmapId;
              if (_cursor.isNull(_cursorIndexOfRWSession)) {
                _tmpSession_gmapId = null;
              } else {
                _tmpSession_gmapId = _cursor.getString(_cursorIndexOfRWSession);
              }
              _tmpSession.setGmapId(_tmpSession_gmapId);
            }
            _item = new Account();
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
            final String _tmpLogin;
            if (_cursor.isNull(_cursorIndexOfLogin)) {
              _tmpLogin = null;
            } else {
              _tmpLogin = _cursor.getString(_cursorIndexOfLogin);
            }
            _item.setLogin(_tmpLogin);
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
            // Because this query has no lock filter, all three outcomes appear here: null for
            // NULL, false for 0, true for any non-zero value.
            _tmpBlocked = _tmp == null ? null : _tmp != 0;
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
            // Each Account is appended in name order as the cursor advances.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query when the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list: this DAO needs no Room type converters, since the only non-basic value,
   * the Boolean flag, is converted inline to and from an integer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
