/*
 * Maps DBResourcesGiftEntity rows of resources_gift_table to and from SQL for Room. The insert and
 * update adapters built in the constructor share COLUMNS and bindColumns, so the column order, the
 * update's SET list and the bind indices must stay aligned. Reads go through query, which binds an
 * optional id and builds each entity column by column. insert, update and deleteAll each run in
 * their own transaction, which commits only if the statement does not throw.
 */
package com.brivatix.resources.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivatix.resources.room.entities.DBResourcesGiftEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Room implementation of GiftDao (in the form Room's compiler generates); each write is one transaction. */
public final class GiftDaoImpl implements GiftDao {
  /**
   * Columns in bind order: position n here is placeholder n in both write statements, so adding or
   * moving a column means changing bindColumns and the cursor reads in query as well.
   */
  private static final String COLUMNS = "`id`,`name`,`description`,`pic`,`subscript`,`cost`,`costType`,`type`,"
      + "`guardianLevel`,`nobleLevel`,`ani`,`aniType`,`evolveAni`,`evolveAniType`,`evolveNum`,`tabId`,`isPrepared`";

  private final RoomDatabase __db;
  private final EntityInsertionAdapter<DBResourcesGiftEntity> __insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<DBResourcesGiftEntity> __updateAdapter;

  public GiftDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<DBResourcesGiftEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `resources_gift_table` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesGiftEntity value) {
        bindColumns(stmt, value);
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<DBResourcesGiftEntity>(__db) {
      @Override
      public String createQuery() {
        // Replacing each backtick-comma turns "`id`,`name`" into "`id` = ?,`name`", and the
        // appended " = ?" covers the last column, isPrepared. That gives 17 SET placeholders, with
        // the WHERE id as the 18th.
        return "UPDATE OR ABORT `resources_gift_table` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesGiftEntity value) {
        bindColumns(stmt, value);
        // Binds the id again at index 18 for the WHERE clause, so the row matched is the one with
        // the entity's own id.
        stmt.bindLong(18, value.getId());
      }
    };
  }

  /**
   * Nullable text columns get SQL NULL instead of a string.
   */
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindColumns(SupportSQLiteStatement stmt, DBResourcesGiftEntity value) {
    stmt.bindLong(1, value.getId());
    bindText(stmt, 2, value.getName());
    bindText(stmt, 3, value.getDescription());
    bindText(stmt, 4, value.getPic());
    bindText(stmt, 5, value.getSubscript());
    stmt.bindLong(6, value.getCost());
    stmt.bindLong(7, value.getCostType());
    stmt.bindLong(8, value.getType());
    stmt.bindLong(9, value.getGuardianLevel());
    stmt.bindLong(10, value.getNobleLevel());
    bindText(stmt, 11, value.getAni());
    stmt.bindLong(12, value.getAniType());
    bindText(stmt, 13, value.getEvolveAni());
    stmt.bindLong(14, value.getEvolveAniType());
    stmt.bindLong(15, value.getEvolveNum());
    stmt.bindLong(16, value.getTabId());
    // The boolean is stored as 1 or 0, and query reads it back with a non-zero test.
    stmt.bindLong(17, value.isPrepared() ? 1 : 0);
  }

  private List<DBResourcesGiftEntity> query(String sql, Integer id) {
    // Takes a pooled statement with one argument slot when an id is given and none otherwise; the
    // finally block releases it back to the pool.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, id == null ? 0 : 1);
    if (id != null) {
      statement.bindLong(1, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      // The list is presized from the row count; an empty table gives an empty list, never null.
      final List<DBResourcesGiftEntity> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        DBResourcesGiftEntity item = new DBResourcesGiftEntity();
        // getColumnIndexOrThrow throws if the result lacks a column, so every SELECT passed here
        // must return all entity columns, as SELECT * does.
        item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        item.setName(cursor.getString(cursor.getColumnIndexOrThrow("name")));
        item.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("description")));
        item.setPic(cursor.getString(cursor.getColumnIndexOrThrow("pic")));
        item.setSubscript(cursor.getString(cursor.getColumnIndexOrThrow("subscript")));
        item.setCost(cursor.getInt(cursor.getColumnIndexOrThrow("cost")));
        item.setCostType(cursor.getInt(cursor.getColumnIndexOrThrow("costType")));
        item.setType(cursor.getInt(cursor.getColumnIndexOrThrow("type")));
        item.setGuardianLevel(cursor.getInt(cursor.getColumnIndexOrThrow("guardianLevel")));
        item.setNobleLevel(cursor.getInt(cursor.getColumnIndexOrThrow("nobleLevel")));
        item.setAni(cursor.getString(cursor.getColumnIndexOrThrow("ani")));
        item.setAniType(cursor.getInt(cursor.getColumnIndexOrThrow("aniType")));
        item.setEvolveAni(cursor.getString(cursor.getColumnIndexOrThrow("evolveAni")));
        item.setEvolveAniType(cursor.getInt(cursor.getColumnIndexOrThrow("evolveAniType")));
        item.setEvolveNum(cursor.getInt(cursor.getColumnIndexOrThrow("evolveNum")));
        item.setTabId(cursor.getInt(cursor.getColumnIndexOrThrow("tabId")));
        item.setPrepared(cursor.getInt(cursor.getColumnIndexOrThrow("isPrepared")) != 0);
        result.add(item);
      }
      return result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  @Override
  public List<DBResourcesGiftEntity> getAll() {
    return query("SELECT * FROM resources_gift_table", null);
  }

  @Override
  public List<DBResourcesGiftEntity> findById(int id) {
    return query("SELECT * FROM resources_gift_table WHERE id = ? LIMIT 1", id);
  }

  @Override
  public long insert(DBResourcesGiftEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // INSERT OR REPLACE deletes any row with the same id before inserting, and the returned row
      // id is that integer primary key.
      long result = __insertionAdapter.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DBResourcesGiftEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE OR ABORT for this entity; an id with no row changes nothing and raises no
      // error.
      __updateAdapter.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is compiled before the transaction opens and closed only after it ends, and a
    // failure on close is ignored.
    final SupportSQLiteStatement stmt = __db.compileStatement("DELETE FROM resources_gift_table");
    __db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      try {
        stmt.close();
      } catch (IOException ignored) {
      }
    }
  }
}
