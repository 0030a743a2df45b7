/*
 * Declares Room access to resources_app_theme_table: a replacing insert that returns the row id,
 * an update matched by primary key, a full wipe, and reads of every row, of rows by their prepared
 * flag, or by icon.
 */
package com.brivatix.resources.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity;

import java.util.List;

/** The app themes (festival skins) of the resources database. */
@Dao
public interface AppThemeDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DBResourcesAppThemeEntity item);

    @Update
    void update(DBResourcesAppThemeEntity appThemeEntity);

    @Query("DELETE FROM resources_app_theme_table")
    void deleteAll();

    /**
     * The flag is compared as the 1 or 0 Room stores, so false returns the themes not yet marked
     * prepared.
     */
    @Query("SELECT * FROM resources_app_theme_table WHERE isPrepared = :isPrepared")
    List<DBResourcesAppThemeEntity> getPrepared(boolean isPrepared);

    @Query("SELECT * FROM resources_app_theme_table WHERE icon = :icon")
    List<DBResourcesAppThemeEntity> findByIcon(String icon);

    @Query("SELECT * FROM resources_app_theme_table")
    List<DBResourcesAppThemeEntity> getAll();
}
