/*
 * Implements the red envelope DAO over a RoomDatabase with two statement adapters and one shared
 * reader. Insert and update both bind the seven data columns through bindColumns. They differ only
 * in where row_id goes: first in the insert, last in the update's WHERE. All three query methods
 * delegate to queryByMessageId, which maps every column back onto a new entity.
 */
package com.lorvedor.sdk.im.room.dao;

import static com.lorvedor.sdk.im.room.dao.MessageDaoImpl.bindNullable;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorvedor.sdk.im.room.entity.RedEnvelopeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Room implementation of RedEnvelopeDao (written in the form Room's compiler generates). Each
 * write runs in its own transaction.
 */
public final class RedEnvelopeDaoImpl implements RedEnvelopeDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RedEnvelopeEntity> __insertionAdapter;
    private final EntityDeletionOrUpdateAdapter<RedEnvelopeEntity> __updateAdapter;

    public RedEnvelopeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapter = new EntityInsertionAdapter<RedEnvelopeEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns a rowId of 0 into NULL, so SQLite assigns a fresh row_id. A
                // nonzero rowId instead replaces the row that has that id.
                return "INSERT OR REPLACE INTO `red_envelope_table` (`row_id`,`messageId`,`redEnvelopeId`,`title`,`amount`,"
                        + "`status`,`isFinished`,`opened`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RedEnvelopeEntity value) {
                stmt.bindLong(1, value.getRowId());
                // row_id takes placeholder 1, so the data columns fill placeholders 2 to 8.
                bindColumns(stmt, 2, value);
            }
        };
        this.__updateAdapter = new EntityDeletionOrUpdateAdapter<RedEnvelopeEntity>(__db) {
            @Override
            public String createQuery() {
                // If no row has the given row_id, nothing changes and the update reports 0 rows.
                return "UPDATE OR ABORT `red_envelope_table` SET `messageId` = ?,`redEnvelopeId` = ?,`title` = ?,`amount` = ?,"
                        + "`status` = ?,`isFinished` = ?,`opened` = ? WHERE `row_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, RedEnvelopeEntity value) {
                // The data columns fill placeholders 1 to 7 in the same order as the SET list,
                // which leaves placeholder 8 for row_id in the WHERE clause.
                bindColumns(stmt, 1, value);
                stmt.bindLong(8, value.getRowId());
            }
        };
    }

    /**
     * Binds the data columns in table order, starting at placeholder first. messageId binds as a
     * string, the four nullable text columns go through bindNullable, and the two flags bind as 1
     * or 0. Example: with first = 2, messageId lands at 2 and opened at 8.
     */
    private static void bindColumns(SupportSQLiteStatement stmt, int first, RedEnvelopeEntity value) {
        stmt.bindString(first, value.getMessageId());
        bindNullable(stmt, first + 1, value.getRedEnvelopeId());
        bindNullable(stmt, first + 2, value.getTitle());
        bindNullable(stmt, first + 3, value.getAmount());
        bindNullable(stmt, first + 4, value.getStatus());
        stmt.bindLong(first + 5, value.isFinished() ? 1 : 0);
        // opened is read as the plain field, not through isOpened.
        stmt.bindLong(first + 6, value.opened ? 1 : 0);
    }

    @Override
    public long insertRedEnvelope(RedEnvelopeEntity redEnvelope) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The insert returns the row id of the newly written row. With REPLACE, a row that
            // shared its row_id is removed first.
            long result = __insertionAdapter.insertAndReturnId(redEnvelope);
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int updateRedEnvelope(RedEnvelopeEntity redEnvelope) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows the UPDATE changed, which is 0 when row_id matched
            // nothing.
            int result = __updateAdapter.handle(redEnvelope);
            __db.setTransactionSuccessful();
            return result;
        } finally {
            __db.endTransaction();
        }
    }

    private List<RedEnvelopeEntity> queryByMessageId(String messageId) {
        // The query is acquired with room for one argument. The finally block releases it once the
        // cursor is read.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM red_envelope_table WHERE messageId = ?", 1);
        statement.bindString(1, messageId);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // The list is presized to the cursor's row count. When no rows match, it comes back
            // empty, not null.
            List<RedEnvelopeEntity> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                RedEnvelopeEntity item = new RedEnvelopeEntity();
                // Columns are looked up by name, so their order in SELECT * does not matter. A
                // missing column makes getColumnIndexOrThrow throw IllegalArgumentException.
                item.setRowId(cursor.getLong(cursor.getColumnIndexOrThrow("row_id")));
                item.setMessageId(cursor.getString(cursor.getColumnIndexOrThrow("messageId")));
                item.setRedEnvelopeId(cursor.getString(cursor.getColumnIndexOrThrow("redEnvelopeId")));
                item.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("title")));
                item.setAmount(cursor.getString(cursor.getColumnIndexOrThrow("amount")));
                item.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("status")));
                // Any nonzero integer reads as true, which matches the 1 or 0 written by
                // bindColumns.
                item.setFinished(cursor.getInt(cursor.getColumnIndexOrThrow("isFinished")) != 0);
                item.opened = cursor.getInt(cursor.getColumnIndexOrThrow("opened")) != 0;
                result.add(item);
            }
            return result;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public List<RedEnvelopeEntity> queryRedEnvelopes(String messageId) {
        return queryByMessageId(messageId);
    }

    @Override
    public List<RedEnvelopeEntity> findRedEnvelopes(String messageId) {
        return queryByMessageId(messageId);
    }

    @Override
    public List<RedEnvelopeEntity> findByMessageId(String messageId) {
        return queryByMessageId(messageId);
    }
}
