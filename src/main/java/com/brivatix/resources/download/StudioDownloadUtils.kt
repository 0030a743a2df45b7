/*
 * Downloads every queued resource file for one gift id and turns each into prepared local storage.
 * On an io thread it reads the queue from the database, stores it in the shared in-progress map,
 * notifies the caller and listeners, and then downloads each entry through DownloadHelper. Each
 * body is unzipped or copied to a location chosen by module type, and the matching database flag
 * is set on success. A per-file readiness map decides, at completion, between a success report and
 * an invalid-resource report. Progress and start callbacks are posted to the main thread and the
 * final callbacks arrive after observeOn(main), while queue-change callbacks fire on whichever
 * thread changes the map; isDownloading reads that map.
 */
package com.brivatix.resources.download

import android.os.Handler
import android.os.Looper
import com.brivatix.common.util.LogUtils
import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.bean.DownloadSpec
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.download.listener.DownloadStatusListener
import com.brivatix.resources.file.FileStorage
import com.brivatix.resources.room.repository.DBResourcesAppThemeRepository
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUiRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import java.io.File

object StudioDownloadUtils {

    private val TAG: String = StudioDownloadUtils::class.java.simpleName

    // 下载队列
    // key    giftId
    // value  下载队列
    private val mDownloadMap: HashMap<Int, ArrayList<DownloadSpec>> = HashMap()

    // 下载队列变化监听
    private val mDownloadListenerList: ArrayList<DownloadStatusListener> = arrayListOf()

    // 向主线程发消息
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * ****************************
     * 以下是为外部提供的接口代码 *
     * ****************************
     */
    @Synchronized
    fun addDownloadListener(listener: DownloadStatusListener) {
        // The contains check keeps a listener from being added twice, so each registered listener
        // gets each callback once.
        if (!mDownloadListenerList.contains(listener)) {
            mDownloadListenerList.add(listener)
        }
    }

    @Synchronized
    fun removeDownloadListener(listener: DownloadStatusListener) {
        if (mDownloadListenerList.contains(listener)) {
            mDownloadListenerList.remove(listener)
        }
    }


    /**
     * Builds and subscribes one chain per call and returns at once. addQueueListener runs on the
     * main thread only after the queue is already in mDownloadMap, so isDownloading(giftId) is
     * true inside it. The captured locals work as shared counters: downloadSize is set once from
     * the queue length, and addIndex goes up in onNext after each file, so progress callbacks
     * report it as the index of the file currently downloading.
     */
    fun download(giftId: Int, addQueueListener: () -> Unit) {
        // 准备文件状态
        val mPrepareStatusHashMap = HashMap<DownloadSpec, Boolean>()

        // 本次下载的文件总数
        var downloadSize: Int = 0

        // 当前计入下载队列的文件下标
        var addIndex = 0

        // These hold the entry and file name most recently handed to the download step; the later
        // map, doOnNext and the subscriber read them instead of carrying the entry through the
        // stream.
        var tempPrepareDownloadFile: DownloadSpec? = null
        var mTempFileName: String? = null

        // A single dummy item only starts the chain on the io scheduler; its value is ignored.
        val subscribe = Observable.just("")
                .subscribeOn(Schedulers.io())
                .map {
                    // 数据库中查出本次下载的资源
                    val downloadQueue = DBResourcesGiftRepository.queryDownloadQueue(giftId)

                    // 记录下载队列
                    addFileToDownloadQueue2(giftId, downloadQueue)

                    // 通知调用方下载队列已记录
                    mainHandler.post {
                        // Posted rather than called, so the caller runs on the main thread; the
                        // queue is already recorded by now.
                        invokeQueueListener(addQueueListener)
                    }

                    // 记录需要下载的资源文件个数
                    downloadSize = downloadQueue.size

                    LogUtils.log(TAG, "准备下载 $downloadSize 个资源")

                    // The whole list is emitted as one item first, so the next doOnNext sends
                    // onDownloadStart once with the total before the list is flattened into single
                    // entries.
                    downloadQueue
                }
                .doOnNext {
                    // 通知UI下载进度改变
                    mainHandler.post {
                        // onDownloadStart carries the file count for this job, for example 3 for a
                        // queue of three entries.
                        notifyDownloadProgress(giftId, downloadSize)
                    }
                }
                .flatMap {
                    // 将队列摊平成Observable
                    it.toObservable()
                }
                .doOnNext { prepareDownloadFile ->
                    tempPrepareDownloadFile = prepareDownloadFile
                }
                .flatMap {element ->
                    mPrepareStatusHashMap[element] = false
                    // The entry was just marked not ready; it only turns true if
                    // updatePrepareStatus later records it, so a file that never gets that far
                    // counts as failed at completion.
                    val downloadUrl = element.downloadUrl
                    LogUtils.log(TAG, "准备下载 url = $downloadUrl")

                    // 获取文件名称
                    val fileName = File(downloadUrl).name
                    // File(url).name keeps the last path segment, so a URL ending in /res/a.png
                    // yields a.png; FILE and AUDIO entries are saved under this name.
                    mTempFileName = fileName

                    LogUtils.log(TAG, "下载的文件名：$fileName")

                    // 现在开始走下载
                    return@flatMap DownloadHelper.download(downloadUrl,
                            object : DownloadListener {
                                // Stays 0 until onStartDownload reports the body length, so early
                                // progress callbacks may carry 0 as the total.
                                private var totalBytes = 0
                                override fun onProgress(progress: Int) {
                                    // 通知UI下载进度改变
                                    mainHandler.post {
                                        // addIndex counts files already finished, so progress for
                                        // the first file reports index 0 out of downloadSize.
                                        for (downloadLister in mDownloadListenerList) {
                                            downloadLister.onDownloadProgress(giftId,
                                                    addIndex, downloadSize,
                                                    downloadUrl, progress, totalBytes)
                                        }
                                    }
                                }

                                override fun onStartDownload(totalBytes: Long) {
                                    LogUtils.log(TAG, "onStartDownload($totalBytes)")
                                    this.totalBytes = totalBytes.toInt()
                                }

                                override fun onDownloadComplete() {
                                    LogUtils.log(TAG, "onDownloadComplete()")
                                }
                            })
                }
                .map { responseBody ->
                    downloadFile(tempPrepareDownloadFile, giftId, mTempFileName, responseBody)
                }
                .doOnNext {
                    // 更新准备状态
                    updatePrepareStatus(giftId, mPrepareStatusHashMap,
                            tempPrepareDownloadFile, it)
                }
                .observeOn(AndroidSchedulers.mainThread())

        // An error in any file ends the whole job through onError: the queue entry is removed and
        // onDownloadError is sent for the file in progress.
        subscribe.subscribeBy(onError = {
            it.printStackTrace()
            LogUtils.log(TAG, "onDownloadProgress  $giftId 处理异常!   ${it.printStackTrace()}")

            removeDownloadQueue(giftId)

            for (downloadLister in mDownloadListenerList) {
                // tempPrepareDownloadFile is the entry last handed to the download step, or null
                // if the error happened before any entry, for example in the database query.
                downloadLister.onDownloadError(giftId, tempPrepareDownloadFile)
            }
        }, onComplete = {
            LogUtils.log(TAG, "onDownloadProgress  $giftId 全部处理完成!")

            // 结束下载任务
            removeDownloadQueue(giftId)

            if (mPrepareStatusHashMap.values.contains(false)) {
                // 如果下载结果有一个失败了,就是没弄好, 记录错误时哪个文件出错了
                val failQueue = ArrayList<DownloadSpec>()
                // Collects every entry still marked false, in HashMap order rather than queue
                // order.
                for (entry in mPrepareStatusHashMap.entries) {
                    if (!entry.value) {
                        failQueue.add(entry.key)
                    }
                }

                LogUtils.log(TAG, "onDownloadProgress  有下载失败的资源（或无效资源）")

                // The map entry was removed just above, so isDownloading(giftId) is already false
                // inside these callbacks.
                for (downloadLister in mDownloadListenerList) {
                    downloadLister.onInvalidResource(giftId, failQueue)
                }
            } else {
                // Also reached for an empty queue, since no entry was ever marked false.
                LogUtils.log(TAG, "onDownloadProgress  下载成功")

                for (downloadLister in mDownloadListenerList) {
                    downloadLister.onDownloadSuccess(giftId)
                }
            }
        }, onNext = {
            addIndex++

            LogUtils.log(TAG, "onDownloadProgress  ${tempPrepareDownloadFile?.downloadUrl} 处理完成!")
            LogUtils.log(TAG, "${tempPrepareDownloadFile?.downloadUrl} 处理完成!")

            if (!it) {
                // A false result reports the error for this file at once, but the chain moves on
                // to the remaining entries.
                for (downloadLister in mDownloadListenerList) {
                    downloadLister.onDownloadError(giftId, tempPrepareDownloadFile)
                }
            }
        } )
    }

    /**
     * Replaces any queue already stored for this gift id. Listeners receive the live shared map,
     * not a copy, and are called on the io thread.
     */
    @Synchronized
    private fun addFileToDownloadQueue2(giftId: Int, fileQueue: ArrayList<DownloadSpec>) {
        mDownloadMap[giftId] = fileQueue

        LogUtils.log(TAG, "addFileToDownloadQueue($giftId, ${fileQueue.size} " +
                "mDownloadListenerList = ${mDownloadListenerList.size})")
        for (downloadListener in mDownloadListenerList) {
            downloadListener.onDownloadQueueChanged(mDownloadMap)
        }
    }


    /**
     * Readiness comes from the gift's database row. A ZIP entry of GIFT_ANI or GIFT_EVOLVE_ANI is
     * ready only if ResourcesUtils says so; every other entry is recorded as ready.
     */
    private fun updatePrepareStatus(giftId: Int, mPrepareStatusHashMap: HashMap<DownloadSpec, Boolean>,
                                    prepareDownloadFile: DownloadSpec?, downloadSuccess: Boolean?) {
        // The row is read again for each file, so it sees the flag downloadFile has just written.
        val resourcesGiftEntity = DBResourcesGiftRepository.queryGiftEntity(giftId)
        var isReady = true

        // A null entry throws here, which ends the whole job through onError.
        when (prepareDownloadFile!!.moduleType) {
            ModuleType.GIFT_ANI -> {
                if (prepareDownloadFile.fileType == PrepareDownloadFileType.ZIP) {
                    // 动画文件下载完成并返回true就认为是准备好了
                    isReady = ResourcesUtils.isGiftAniDownloaded(resourcesGiftEntity)
                }
            }
            ModuleType.GIFT_EVOLVE_ANI -> {
                if (prepareDownloadFile.fileType == PrepareDownloadFileType.ZIP) {
                    // 进阶动画准备好了才返回true
                    isReady = ResourcesUtils.isGiftEvolveAniReady(resourcesGiftEntity)
                }
            }
            else -> {
            }
        }

        mPrepareStatusHashMap[prepareDownloadFile] = isReady
    }

    /**
     * Sends onDownloadStart with the number of files in the job.
     */
    private fun notifyDownloadProgress(giftId: Int, total: Int) {
        for (downloadListener in mDownloadListenerList) {
            downloadListener.onDownloadStart(giftId, total)
        }
    }

    private fun invokeQueueListener(addQueueListener: () -> Unit) {
        addQueueListener()
    }

    /**
     * Returns true only when the unzip or copy reports success. downloadQueueId is the gift id
     * passed through from download. The boolean becomes the onNext value and the input to
     * updatePrepareStatus.
     */
    private fun downloadFile(prepareDownloadFile: DownloadSpec?, downloadQueueId: Int,
                             mFileName: String?, body: ResponseBody): Boolean {
        val inputStream = body.byteStream()
        val downloadUrl = prepareDownloadFile?.downloadUrl ?: ""

        // The destination depends on module type. The gift animation folders depend on both the id
        // and the URL, and APP_THEME uses the URL's file name without its extension, so a URL
        // ending in dark.zip maps to dark.
        val destFile = when (prepareDownloadFile?.moduleType) {
            ModuleType.GIFT_ANI -> FileStorage.getGiftFile(downloadQueueId, downloadUrl)
            ModuleType.GIFT_EVOLVE_ANI -> FileStorage.getGiftEvolveFile(downloadQueueId, downloadUrl)
            ModuleType.GIFT_AUDIO -> FileStorage.getAudioFile(downloadQueueId)
            ModuleType.USER_IMAGE -> FileStorage.getUserImageFile(downloadQueueId)
            ModuleType.UI -> FileStorage.getUiFile(downloadQueueId)
            ModuleType.APP_THEME -> FileStorage.getAppThemeFile(File(downloadUrl).nameWithoutExtension)
            else -> File("")
        }

        // 解压
        val unzip = when (prepareDownloadFile?.fileType) {
            // A ZIP is unpacked into destFile as a folder, while FILE and AUDIO are copied to a
            // child of destFile named after the URL's last segment.
            PrepareDownloadFileType.ZIP -> {
                FileStorage.unzip(inputStream, destFile)
            }
            PrepareDownloadFileType.FILE -> {
                FileStorage.copyStream(inputStream, File(destFile, mFileName ?: ""))
            }
            PrepareDownloadFileType.AUDIO -> {
                FileStorage.copyStream(inputStream, File(destFile, mFileName ?: ""))
            }
            else -> {
                // An unknown or null file type counts as a failure, so no database flag is set for
                // it.
                false
            }
        }

        // 更新下载标记位
        when (unzip) {
            // Flags are written only on success. UI and APP_THEME rows are keyed by download URL,
            // the others by the gift id.
            true -> {
                when (prepareDownloadFile?.moduleType) {
                    ModuleType.GIFT_ANI -> DBResourcesGiftRepository.updateDownloadFlag(downloadQueueId, ModuleType.GIFT_ANI)
                    ModuleType.GIFT_EVOLVE_ANI -> DBResourcesGiftRepository.updateDownloadFlag(downloadQueueId, ModuleType.GIFT_EVOLVE_ANI)
                    ModuleType.GIFT_AUDIO -> DBResourcesGiftRepository.updateDownloadFlag(downloadQueueId, ModuleType.GIFT_AUDIO)
                    ModuleType.USER_IMAGE -> DBResourcesUserImageRepository.updateDownloadFlag(downloadQueueId)
                    ModuleType.UI -> DBResourcesUiRepository.updateDownloadFlag(downloadUrl)
                    ModuleType.APP_THEME -> DBResourcesAppThemeRepository.markPrepared(downloadUrl)
                    else -> {
                    }
                }

                LogUtils.log(TAG, "${prepareDownloadFile?.downloadUrl} 下载完成!")
            }
            else -> {
                LogUtils.log(TAG, "下载失败！")
            }
        }

        return unzip
    }

    /**
     * Holds the same lock as addFileToDownloadQueue2, so listeners always see the map after the
     * removal.
     */
    @Synchronized
    private fun removeDownloadQueue(downloadQueueId: Int) {
        mDownloadMap.remove(downloadQueueId)

        for (downloadLister in mDownloadListenerList) {
            downloadLister.onDownloadQueueChanged(mDownloadMap)
        }
    }

    /**
     * True from the moment the io stage stores the queue until the job completes or fails; this
     * read does not take the lock.
     */
    fun isDownloading(downloadQueueId: Int) = mDownloadMap.keys.contains(downloadQueueId)
}
