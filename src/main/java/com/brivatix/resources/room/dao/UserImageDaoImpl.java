/*
 * Maps DBResourcesUserImageEntity rows of resources_user_image_table to and from SQL for Room. The
 * insert and update adapters share bindColumns for indices 1 to 4, and the update binds the id
 * again at 5 for its WHERE. All three reads go through query with at most one long argument.
 * insert, update and deleteAll each run in one transaction.
 */
package com.brivatix.resources.room.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivatix.resources.room.entities.DBResourcesUserImageEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Room implementation of UserImageDao (in the form Room's compiler generates); each write is one transaction. */
public final class UserImageDaoImpl implements UserImageDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<DBResourcesUserImageEntity> __insertionAdapter;
  private final EntityDeletionOrUpdateAdapter<DBResourcesUserImageEntity> __updateAdapter;

  public UserImageDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapter = new EntityInsertionAdapter<DBResourcesUserImageEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `resources_user_image_table` (`id`,`url`,`aniType`,`isPrepared`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesUserImageEntity value) {
        bindColumns(stmt, value);
      }
    };
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<DBResourcesUserImageEntity>(__db) {
      @Override
      public String createQuery() {
        // The SET list rewrites the id too, with the same value the WHERE matches, so an update
        // never moves a row to another key.
        return "UPDATE OR ABORT `resources_user_image_table` SET `id` = ?,`url` = ?,`aniType` = ?,`isPrepared` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesUserImageEntity value) {
        bindColumns(stmt, value);
        stmt.bindLong(5, value.getId());
      }
    };
  }

  private static void bindColumns(SupportSQLiteStatement stmt, DBResourcesUserImageEntity value) {
    stmt.bindLong(1, value.getId());
    // A null url is bound as SQL NULL; id, aniType and the 1-or-0 prepared flag are bound as plain
    // integers.
    if (value.getUrl() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getUrl());
    }
    stmt.bindLong(3, value.getAniType());
    stmt.bindLong(4, value.isPrepared() ? 1 : 0);
  }

  /**
   * When an argument is present it is bound as a long at index 1; passing null runs the SQL with
   * no bindings.
   */
  private List<DBResourcesUserImageEntity> query(String sql, Long arg) {
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, arg == null ? 0 : 1);
    if (arg != null) {
      statement.bindLong(1, arg);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(__db, statement, false, null);
    try {
      final List<DBResourcesUserImageEntity> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        DBResourcesUserImageEntity item = new DBResourcesUserImageEntity();
        item.setId(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
        item.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
        item.setAniType(cursor.getInt(cursor.getColumnIndexOrThrow("aniType")));
        // Any non-zero stored value reads as prepared.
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
  public List<DBResourcesUserImageEntity> findById(int id) {
    // Widens the id to long for query. Because id is the primary key, at most one row comes back,
    // so the ordering has no effect.
    return query("SELECT * FROM resources_user_image_table WHERE id = ? ORDER BY id DESC LIMIT 1", (long) id);
  }

  @Override
  public List<DBResourcesUserImageEntity> getAll() {
    return query("SELECT * FROM resources_user_image_table", null);
  }

  @Override
  public List<DBResourcesUserImageEntity> getResourcesUnPreparedList(boolean isPrepared) {
    // Maps the flag to 1 or 0, matching how bindColumns stores it. Passing false lists the images
    // still waiting for their file, and that is how the repository's getDownloadItems calls it.
    return query("SELECT * FROM resources_user_image_table WHERE isPrepared = ?", isPrepared ? 1L : 0L);
  }

  @Override
  public long insert(DBResourcesUserImageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Replacing insert: an existing row with this id is deleted first, and the returned row id
      // equals the id.
      long result = __insertionAdapter.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(DBResourcesUserImageEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapter.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Compiled before the transaction and closed after it ends, with any close failure ignored. If
    // the delete throws, the transaction ends without a commit and the rows stay.
    final SupportSQLiteStatement stmt = __db.compileStatement("DELETE FROM resources_user_image_table");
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
