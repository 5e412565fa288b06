/*
 * Writes and pages report templates in the report_templates table through one RoomDatabase. insert
 * stores a list in one transaction with INSERT OR REPLACE, so a row that clashes with an existing
 * key replaces the stored one instead of failing. getReportTemplates returns a paging factory over
 * one account's templates whose name contains the filter, projected into VM_ReportTemplate and
 * sorted by name.
 */
package com.selrivio.engine.view_model.model.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selrivio.engine.view_model.model.entity.ReportTemplate;
import com.selrivio.engine.view_model.model.vm_entity.VM_ReportTemplate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room implementation of ReportTemplateDao over the report_templates table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportTemplateDao_Impl extends ReportTemplateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReportTemplate> __insertionAdapterOfReportTemplate;

  public ReportTemplateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportTemplate = new EntityInsertionAdapter<ReportTemplate>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes any row that conflicts on a unique key and then inserts the new one.
        // The ids returned are the rowids of the rows just written.
        return "INSERT OR REPLACE INTO `report_templates` (`account_id`,`server_id`,`name`,`resource_id`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportTemplate value) {
        // The three string fields may be null and are stored as SQL NULL.
        stmt.bindLong(1, value.getAccountId());
        if (value.getServerId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getServerId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getResourceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getResourceId());
        }
      }
    };
  }

  @Override
  List<Long> insert(final List<ReportTemplate> templates) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One transaction for the whole list. A failure rolls back every row of this call before the
      // exception reaches the caller.
      List<Long> _result = __insertionAdapterOfReportTemplate.insertAndReturnIdsList(templates);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, VM_ReportTemplate> getReportTemplates(final long accountId, final String filter) {
    // The aliases rename columns to the VM_ReportTemplate field names. '%' on both sides makes
    // this a substring match, so filter "rep" matches "Daily report". A % or _ inside filter works
    // as a wildcard. A null filter makes the pattern NULL, so no row matches. COLLATE NOCASE sorts
    // "alpha" before "Beta" regardless of letter case.
    final String _sql = "SELECT account_id as profileId, server_id as originId, name, resource_id as resourceId FROM report_templates WHERE account_id = ? AND name LIKE '%' || ? || '%' ORDER BY name COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, accountId);
    _argIndex = 2;
    // A null filter is bound as NULL, not as text.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    return new DataSource.Factory<Integer, VM_ReportTemplate>() {
      @Override
      public LimitOffsetDataSource<VM_ReportTemplate> create() {
        return new LimitOffsetDataSource<VM_ReportTemplate>(__db, _statement, false, true, "report_templates") {
          @Override
          protected List<VM_ReportTemplate> convertRows(Cursor cursor) {
            // Columns are read by position 0 to 3, in the order of the SELECT list. Reordering
            // that list means changing these indexes too.
            final List<VM_ReportTemplate> _result = new ArrayList<VM_ReportTemplate>(cursor.getCount());
            while(cursor.moveToNext()) {
              final VM_ReportTemplate _item;
              _item = new VM_ReportTemplate();
              final long _tmpProfileId;
              _tmpProfileId = cursor.getLong(0);
              _item.setProfileId(_tmpProfileId);
              final String _tmpOriginId;
              if (cursor.isNull(1)) {
                _tmpOriginId = null;
              } else {
                _tmpOriginId = cursor.getString(1);
              }
              _item.setOriginId(_tmpOriginId);
              final String _tmpName;
              if (cursor.isNull(2)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(2);
              }
              _item.setName(_tmpName);
              final String _tmpResourceId;
              if (cursor.isNull(3)) {
                _tmpResourceId = null;
              } else {
                _tmpResourceId = cursor.getString(3);
              }
              _item.setResourceId(_tmpResourceId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Empty because all columns map to plain long or String values.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
