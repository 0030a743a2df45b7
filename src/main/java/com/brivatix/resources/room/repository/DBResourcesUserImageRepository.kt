package com.brivatix.resources.room.repository

import com.brivatix.resources.download.bean.DownloadSpec
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.file.FileStorage
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.dao.UserImageDao
import com.brivatix.resources.room.entities.DBResourcesUserImageEntity

/**
 * The user images (entrance animations) of the resource list. One is prepared once its file is
 * stored on the device. Runs off the main thread.
 */
object DBResourcesUserImageRepository {

    private val userImageDao: UserImageDao by lazy { ResourcesDatabase.getDatabase().getUserImageDao() }

    /** A list from the server replaces the stored images; null keeps them. */
    fun updateUserImages(images: ArrayList<DBResourcesUserImageEntity>?) {
        if (images == null) return
        userImageDao.deleteAll()
        images.forEach {
            it.isPrepared = isStored(it.id)
            userImageDao.insert(it)
        }
    }

    fun getAllUserImages(): List<DBResourcesUserImageEntity> = userImageDao.getAll()

    fun getUserImageById(id: Int): DBResourcesUserImageEntity? = userImageDao.findById(id).firstOrNull()

    /** The files of every image that is not prepared yet. */
    fun getDownloadItems(): ArrayList<DownloadSpec> {
        val items = ArrayList<DownloadSpec>()
        userImageDao.getResourcesUnPreparedList(false).forEach { image -> toSpec(image)?.let { items.add(it) } }
        return items
    }

    /** The file of image [id], when it is not stored yet. */
    fun getDownloadList(id: Int): ArrayList<DownloadSpec> {
        val image = getUserImageById(id)?.takeIf { !isStored(it.id) } ?: return arrayListOf()
        return toSpec(image)?.let { arrayListOf(it) } ?: arrayListOf()
    }

    fun markUserImageDownloaded(id: Int) = refresh(id)

    fun markUserImagePrepared(id: Int) = refresh(id)

    fun updateDownloadFlag(id: Int) = refresh(id)

    private fun refresh(id: Int) {
        val image = getUserImageById(id) ?: return
        val stored = isStored(id)
        if (image.isPrepared != stored) {
            image.isPrepared = stored
            userImageDao.update(image)
        }
    }

    private fun toSpec(image: DBResourcesUserImageEntity): DownloadSpec? {
        val url = image.url?.takeIf { it.isNotEmpty() } ?: return null
        val type = if (url.endsWith(".zip")) PrepareDownloadFileType.ZIP else PrepareDownloadFileType.FILE
        return DownloadSpec(ModuleType.USER_IMAGE, image.id, type, url)
    }

    private fun isStored(id: Int): Boolean {
        val file = FileStorage.getUserImageFile(id) ?: return false
        return file.exists() && (file.isFile || !file.list().isNullOrEmpty())
    }
}
