/*
 * Concrete Room database behind DB. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates, drops and validates the eleven tables, and it records the identity hash that later
 * opens compare against. createInvalidationTracker names the same eleven tables so that observers
 * hear of changes. clearAllTables empties them all in one transaction. Each DAO accessor creates
 * one DAO implementation on first use and keeps it for the life of the database object.
 */
package com.selrivio.engine.view_model.model;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selrivio.engine.view_model.model.dao.AccountDao;
import com.selrivio.engine.view_model.model.dao.ServerDao;
import com.selrivio.engine.view_model.model.dao.UnitDao;
import com.selrivio.engine.view_model.model.dao.GroupDao;
import com.selrivio.engine.view_model.model.dao.GroupUnitDao;
import com.selrivio.engine.view_model.model.dao.GeoItemDao;
import com.selrivio.engine.view_model.model.dao.NotificationDao;
import com.selrivio.engine.view_model.model.dao.ReportTemplateDao;
import com.selrivio.engine.view_model.model.dao.AccountDao_DB_Impl;
import com.selrivio.engine.view_model.model.dao.ServerDao_DB_Impl;
import com.selrivio.engine.view_model.model.dao.UnitDao_Impl;
import com.selrivio.engine.view_model.model.dao.GroupDao_Impl;
import com.selrivio.engine.view_model.model.dao.GroupUnitDao_Impl;
import com.selrivio.engine.view_model.model.dao.GeoItemDao_Impl;
import com.selrivio.engine.view_model.model.dao.NotificationDao_Impl;
import com.selrivio.engine.view_model.model.dao.ReportTemplateDao_Impl;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room implementation of DB, written in the form Room 2.3 generates. createAllTables makes the
 * tables and columns that the DAO implementations read and write; onValidateSchema checks an
 * existing file against the same layout.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DB_Impl extends DB {
  // Each DAO field starts null and is set once by its accessor; volatile lets the accessor's
  // unlocked first check see a fully built DAO.
  private volatile AccountDao _accountDao;

  private volatile ServerDao _serverDao;

  private volatile UnitDao _unitDao;

  private volatile GroupDao _groupDao;

  private volatile GroupUnitDao _groupUnitDao;

  private volatile GeoItemDao _geoItemDao;

  private volatile NotificationDao _notificationDao;

  private volatile ReportTemplateDao _reportTemplateDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 must equal the version in DB's @Database annotation. The first string
    // passed after the delegate is the identity hash, which must equal the one written into
    // room_master_table in createAllTables; the second is the legacy hash. RoomOpenHelper compares
    // them with the value stored in an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Runs on a brand-new file. AUTOINCREMENT stops SQLite from reusing the id of a deleted
        // account. The server_ and session_ columns hold the embedded Server and Session, and all
        // of them are nullable.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `accounts` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `login` TEXT, `password` TEXT, `auth` TEXT, `lock` INTEGER, `push` TEXT, `server_name` TEXT, `server_type` TEXT, `server_dns` TEXT, `server_writeDns` TEXT, `server_login` TEXT, `server_wiaLocKey` TEXT, `session_sid` TEXT, `session_serverTime` INTEGER, `session_banner` TEXT, `session_lang` TEXT, `session_tzOffset` INTEGER, `session_gmapId` TEXT)");
        // wiaLocKey is the key and the only NOT NULL column, so a server row cannot be stored
        // without it, and a second row with the same key conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `servers` (`name` TEXT, `type` TEXT, `dns` TEXT, `writeDns` TEXT, `login` TEXT, `wiaLocKey` TEXT NOT NULL, PRIMARY KEY(`wiaLocKey`))");
        // The composite key lets the same origin_id appear once per account, so each account keeps
        // its own copy of a unit.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `units` (`origin_id` TEXT NOT NULL, `name` TEXT, `phone` TEXT, `icon` TEXT, `time` INTEGER, `lat` REAL, `lon` REAL, `speed` INTEGER, `course` INTEGER, `sats` INTEGER, `address` TEXT, `driverName` TEXT, `driverPhone` TEXT, `params` TEXT, `sensors` TEXT, `custom` TEXT, `cmd` TEXT, `account_id` INTEGER NOT NULL, PRIMARY KEY(`account_id`, `origin_id`))");
        // One row per selected unit per account; selecting the same unit twice for one account
        // would violate the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `s_units` (`unit_id` TEXT NOT NULL, `account_id` INTEGER NOT NULL, PRIMARY KEY(`account_id`, `unit_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groups` (`origin_id` TEXT NOT NULL, `name` TEXT, `account_id` INTEGER NOT NULL, PRIMARY KEY(`account_id`, `origin_id`))");
        // A group-to-unit link is unique per account, group and unit, so a unit may belong to
        // several groups.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `groups_units` (`group_id` TEXT NOT NULL, `unit_id` TEXT NOT NULL, `account_id` INTEGER NOT NULL, PRIMARY KEY(`account_id`, `group_id`, `unit_id`))");
        // zones is keyed like units, by account_id then origin_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `zones` (`origin_id` TEXT NOT NULL, `name` TEXT, `points` TEXT, `radius` REAL, `account_id` INTEGER NOT NULL, PRIMARY KEY(`account_id`, `origin_id`))");
        // Unlike zones, points carry their own autoincrement id and no composite key, so rows with
        // the same name and point may coexist.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `geo_point` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `point` TEXT, `account_id` INTEGER NOT NULL)");
        // Same layout as s_units: one row per selected id per account.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `s_zones` (`unit_id` TEXT NOT NULL, `account_id` INTEGER NOT NULL, PRIMARY KEY(`account_id`, `unit_id`))");
        // time is NOT NULL, so every notification row must carry a time; msg may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `account_id` INTEGER NOT NULL, `time` INTEGER NOT NULL, `msg` TEXT)");
        // A template is unique per account, server_id and resource_id, in that key order.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `report_templates` (`account_id` INTEGER NOT NULL, `server_id` TEXT NOT NULL, `name` TEXT, `resource_id` TEXT NOT NULL, PRIMARY KEY(`account_id`, `server_id`, `resource_id`))");
        // Room's bookkeeping table. The fixed row written next holds the identity hash, which
        // RoomOpenHelper reads on every later open and compares with the hash passed to its
        // constructor; a file with a different hash is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2d74527067741d7240eb785caaa5cf8')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops every table, with the same table list as createAllTables and without keeping any
        // data. It then tells each callback registered on the database builder that a destructive
        // migration happened; mCallbacks is null when none were registered.
        _db.execSQL("DROP TABLE IF EXISTS `accounts`");
        _db.execSQL("DROP TABLE IF EXISTS `servers`");
        _db.execSQL("DROP TABLE IF EXISTS `units`");
        _db.execSQL("DROP TABLE IF EXISTS `s_units`");
        _db.execSQL("DROP TABLE IF EXISTS `groups`");
        _db.execSQL("DROP TABLE IF EXISTS `groups_units`");
        _db.execSQL("DROP TABLE IF EXISTS `zones`");
        _db.execSQL("DROP TABLE IF EXISTS `geo_point`");
        _db.execSQL("DROP TABLE IF EXISTS `s_zones`");
        _db.execSQL("DROP TABLE IF EXISTS `notifications`");
        _db.execSQL("DROP TABLE IF EXISTS `report_templates`");
        if (mCallbacks != null) {
          // Callbacks run in the order they were registered.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper runs this after createAllTables on a new file, so callbacks see the
        // finished schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before internalInitInvalidationTracker prepares change tracking on
        // this connection. Both happen before the user callbacks, so any query a callback runs is
        // already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Clears Room's full-text sync triggers before a migration; none of these tables is a
        // full-text table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected layout of each table in turn and compares it with the open file,
        // stopping at the first mismatch. The Column arguments are name, type, NOT NULL, position
        // in the primary key (0 when not part of it), default value and origin. The map size of 19
        // is the number of accounts columns.
        final HashMap<String, TableInfo.Column> _columnsAccounts = new HashMap<String, TableInfo.Column>(19);
        // Example: id is INTEGER, NOT NULL and first in the key, as its AUTOINCREMENT primary key
        // requires.
        _columnsAccounts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("login", new TableInfo.Column("login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("auth", new TableInfo.Column("auth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The Boolean field maps to a nullable INTEGER.
        _columnsAccounts.put("lock", new TableInfo.Column("lock", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("push", new TableInfo.Column("push", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("server_name", new TableInfo.Column("server_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("server_type", new TableInfo.Column("server_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("server_dns", new TableInfo.Column("server_dns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("server_writeDns", new TableInfo.Column("server_writeDns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("server_login", new TableInfo.Column("server_login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Nullable here even though servers.wiaLocKey is NOT NULL, which matches the CREATE
        // statement for accounts.
        _columnsAccounts.put("server_wiaLocKey", new TableInfo.Column("server_wiaLocKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("session_sid", new TableInfo.Column("session_sid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("session_serverTime", new TableInfo.Column("session_serverTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("session_banner", new TableInfo.Column("session_banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("session_lang", new TableInfo.Column("session_lang", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("session_tzOffset", new TableInfo.Column("session_tzOffset", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAccounts.put("session_gmapId", new TableInfo.Column("session_gmapId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because no table declares foreign keys or indices, so any found in
        // the file would differ.
        final HashSet<TableInfo.ForeignKey> _foreignKeysAccounts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAccounts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAccounts = new TableInfo("accounts", _columnsAccounts, _foreignKeysAccounts, _indicesAccounts);
        // TableInfo.read reads the table's current columns, keys and indices from the file; a
        // missing table reads as empty and so fails the comparison.
        final TableInfo _existingAccounts = TableInfo.read(_db, "accounts");
        if (! _infoAccounts.equals(_existingAccounts)) {
          // The message names the table and entity and shows both layouts; RoomOpenHelper turns a
          // false result into an exception that carries this text.
          return new RoomOpenHelper.ValidationResult(false, "accounts(com.selrivio.engine.view_model.Account).\n"
                  + " Expected:\n" + _infoAccounts + "\n"
                  + " Found:\n" + _existingAccounts);
        }
        final HashMap<String, TableInfo.Column> _columnsServers = new HashMap<String, TableInfo.Column>(6);
        _columnsServers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServers.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServers.put("dns", new TableInfo.Column("dns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServers.put("writeDns", new TableInfo.Column("writeDns", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsServers.put("login", new TableInfo.Column("login", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // wiaLocKey is NOT NULL and the only key column, at position 1.
        _columnsServers.put("wiaLocKey", new TableInfo.Column("wiaLocKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysServers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesServers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoServers = new TableInfo("servers", _columnsServers, _foreignKeysServers, _indicesServers);
        final TableInfo _existingServers = TableInfo.read(_db, "servers");
        if (! _infoServers.equals(_existingServers)) {
          return new RoomOpenHelper.ValidationResult(false, "servers(com.selrivio.engine.view_model.model.entity.Server).\n"
                  + " Expected:\n" + _infoServers + "\n"
                  + " Found:\n" + _existingServers);
        }
        final HashMap<String, TableInfo.Column> _columnsUnits = new HashMap<String, TableInfo.Column>(18);
        // Key positions follow the CREATE statement: account_id is 1 and origin_id is 2, for
        // PRIMARY KEY(account_id, origin_id). Swapping them would fail validation.
        _columnsUnits.put("origin_id", new TableInfo.Column("origin_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("time", new TableInfo.Column("time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("speed", new TableInfo.Column("speed", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("course", new TableInfo.Column("course", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("sats", new TableInfo.Column("sats", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("driverName", new TableInfo.Column("driverName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("driverPhone", new TableInfo.Column("driverPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("params", new TableInfo.Column("params", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("sensors", new TableInfo.Column("sensors", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("custom", new TableInfo.Column("custom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("cmd", new TableInfo.Column("cmd", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUnits.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUnits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUnits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUnits = new TableInfo("units", _columnsUnits, _foreignKeysUnits, _indicesUnits);
        final TableInfo _existingUnits = TableInfo.read(_db, "units");
        if (! _infoUnits.equals(_existingUnits)) {
          return new RoomOpenHelper.ValidationResult(false, "units(com.selrivio.engine.view_model.model.entity.Unit).\n"
                  + " Expected:\n" + _infoUnits + "\n"
                  + " Found:\n" + _existingUnits);
        }
        final HashMap<String, TableInfo.Column> _columnsSUnits = new HashMap<String, TableInfo.Column>(2);
        // s_units puts account_id first in the key and unit_id second.
        _columnsSUnits.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSUnits.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSUnits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSUnits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSUnits = new TableInfo("s_units", _columnsSUnits, _foreignKeysSUnits, _indicesSUnits);
        final TableInfo _existingSUnits = TableInfo.read(_db, "s_units");
        if (! _infoSUnits.equals(_existingSUnits)) {
          return new RoomOpenHelper.ValidationResult(false, "s_units(com.selrivio.engine.view_model.model.entity.SelectedUnit).\n"
                  + " Expected:\n" + _infoSUnits + "\n"
                  + " Found:\n" + _existingSUnits);
        }
        // groups uses the same key order as units: account_id 1, origin_id 2.
        final HashMap<String, TableInfo.Column> _columnsGroups = new HashMap<String, TableInfo.Column>(3);
        _columnsGroups.put("origin_id", new TableInfo.Column("origin_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroups.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroups = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroups = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroups = new TableInfo("groups", _columnsGroups, _foreignKeysGroups, _indicesGroups);
        final TableInfo _existingGroups = TableInfo.read(_db, "groups");
        if (! _infoGroups.equals(_existingGroups)) {
          return new RoomOpenHelper.ValidationResult(false, "groups(com.selrivio.engine.view_model.model.entity.Group).\n"
                  + " Expected:\n" + _infoGroups + "\n"
                  + " Found:\n" + _existingGroups);
        }
        final HashMap<String, TableInfo.Column> _columnsGroupsUnits = new HashMap<String, TableInfo.Column>(3);
        // Three-part key: account_id 1, group_id 2, unit_id 3.
        _columnsGroupsUnits.put("group_id", new TableInfo.Column("group_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupsUnits.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGroupsUnits.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGroupsUnits = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGroupsUnits = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGroupsUnits = new TableInfo("groups_units", _columnsGroupsUnits, _foreignKeysGroupsUnits, _indicesGroupsUnits);
        final TableInfo _existingGroupsUnits = TableInfo.read(_db, "groups_units");
        if (! _infoGroupsUnits.equals(_existingGroupsUnits)) {
          return new RoomOpenHelper.ValidationResult(false, "groups_units(com.selrivio.engine.view_model.model.entity.GroupUnit).\n"
                  + " Expected:\n" + _infoGroupsUnits + "\n"
                  + " Found:\n" + _existingGroupsUnits);
        }
        // zones uses the same account_id then origin_id key.
        final HashMap<String, TableInfo.Column> _columnsZones = new HashMap<String, TableInfo.Column>(5);
        _columnsZones.put("origin_id", new TableInfo.Column("origin_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("points", new TableInfo.Column("points", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("radius", new TableInfo.Column("radius", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZones.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZones = new TableInfo("zones", _columnsZones, _foreignKeysZones, _indicesZones);
        final TableInfo _existingZones = TableInfo.read(_db, "zones");
        if (! _infoZones.equals(_existingZones)) {
          return new RoomOpenHelper.ValidationResult(false, "zones(com.selrivio.engine.view_model.model.entity.GeoZone).\n"
                  + " Expected:\n" + _infoZones + "\n"
                  + " Found:\n" + _existingZones);
        }
        final HashMap<String, TableInfo.Column> _columnsGeoPoint = new HashMap<String, TableInfo.Column>(4);
        // id alone is the key, at position 1.
        _columnsGeoPoint.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoPoint.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeoPoint.put("point", new TableInfo.Column("point", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // account_id is NOT NULL but has position 0, since geo_point's key is id alone.
        _columnsGeoPoint.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeoPoint = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeoPoint = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeoPoint = new TableInfo("geo_point", _columnsGeoPoint, _foreignKeysGeoPoint, _indicesGeoPoint);
        final TableInfo _existingGeoPoint = TableInfo.read(_db, "geo_point");
        if (! _infoGeoPoint.equals(_existingGeoPoint)) {
          return new RoomOpenHelper.ValidationResult(false, "geo_point(com.selrivio.engine.view_model.model.entity.GeoPoint).\n"
                  + " Expected:\n" + _infoGeoPoint + "\n"
                  + " Found:\n" + _existingGeoPoint);
        }
        // s_zones mirrors s_units: account_id 1, unit_id 2.
        final HashMap<String, TableInfo.Column> _columnsSZones = new HashMap<String, TableInfo.Column>(2);
        _columnsSZones.put("unit_id", new TableInfo.Column("unit_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSZones.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSZones = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSZones = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSZones = new TableInfo("s_zones", _columnsSZones, _foreignKeysSZones, _indicesSZones);
        final TableInfo _existingSZones = TableInfo.read(_db, "s_zones");
        if (! _infoSZones.equals(_existingSZones)) {
          return new RoomOpenHelper.ValidationResult(false, "s_zones(com.selrivio.engine.view_model.model.entity.SelectedZones).\n"
                  + " Expected:\n" + _infoSZones + "\n"
                  + " Found:\n" + _existingSZones);
        }
        final HashMap<String, TableInfo.Column> _columnsNotifications = new HashMap<String, TableInfo.Column>(4);
        _columnsNotifications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // account_id and time are required but sit outside the key, which is id alone.
        _columnsNotifications.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotifications.put("msg", new TableInfo.Column("msg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotifications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotifications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotifications = new TableInfo("notifications", _columnsNotifications, _foreignKeysNotifications, _indicesNotifications);
        final TableInfo _existingNotifications = TableInfo.read(_db, "notifications");
        if (! _infoNotifications.equals(_existingNotifications)) {
          return new RoomOpenHelper.ValidationResult(false, "notifications(com.selrivio.engine.view_model.model.entity.Notification).\n"
                  + " Expected:\n" + _infoNotifications + "\n"
                  + " Found:\n" + _existingNotifications);
        }
        // Map size 4 covers account_id, server_id, name and resource_id.
        final HashMap<String, TableInfo.Column> _columnsReportTemplates = new HashMap<String, TableInfo.Column>(4);
        _columnsReportTemplates.put("account_id", new TableInfo.Column("account_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // server_id is text and second in the key, between account_id and resource_id.
        _columnsReportTemplates.put("server_id", new TableInfo.Column("server_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportTemplates.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReportTemplates.put("resource_id", new TableInfo.Column("resource_id", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReportTemplates = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReportTemplates = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReportTemplates = new TableInfo("report_templates", _columnsReportTemplates, _foreignKeysReportTemplates, _indicesReportTemplates);
        final TableInfo _existingReportTemplates = TableInfo.read(_db, "report_templates");
        if (! _infoReportTemplates.equals(_existingReportTemplates)) {
          return new RoomOpenHelper.ValidationResult(false, "report_templates(com.selrivio.engine.view_model.model.entity.ReportTemplate).\n"
                  + " Expected:\n" + _infoReportTemplates + "\n"
                  + " Found:\n" + _existingReportTemplates);
        }
        // Reached only when all eleven tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c2d74527067741d7240eb785caaa5cf8", "14e06e4eff5ad672a6a5b21b8e169ad8");
    // The file name comes from the Room configuration, which DB.getDatabase sets to model.db. The
    // RoomOpenHelper above becomes the callback for create, upgrade and open events.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory chosen in the Room configuration creates the helper; the database is opened
    // later through it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Every table is listed so that observers of any of them are notified after writes; a table
    // left out would change without notice.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "accounts","servers","units","s_units","groups","groups_units","zones","geo_point","s_zones","notifications","report_templates");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed on the builder.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eleven DELETEs share one transaction, so if any of them throws, none takes effect.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `servers`");
      _db.execSQL("DELETE FROM `units`");
      _db.execSQL("DELETE FROM `s_units`");
      _db.execSQL("DELETE FROM `groups`");
      _db.execSQL("DELETE FROM `groups_units`");
      _db.execSQL("DELETE FROM `zones`");
      _db.execSQL("DELETE FROM `geo_point`");
      _db.execSQL("DELETE FROM `s_zones`");
      _db.execSQL("DELETE FROM `notifications`");
      _db.execSQL("DELETE FROM `report_templates`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally, so the transaction is closed even when a DELETE fails.
      super.endTransaction();
      // The checkpoint moves the deletions from the write-ahead log into the main file before the
      // VACUUM.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it runs only when no outer transaction is
      // open; it rebuilds the file to release the freed space.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the type converters its implementation needs, so Room can check,
    // when the database is built, that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AccountDao.class, AccountDao_DB_Impl.getRequiredConverters());
    _typeConvertersMap.put(ServerDao.class, ServerDao_DB_Impl.getRequiredConverters());
    _typeConvertersMap.put(UnitDao.class, UnitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupDao.class, GroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GroupUnitDao.class, GroupUnitDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GeoItemDao.class, GeoItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NotificationDao.class, NotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ReportTemplateDao.class, ReportTemplateDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public AccountDao accountDao() {
    // Fast path with no lock once the DAO exists. Otherwise the check repeats under the lock, so
    // two threads never create two AccountDao_DB_Impl objects.
    if (_accountDao != null) {
      return _accountDao;
    } else {
      // All eight accessors lock the database object itself, so creating one DAO briefly blocks
      // the others.
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDao_DB_Impl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public ServerDao serverDao() {
    if (_serverDao != null) {
      return _serverDao;
    } else {
      synchronized(this) {
        if(_serverDao == null) {
          _serverDao = new ServerDao_DB_Impl(this);
        }
        return _serverDao;
      }
    }
  }

  @Override
  public UnitDao unitsDao() {
    if (_unitDao != null) {
      return _unitDao;
    } else {
      synchronized(this) {
        if(_unitDao == null) {
          _unitDao = new UnitDao_Impl(this);
        }
        return _unitDao;
      }
    }
  }

  @Override
  public GroupDao groupsDao() {
    if (_groupDao != null) {
      return _groupDao;
    } else {
      synchronized(this) {
        if(_groupDao == null) {
          _groupDao = new GroupDao_Impl(this);
        }
        return _groupDao;
      }
    }
  }

  @Override
  public GroupUnitDao groupsUnitsDao() {
    if (_groupUnitDao != null) {
      return _groupUnitDao;
    } else {
      synchronized(this) {
        if(_groupUnitDao == null) {
          _groupUnitDao = new GroupUnitDao_Impl(this);
        }
        return _groupUnitDao;
      }
    }
  }

  @Override
  public GeoItemDao geoItemDao() {
    if (_geoItemDao != null) {
      return _geoItemDao;
    } else {
      synchronized(this) {
        if(_geoItemDao == null) {
          _geoItemDao = new GeoItemDao_Impl(this);
        }
        return _geoItemDao;
      }
    }
  }

  @Override
  public NotificationDao notificationsDao() {
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }

  @Override
  public ReportTemplateDao reportTemplateDao() {
    // Like the other accessors, this is the only place its field is set; the class has no
    // constructor that fills any DAO field.
    if (_reportTemplateDao != null) {
      return _reportTemplateDao;
    } else {
      synchronized(this) {
        if(_reportTemplateDao == null) {
          _reportTemplateDao = new ReportTemplateDao_Impl(this);
        }
        return _reportTemplateDao;
      }
    }
  }
}
