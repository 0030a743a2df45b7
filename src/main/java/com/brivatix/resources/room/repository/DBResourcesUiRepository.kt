package com.brivatix.resources.room.repository

import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.dao.UiDao
import com.brivatix.resources.room.entities.DBResourcesUiEntity

/**
 * The UI skin pictures of the resource list, keyed by their address. One is prepared once its
 * file has been stored. Runs off the main thread.
 */
object DBResourcesUiRepository {

    private val uiDao: UiDao by lazy { ResourcesDatabase.getDatabase().getResourcesUiDao() }

    /** A list from the server replaces the stored entries; null keeps them. */
    fun updateUi(list: ArrayList<DBResourcesUiEntity>?) {
        if (list == null) return
        uiDao.deleteAll()
        list.forEach { uiDao.insert(it) }
    }

    fun markUiDownloaded(url: String) = markPrepared(url)

    fun markUiPrepared(url: String) = markPrepared(url)

    fun updateDownloadFlag(url: String) = markPrepared(url)

    private fun markPrepared(url: String) {
        uiDao.findByUrl(url).firstOrNull()?.let {
            it.isPrepared = true
            uiDao.update(it)
        }
    }
}
