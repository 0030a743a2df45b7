/*
 * Carries out UiDao's operations on resources_ui_table through the RoomDatabase given to the
 * constructor. The constructor builds three reusable statements: an insert-or-replace, an update
 * keyed by row_id and a delete of every row. insert, update and deleteAll each run their statement
 * inside their own transaction. findByUrl binds the url, reads at most one row and turns it into
 * an entity, decoding isPrepared from 1 or 0. Width, height, level list and color list are read
 * and written as nullable strings.
 */
package com.brivatix.resources.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivatix.resources.room.entities.DBResourcesUiEntity;

import java.util.ArrayList;
import java.util.List;

public final class UiDaoImpl implements UiDao {
  private final RoomDatabase __db;

  /**
   * Reused for every insert; its bind method fills all nine placeholders from the entity's
   * getters.
   */
  private final EntityInsertionAdapter<DBResourcesUiEntity> __insertionAdapterOfDBResourcesUiEntity;

  private final EntityDeletionOrUpdateAdapter<DBResourcesUiEntity> __updateAdapterOfDBResourcesUiEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UiDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBResourcesUiEntity = new EntityInsertionAdapter<DBResourcesUiEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif maps a bound row id of 0 to NULL, so rowId 0 writes NULL into row_id while rowId
        // 3 writes 3. OR REPLACE deletes any row that clashes on a key before writing this one.
        return "INSERT OR REPLACE INTO `resources_ui_table` (`row_id`,`type`,`position`,`url`,`width`,`height`,`levelList`,`colorList`,`isPrepared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesUiEntity value) {
        // Placeholder numbers match the column list: 1 row_id, 2 type, 3 position, 4 url, 5 width,
        // 6 height, 7 levelList, 8 colorList, 9 isPrepared.
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getPosition());
        // The url, width, height, levelList and colorList values may each be null, and a null is
        // written as SQL NULL through bindNull.
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeight());
        }
        if (value.getLevelList() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLevelList());
        }
        if (value.getColorList() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColorList());
        }
        final int _tmp;
        // Stored as 1 for true and 0 for false, since SQLite has no boolean type.
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__updateAdapterOfDBResourcesUiEntity = new EntityDeletionOrUpdateAdapter<DBResourcesUiEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT stops this statement and undoes its changes on a constraint violation. row_id
        // is set to the same value the WHERE clause matches.
        return "UPDATE OR ABORT `resources_ui_table` SET `row_id` = ?,`type` = ?,`position` = ?,`url` = ?,`width` = ?,`height` = ?,`levelList` = ?,`colorList` = ?,`isPrepared` = ? WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesUiEntity value) {
        stmt.bindLong(1, value.getRowId());
        stmt.bindLong(2, value.getType());
        stmt.bindLong(3, value.getPosition());
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getWidth() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWidth());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeight());
        }
        if (value.getLevelList() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLevelList());
        }
        if (value.getColorList() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getColorList());
        }
        final int _tmp;
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // Placeholder 10 repeats the row id for the WHERE clause, so the row whose row_id equals
        // the entity's gets every column rewritten. When no row matches, nothing changes and no
        // error is raised.
        stmt.bindLong(10, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM resources_ui_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DBResourcesUiEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row. If this throws, the success mark is skipped
      // and endTransaction rolls back.
      long _result = __insertionAdapterOfDBResourcesUiEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DBResourcesUiEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once for this entity and drops the count of changed rows, so a missing row
      // goes unnoticed.
      __updateAdapterOfDBResourcesUiEntity.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends, so the shared
    // statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DBResourcesUiEntity> findByUrl(final String url) {
    // LIMIT 1 caps the list at one element, and it is empty when no row has this url.
    final String _sql = "SELECT * FROM resources_ui_table WHERE url = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds SQL NULL, and url = NULL is never true in SQLite, so null always yields an
    // empty list.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once before the loop; a missing column makes this throw
      // before any row is mapped.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfLevelList = CursorUtil.getColumnIndexOrThrow(_cursor, "levelList");
      final int _cursorIndexOfColorList = CursorUtil.getColumnIndexOrThrow(_cursor, "colorList");
      final int _cursorIndexOfPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      final List<DBResourcesUiEntity> _result = new ArrayList<DBResourcesUiEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesUiEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        // The row id goes in through the constructor and every other column is applied through a
        // setter.
        _item = new DBResourcesUiEntity(_tmpRowId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        _item.setUrl(_tmpUrl);
        final String _tmpWidth;
        _tmpWidth = _cursor.getString(_cursorIndexOfWidth);
        _item.setWidth(_tmpWidth);
        final String _tmpHeight;
        _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final String _tmpLevelList;
        _tmpLevelList = _cursor.getString(_cursorIndexOfLevelList);
        _item.setLevelList(_tmpLevelList);
        final String _tmpColorList;
        _tmpColorList = _cursor.getString(_cursorIndexOfColorList);
        _item.setColorList(_tmpColorList);
        final boolean _tmpPrepared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPrepared);
        // Any nonzero stored value reads back as true, and 0 reads back as false.
        _tmpPrepared = _tmp != 0;
        _item.setPrepared(_tmpPrepared);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query object to Room's pool, also when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
