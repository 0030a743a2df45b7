/*
 * Writes rows to resources_gift_menu_table and clears them through the RoomDatabase given to the
 * constructor; it has no read method. insert fills an insert-or-replace statement with the id, tab
 * id and tab name, runs it in its own transaction and returns the rowid. deleteAll runs a shared
 * DELETE of every row in its own transaction and hands the statement back afterwards.
 */
package com.brivatix.resources.room.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brivatix.resources.room.entities.DBResourcesGiftMenuEntity;

public final class GiftMenuDaoImpl implements GiftMenuDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DBResourcesGiftMenuEntity> __insertionAdapterOfDBResourcesGiftMenuEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GiftMenuDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBResourcesGiftMenuEntity = new EntityInsertionAdapter<DBResourcesGiftMenuEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so id 0 writes NULL into the id column. OR REPLACE
        // swaps out a row that clashes on a key.
        return "INSERT OR REPLACE INTO `resources_gift_menu_table` (`id`,`tab_id`,`tab_name`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBResourcesGiftMenuEntity value) {
        stmt.bindLong(1, value.getId());
        // getTabId gives a boxed value that may be null. A null is written as SQL NULL; otherwise
        // its long value is bound.
        if (value.getTabId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getTabId());
        }
        if (value.getTabName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTabName());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM resources_gift_menu_table";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DBResourcesGiftMenuEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the written row. If the insert throws, the success mark is
      // skipped and endTransaction rolls back.
      long _result = __insertionAdapterOfDBResourcesGiftMenuEntity.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the statement returns to the
    // shared slot even if the delete fails.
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
}
