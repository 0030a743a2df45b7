/*
 * Declares Room's operations on resources_ui_table: a lookup by url capped at one row, an insert
 * that replaces on conflict, an update matched by primary key and a delete of every row.
 */
package com.brivatix.resources.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivatix.resources.room.entities.DBResourcesUiEntity;

import java.util.List;

@Dao
public interface UiDao {
    @Query("SELECT * FROM resources_ui_table WHERE url = :url LIMIT 1")
    List<DBResourcesUiEntity> findByUrl(String url);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DBResourcesUiEntity entity);

    @Update
    void update(DBResourcesUiEntity entity);

    @Query("DELETE FROM resources_ui_table")
    void deleteAll();
}
