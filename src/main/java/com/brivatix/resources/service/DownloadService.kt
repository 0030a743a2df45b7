/*
 * Runs as a started service that gathers pending gift, user image and theme download specs from
 * their repositories, downloads them through DownloadUtils on the io scheduler, and stops itself
 * when the stream completes. onStartCommand calls autoDownload, which subscribes only when no live
 * subscription exists. The progress callback records the spec currently being handled. On an HTTP
 * 404 that recorded spec is marked prepared in its repository. Any error schedules a retry on the
 * main thread after 5000 ms, and stopDownload cancels that retry by clearing the downloading flag.
 */
package com.brivatix.resources.service

import android.app.Service
import android.content.Intent
import android.os.Handler
import android.os.IBinder
import android.os.Looper

import com.brivatix.common.util.LogUtils
import com.brivatix.resources.AppContextHolder
import com.brivatix.resources.download.DownloadUtils
import com.brivatix.resources.download.bean.DownloadSpec
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.notification.NotificationHelper
import com.brivatix.resources.room.repository.DBResourcesAppThemeRepository
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUiRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

/**
 * 在后台下载礼物、用户形象和主题资源的服务，全部下载完成后自行停止。
 */
class DownloadService : Service() {
    /**
     * Main-thread handler, used only to post the delayed retry after an error.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Current download subscription. When it is null or disposed, autoDownload may start a new
     * one.
     */
    private var disposable: Disposable? = null
    // 是否正在下载中
    private var downloading: Boolean = false

    companion object {
        private val tag = DownloadService::class.java.simpleName
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Does nothing while a subscription is live. After an error the terminated subscription
     * reports itself disposed, so the delayed retry can subscribe again.
     */
    private fun autoDownload() {
        if (disposable == null || disposable!!.isDisposed) {
            var el: DownloadSpec? = null
            // The progress callback writes the spec being downloaded into el, so the error handler
            // knows which resource failed. If the error comes before any progress, el stays null.
            var downloadPrepareEl = { element: DownloadSpec? -> el = element }

            downloading = true

            disposable = Observable.just("")
                    .subscribeOn(Schedulers.io())

                    .flatMap({ prepareDownloads(downloadPrepareEl, it) })

                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy({
                        it.printStackTrace()
                        LogUtils.d(tag, "下载异常 -> ${it.message}")
                        if (it is HttpException) {
                            // The 404 update runs as a separate stream on the io scheduler, and
                            // all of its events are ignored.
                            if (it.code() == 404) {
                                // 资源不存在时更新该资源在数据库中的状态
                                Observable.just("")
                                        .subscribeOn(Schedulers.io())
                                        .doOnNext({ updateDownloadState(el) })
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeBy({ /* do nothing */ }, { /* do nothing */ }, { /* do nothing */ })
                            }
                            LogUtils.d(tag, "下载异常1 -> it.code() ${it.code()}")
                        } else {
                            LogUtils.d(tag, "下载异常2 -> $it")
                        }

                        // 5 秒后若仍在下载状态则重试
                        handler.postDelayed({
                            // stopDownload clears this flag, so a retry that was already posted
                            // does nothing once the service is stopped.
                            if (downloading) {
                                autoDownload()
                            }
                        }, 5000)

                    }, {
                        LogUtils.d(tag, "下载完成！")
                        // Completion means the whole list was processed, so the service stops
                        // itself, and that leads to onDestroy.
                        stopSelfNow()
                    }, { LogUtils.d(tag, "单个下载完成！") })

        }
    }

    /**
     * Chooses the repository by module type. Gift types are keyed by id and type, user images by
     * id, and UI and themes by download URL. A null element falls into the empty else branch.
     */
    private fun updateDownloadState(element: DownloadSpec?) {
        val id = element?.resourceId ?: 0
        val url = element?.downloadUrl ?: ""
        when (element?.moduleType) {
            ModuleType.GIFT_ANI -> {
                DBResourcesGiftRepository.markGiftPrepared(id, ModuleType.GIFT_ANI)
            }
            ModuleType.GIFT_EVOLVE_ANI -> {
                DBResourcesGiftRepository.markGiftPrepared(id, ModuleType.GIFT_EVOLVE_ANI)
            }
            ModuleType.GIFT_AUDIO -> {
                DBResourcesGiftRepository.markGiftPrepared(id, ModuleType.GIFT_AUDIO)
            }
            ModuleType.USER_IMAGE -> {
                DBResourcesUserImageRepository.markUserImagePrepared(id)
            }
            ModuleType.UI -> {
                DBResourcesUiRepository.markUiPrepared(url)
            }
            ModuleType.APP_THEME -> {
                DBResourcesAppThemeRepository.markPrepared(url)
            }
            else -> {
            }
        }
    }

    /**
     * Reads the pending specs in this order: gifts, then user images, then themes, and passes the
     * combined list to DownloadUtils. At each progress step the callback first records the spec
     * and then updates the notification with downloaded and total counts, for example 3 of 10.
     */
    private fun prepareDownloads(prepareDownload: (DownloadSpec?) -> Unit, it: String): ObservableSource<Boolean> {
        val downloads = arrayListOf<DownloadSpec>()
        val giftDownloadItems = DBResourcesGiftRepository.getDownloadItems()
        val userImageDownloadItems = DBResourcesUserImageRepository.getDownloadItems()
        val userThemeDownloadItems = DBResourcesAppThemeRepository.getDownloadItems()
        downloads.addAll(giftDownloadItems)
        downloads.addAll(userImageDownloadItems)
        downloads.addAll(userThemeDownloadItems)
        LogUtils.d(tag, "下载数量 = ${downloads.size}")
        return DownloadUtils.downloadResources(downloads) { element, downloadCount, totalCount ->
            prepareDownload(element)
            // 显示下载进度
            NotificationHelper.getInstance(AppContextHolder.context).showProgress(downloadCount, totalCount)
        }
    }

    private fun stopDownload() {
        if (disposable != null && !disposable!!.isDisposed) {
            disposable?.dispose()
            LogUtils.d("DownloadService", "停止下载")
        }
        // Reset even when the subscription is already disposed, so autoDownload can start fresh
        // and any posted retry is skipped.
        disposable = null
        downloading = false
    }

    override fun onDestroy() {
        super.onDestroy()
        stopDownload()
        // Removes the progress notification shown during downloads.
        NotificationHelper.getInstance(AppContextHolder.context).cancelNotification()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A repeated start while a download is running leaves the existing subscription in place.
        autoDownload()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun stopSelfNow() {
        stopSelf()
    }

}
