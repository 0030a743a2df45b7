/*
 * Replaces the gift menu table with one row per map entry, using the key as tabId and the value as
 * tabName.
 */
package com.brivatix.resources.room.repository

import android.util.ArrayMap
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.dao.GiftMenuDao
import com.brivatix.resources.room.entities.DBResourcesGiftMenuEntity

object DBResourcesGiftMenuRepository {

    private val resourcesGiftMenuDao: GiftMenuDao by lazy {
        ResourcesDatabase.getDatabase().getResourcesGiftMenuDao()
    }


    fun updateGiftMenuList(labelList: ArrayMap<Int, String>?) {
        // A null map leaves the existing rows in place; an empty map deletes them all and inserts
        // nothing.
        if (labelList == null) {
            return
        }
        resourcesGiftMenuDao.deleteAll()
        labelList.forEach {
            val entity = DBResourcesGiftMenuEntity()
            entity.tabId = it.key
            entity.tabName = it.value
            resourcesGiftMenuDao.insert(entity)
        }
    }


}
