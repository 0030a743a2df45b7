/*
 * Declares Room's operations on resources_user_image_table: a lookup by id, a read of every row,
 * an insert that replaces on conflict, an update by primary key, a delete of every row and a
 * filter on isPrepared. DefaultImpls adds a static entry point that fills in isPrepared when a
 * caller's mask marks it as omitted, then delegates to the DAO.
 */
package com.brivatix.resources.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brivatix.resources.room.entities.DBResourcesUserImageEntity;

import java.util.List;

@Dao
public interface UserImageDao {
    /**
     * Matching on id with LIMIT 1 returns at most one row, and an empty list when no row has that
     * id.
     */
    @Query("SELECT * FROM resources_user_image_table WHERE id = :id ORDER BY id DESC LIMIT 1")
    List<DBResourcesUserImageEntity> findById(int id);

    @Query("SELECT * FROM resources_user_image_table")
    List<DBResourcesUserImageEntity> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(DBResourcesUserImageEntity entity);

    @Update
    void update(DBResourcesUserImageEntity entity);

    @Query("DELETE FROM resources_user_image_table")
    void deleteAll();

    @Query("SELECT * FROM resources_user_image_table  WHERE isPrepared = :isPrepared ")
    List<DBResourcesUserImageEntity> getResourcesUnPreparedList(boolean isPrepared);

    /**
     * Static helper that supplies a default for the isPrepared argument, then calls the DAO method
     * on the given instance.
     */
    final class DefaultImpls {
        // Bit 0 of mask set means isPrepared was omitted and defaults to false
        public static List getResourcesUnPreparedList( UserImageDao userImageDao , boolean isPrepared , int mask , Object handler ){
            // A non-null handler always throws, before the mask is looked at.
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getResourcesUnPreparedList");
            }
            if ((mask & 1) != 0) {
                isPrepared = false;
            }
            // With mask 1 and isPrepared true the query runs with false; with mask 0 the value
            // passed in is used. The result comes back as a raw List.
            return userImageDao.getResourcesUnPreparedList( isPrepared );
        }
    }
}
