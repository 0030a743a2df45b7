/*
 * Keeps theme rows in resources_app_theme_table and can insert, update, clear and read them
 * through the RoomDatabase given to the constructor. The constructor builds three reusable
 * statements: an insert-or-replace, an update keyed by row_id and a delete of every row. Each
 * statement takes its values from the entity's getters, and each write method runs its statement
 * in its own transaction. The read methods bind one argument, walk the cursor and turn each row
 * into an entity through its constructor and setters, with isPrepared stored as 1 or 0. getAll
 * builds on getPrepared, calling it twice inside one transaction.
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

import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity;

import java.util.ArrayList;
import java.util.List;

public final class AppThemeDaoImpl implements AppThemeDao {
  /**
   * The database that every adapter, shared statement and query in this class runs against, and
   * whose transactions the methods open and close.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert: the adapter takes its SQL from createQuery and fills the placeholders
   * by calling bind once per entity.
   */
  private final EntityInsertionAdapter<DBResourcesAppThemeEntity> __insertionAdapterOfDBResourcesAppThemeEntity;

  private final EntityDeletionOrUpdateAdapter<DBResourcesAppThemeEntity> __updateAdapterOfDBResourcesAppThemeEntity;

  /**
   * The compiled DELETE statement, acquired and released around each deleteAll call so it can be
   * reused rather than recompiled.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public AppThemeDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBResourcesAppThemeEntity = new EntityInsertionAdapter<DBResourcesAppThemeEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound row id of 0 into NULL, so rowId 0 writes NULL into row_id
        // while rowId 7 writes 7. OR REPLACE deletes any existing row that clashes on a unique or
        // primary key and writes this one in its place.
        return "INSERT OR REPLACE INTO `resources_app_theme_table` (`row_id`,`title`,`position`,`logoType`,`iconType`,`icon`,`startTime`,`endTime`,`isPrepared`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesAppThemeEntity value) {
        // Placeholder numbers follow the column list in the INSERT: 1 is row_id, 2 title, 3
        // position and so on up to 9 for isPrepared. Reordering either side shifts values into the
        // wrong columns.
        stmt.bindLong(1, value.getRowId());
        // Title and icon may be null; a null is written as SQL NULL through bindNull rather than
        // passed to bindString.
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPosition());
        stmt.bindLong(4, value.getLogoType());
        stmt.bindLong(5, value.getIconType());
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getEndTime());
        final int _tmp;
        // SQLite has no boolean type, so isPrepared is stored as 1 for true and 0 for false, the
        // same encoding getPrepared binds when it filters.
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(9, _tmp);
      }
    };
    this.__updateAdapterOfDBResourcesAppThemeEntity = new EntityDeletionOrUpdateAdapter<DBResourcesAppThemeEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation stop this statement and undo its changes. row_id
        // is also set, to the same value the WHERE clause matches.
        return "UPDATE OR ABORT `resources_app_theme_table` SET `row_id` = ?,`title` = ?,`position` = ?,`logoType` = ?,`iconType` = ?,`icon` = ?,`startTime` = ?,`endTime` = ?,`isPrepared` = ? WHERE `row_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesAppThemeEntity value) {
        stmt.bindLong(1, value.getRowId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        stmt.bindLong(3, value.getPosition());
        stmt.bindLong(4, value.getLogoType());
        stmt.bindLong(5, value.getIconType());
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        stmt.bindLong(7, value.getStartTime());
        stmt.bindLong(8, value.getEndTime());
        final int _tmp;
        _tmp = value.isPrepared() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // Placeholder 10 feeds the WHERE clause with the same row id as placeholder 1, so every
        // column of the row whose row_id equals the entity's is rewritten. If no row matches,
        // nothing changes and no error is raised.
        stmt.bindLong(10, value.getRowId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM resources_app_theme_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DBResourcesAppThemeEntity item) {
    // Room's check that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row just written.
      long _result = __insertionAdapterOfDBResourcesAppThemeEntity.insertAndReturnId(item);
      // Marking success is what makes endTransaction commit. If the insert throws, this line is
      // skipped and endTransaction rolls the work back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DBResourcesAppThemeEntity appThemeEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE once for this entity. The count of changed rows is dropped, so a caller
      // cannot tell whether any row matched.
      __updateAdapterOfDBResourcesAppThemeEntity.handle(appThemeEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released in finally after it ends, so the shared
    // statement is handed back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; on an empty table it changes nothing and still commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<DBResourcesAppThemeEntity> getPrepared(final boolean isPrepared) {
    // The query has no ORDER BY, so the order inside the returned list is whatever SQLite yields.
    final String _sql = "SELECT * FROM resources_app_theme_table  WHERE isPrepared = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound as 1 or 0 to match how insert and update store it, so getPrepared(true)
    // selects rows whose isPrepared column holds 1.
    _tmp = isPrepared ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread and returns a cursor over the matching rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and reused for every row. A
      // missing column makes this throw before any row is read.
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logoType");
      final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "iconType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      // Sized to the row count; when no row matches, the loop never runs and an empty list is
      // returned, never null.
      final List<DBResourcesAppThemeEntity> _result = new ArrayList<DBResourcesAppThemeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesAppThemeEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        // The row id is passed through the constructor, and every other column is applied through
        // a setter.
        _item = new DBResourcesAppThemeEntity(_tmpRowId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpLogoType;
        _tmpLogoType = _cursor.getInt(_cursorIndexOfLogoType);
        _item.setLogoType(_tmpLogoType);
        final int _tmpIconType;
        _tmpIconType = _cursor.getInt(_cursorIndexOfIconType);
        _item.setIconType(_tmpIconType);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final boolean _tmpPrepared;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfPrepared);
        // Any nonzero stored value reads back as true and 0 reads back as false.
        _tmpPrepared = _tmp_1 != 0;
        _item.setPrepared(_tmpPrepared);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and hands the query object back to Room's pool. This runs after the
      // return value has been computed, and also when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBResourcesAppThemeEntity> findByIcon(final String icon) {
    // LIMIT 1 caps the list at one element, and it is empty when no icon matches. The query does
    // not say which row comes back when several share an icon.
    final String _sql = "SELECT * FROM resources_app_theme_table WHERE icon = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null icon binds SQL NULL, and icon = NULL is never true in SQLite, so a null argument
    // always yields an empty list.
    if (icon == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, icon);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfRowId = CursorUtil.getColumnIndexOrThrow(_cursor, "row_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfLogoType = CursorUtil.getColumnIndexOrThrow(_cursor, "logoType");
      final int _cursorIndexOfIconType = CursorUtil.getColumnIndexOrThrow(_cursor, "iconType");
      final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfPrepared = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrepared");
      final List<DBResourcesAppThemeEntity> _result = new ArrayList<DBResourcesAppThemeEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBResourcesAppThemeEntity _item;
        final long _tmpRowId;
        _tmpRowId = _cursor.getLong(_cursorIndexOfRowId);
        _item = new DBResourcesAppThemeEntity(_tmpRowId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        _item.setTitle(_tmpTitle);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final int _tmpLogoType;
        _tmpLogoType = _cursor.getInt(_cursorIndexOfLogoType);
        _item.setLogoType(_tmpLogoType);
        final int _tmpIconType;
        _tmpIconType = _cursor.getInt(_cursorIndexOfIconType);
        _item.setIconType(_tmpIconType);
        final String _tmpIcon;
        _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
        _item.setIcon(_tmpIcon);
        final long _tmpStartTime;
        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.setStartTime(_tmpStartTime);
        final long _tmpEndTime;
        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
        _item.setEndTime(_tmpEndTime);
        final boolean _tmpPrepared;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPrepared);
        _tmpPrepared = _tmp != 0;
        _item.setPrepared(_tmpPrepared);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBResourcesAppThemeEntity> getAll() {
    // Every row: the prepared ones, then the others.
    __db.assertNotSuspendingTransaction();
    // Both reads run in one transaction, so a write from another thread cannot land between them.
    // The getPrepared calls nested inside run within it.
    __db.beginTransaction();
    try {
      // The prepared list is copied first and the unprepared list appended. For example, rows with
      // isPrepared 1, 0, 1 come back as the two prepared rows followed by the unprepared one.
      final List<DBResourcesAppThemeEntity> _result = new ArrayList<DBResourcesAppThemeEntity>(getPrepared(true));
      _result.addAll(getPrepared(false));
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
