/*
 * Declares the Room writes for resources_gift_menu_table: a replacing insert that returns the new
 * row id, and a wipe of every row.
 */
package com.brivatix.resources.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.brivatix.resources.room.entities.DBResourcesGiftMenuEntity;

/** The gift panel's tabs in the resources database. */
@Dao
public interface GiftMenuDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DBResourcesGiftMenuEntity item);

    @Query("DELETE FROM resources_gift_menu_table")
    void deleteAll();
}
