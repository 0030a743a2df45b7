/*
 * Keeps the app theme table in line with server lists and turns its rows into download requests.
 * updateAppThemes replaces the whole table, getDownloadItems reads it back to choose what to
 * fetch, and markPrepared flags a row once its icon is ready. The first call to any method opens
 * the database through the lazy DAO.
 */
package com.brivatix.resources.room.repository

import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.bean.DownloadSpec
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.dao.AppThemeDao
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity

object DBResourcesAppThemeRepository {

    private val resourcesAppThemeDao: AppThemeDao by lazy {
        ResourcesDatabase.getDatabase().getResourcesAppThemeDao()
    }


    /**
     * 获取要下载的文件
     */
    fun getDownloadItems(): ArrayList<DownloadSpec> {
        val downloadList: ArrayList<DownloadSpec> = arrayListOf()
        resourcesAppThemeDao.getAll().forEach {
            it.getId()
            val icon = it.icon
            if (icon.isNullOrEmpty()) {
                return@forEach
            }
            // The suffix test is case-sensitive: "a.zip" becomes a ZIP request, while "a.png" and
            // "A.ZIP" become FILE requests; null or empty icons were already skipped above.
            if (icon.endsWith(".zip")){
                downloadList.add(
                    DownloadSpec(
                        ModuleType.APP_THEME,
                        -1,
                        PrepareDownloadFileType.ZIP,
                        icon
                    )
                )
            }else{
                downloadList.add(
                    DownloadSpec(
                        ModuleType.APP_THEME,
                        -1,
                        PrepareDownloadFileType.FILE,
                        icon
                    )
                )
            }


        }
        return downloadList
    }



    /**
     * 更新数据库中的 isPrepared
     */
    fun markPrepared(icon: String) {
        // Only the first row with this icon is flagged, so other rows sharing the icon stay
        // unprepared; if no row matches, nothing changes.
        val entity = resourcesAppThemeDao.findByIcon(icon).firstOrNull()
        entity?.let {
            it.isPrepared = true
            resourcesAppThemeDao.update(it)
        }
    }


    fun updateAppThemes(locationList: ArrayList<DBResourcesAppThemeEntity>?) {
        // A null list leaves the table as it is, while an empty list clears it through deleteAll.
        if (locationList == null) {
            return
        }
        resourcesAppThemeDao.deleteAll()
        locationList.forEach {
            // The prepared flag is recomputed for each entity before insert, so no row carries a
            // flag over from the deleted table.
            it.isPrepared = ResourcesUtils.isPrepared(it)
            // 插入数据库
            resourcesAppThemeDao.insert(it)
        }
    }

}
