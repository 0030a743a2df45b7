package com.brivatix.resources

import android.content.Intent
import com.brivatix.resources.file.FileStorage
import com.brivatix.resources.room.entities.DBResourcesAppThemeEntity
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.talteren.network.AppResources
import com.brivatix.resources.service.DownloadService
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * The app's downloaded resources (gift animations, user images, themes): whether one is on the
 * device, and the background download of the missing ones (DownloadService). While a live room
 * is open the background download waits, so the stream keeps the bandwidth; it goes on when the
 * last room closes.
 */
class ResourcesUtils {
    companion object {
        private var openRooms = 0
        private var downloadPending = false

        /** At start-up: fetch what earlier runs left undownloaded. */
        @JvmStatic
        fun init() {
            startDownload()
        }

        @JvmStatic
        fun startDownload() {
            if (openRooms > 0) {
                downloadPending = true
                return
            }
            downloadPending = false
            val context = AppContextHolder.getContext()
            context.startService(Intent(context, DownloadService::class.java))
        }

        @JvmStatic
        fun onRoomCreated() {
            openRooms++
            val context = AppContextHolder.getContext()
            if (context.stopService(Intent(context, DownloadService::class.java))) downloadPending = true
        }

        @JvmStatic
        fun onRoomDestroyed() {
            if (openRooms > 0) openRooms--
            if (openRooms == 0 && downloadPending) startDownload()
        }

        /** A theme is ready when its icon (a file, or the folder unzipped from it) is stored. */
        @JvmStatic
        fun isPrepared(theme: DBResourcesAppThemeEntity): Boolean {
            val icon = theme.icon ?: return false
            return isStored(FileStorage.getAppThemeFile(File(icon).nameWithoutExtension))
        }

        @JvmStatic
        fun isGiftAniDownloaded(gift: DBResourcesGiftEntity?): Boolean {
            val ani = gift?.ani
            if (ani.isNullOrEmpty()) return false
            return isStored(FileStorage.getGiftFile(gift.id, ani))
        }

        @JvmStatic
        fun isGiftEvolveAniReady(gift: DBResourcesGiftEntity?): Boolean {
            val ani = gift?.evolveAni
            if (ani.isNullOrEmpty()) return false
            return isStored(FileStorage.getGiftEvolveFile(gift.id, ani))
        }

        /** Answers on the main thread whether the gift's animations are on the device. */
        @JvmStatic
        fun checkGiftPrepared(giftId: Int, callback: (Boolean) -> Unit) {
            Observable.fromCallable {
                val gift = AppResources.getGiftById(giftId)
                isGiftAniDownloaded(gift) && (gift?.evolveAni.isNullOrEmpty() || isGiftEvolveAniReady(gift))
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback(it) }, { callback(false) })
        }

        private fun isStored(file: File?): Boolean =
            file != null && file.exists() && (file.isFile || !file.list().isNullOrEmpty())
    }
}
