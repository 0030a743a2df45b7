package com.brivatix.resources.room.repository

import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.bean.DownloadSpec
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.file.FileStorage
import com.brivatix.resources.room.ResourcesDatabase
import com.brivatix.resources.room.dao.GiftDao
import com.brivatix.resources.room.entities.DBResourcesGiftEntity

/**
 * The gifts of the resource list and their effect files. A gift is prepared once its animation
 * (and its evolve animation, if it has one) is stored on the device; every "downloaded" or
 * "prepared" mark checks the stored files again. Runs off the main thread.
 */
object DBResourcesGiftRepository {

    private val giftDao: GiftDao by lazy { ResourcesDatabase.getDatabase().getResourcesGiftDao() }

    /** A list from the server replaces the stored gifts; null keeps them. */
    fun updateGifts(gifts: ArrayList<DBResourcesGiftEntity>?) {
        if (gifts == null) return
        giftDao.deleteAll()
        gifts.forEach {
            it.isPrepared = isReady(it)
            giftDao.insert(it)
        }
    }

    fun getGiftById(id: Int): DBResourcesGiftEntity? = giftDao.findById(id).firstOrNull()

    fun queryGiftEntity(id: Int): DBResourcesGiftEntity? = getGiftById(id)

    fun getGiftName(id: Int): String? = getGiftById(id)?.name

    fun queryGiftIconById(id: Int): String? = getGiftById(id)?.pic

    /** The stored sound of the gift, when it has one. */
    fun getGiftAudioPath(id: Int): String? {
        val stored = FileStorage.getAudioFile(id) ?: return null
        val file = if (stored.isDirectory) stored.listFiles()?.firstOrNull { it.isFile } else stored
        return file?.takeIf { it.exists() }?.absolutePath
    }

    /** The effect files of every gift that is not prepared yet. */
    fun getDownloadItems(): ArrayList<DownloadSpec> {
        val items = ArrayList<DownloadSpec>()
        giftDao.getAll().filter { !it.isPrepared }.forEach { items.addAll(missingFiles(it)) }
        return items
    }

    /** The effect files of one gift that are not stored yet. */
    fun queryDownloadQueue(giftId: Int): ArrayList<DownloadSpec> =
        getGiftById(giftId)?.let { missingFiles(it) } ?: arrayListOf()

    fun markGiftDownloaded(id: Int, moduleType: ModuleType) = refresh(id)

    fun markGiftPrepared(id: Int, moduleType: ModuleType) = refresh(id)

    fun updateDownloadFlag(id: Int, moduleType: ModuleType) = refresh(id)

    private fun refresh(id: Int) {
        val gift = getGiftById(id) ?: return
        val ready = isReady(gift)
        if (gift.isPrepared != ready) {
            gift.isPrepared = ready
            giftDao.update(gift)
        }
    }

    private fun isReady(gift: DBResourcesGiftEntity): Boolean =
        ResourcesUtils.isGiftAniDownloaded(gift) &&
            (gift.evolveAni.isNullOrEmpty() || ResourcesUtils.isGiftEvolveAniReady(gift))

    private fun missingFiles(gift: DBResourcesGiftEntity): ArrayList<DownloadSpec> {
        val files = ArrayList<DownloadSpec>()
        val ani = gift.ani
        if (!ani.isNullOrEmpty() && !ResourcesUtils.isGiftAniDownloaded(gift)) {
            files.add(DownloadSpec(ModuleType.GIFT_ANI, gift.id, fileType(ani), ani))
        }
        val evolveAni = gift.evolveAni
        if (!evolveAni.isNullOrEmpty() && !ResourcesUtils.isGiftEvolveAniReady(gift)) {
            files.add(DownloadSpec(ModuleType.GIFT_EVOLVE_ANI, gift.id, fileType(evolveAni), evolveAni))
        }
        return files
    }

    private fun fileType(url: String) =
        if (url.endsWith(".zip")) PrepareDownloadFileType.ZIP else PrepareDownloadFileType.FILE
}
