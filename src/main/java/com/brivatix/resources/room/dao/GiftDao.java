/*
 * Declares Room access to resources_gift_table: reads of all gifts or of one id, a replacing
 * insert, an update matched by primary key, and a wipe of every row.
 */
package com.brivatix.resources.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivatix.resources.room.entities.DBResourcesGiftEntity;

import java.util.List;

/** The gifts of the resources database, keyed by gift id. */
@Dao
public interface GiftDao {
    @Query("SELECT * FROM resources_gift_table")
    List<DBResourcesGiftEntity> getAll();

    /**
     * Returns a list of at most one row, which is empty when the id is absent.
     */
    @Query("SELECT * FROM resources_gift_table WHERE id = :id LIMIT 1")
    List<DBResourcesGiftEntity> findById(int id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DBResourcesGiftEntity entity);

    @Update
    void update(DBResourcesGiftEntity entity);

    @Query("DELETE FROM resources_gift_table")
    void deleteAll();
}
