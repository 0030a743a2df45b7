/*
 * Downloads a list of resource specs through an Rx chain, writes each response into the storage
 * location chosen by its module type, and marks the matching database row as downloaded.
 * downloadResources wires three private steps: notifyElementReady records the current spec,
 * startDownload fetches its URL and records the file name, and downloadFile reads both records to
 * store the bytes. These shared Ref holders carry state between the steps, so downloadFile expects
 * them to still hold the values set for the spec whose response it receives.
 */
package com.brivatix.resources.download

import android.annotation.SuppressLint
import com.brivatix.common.util.LogUtils
import com.brivatix.resources.download.bean.DownloadSpec
import com.brivatix.resources.download.bean.ModuleType
import com.brivatix.resources.download.bean.PrepareDownloadFileType
import com.brivatix.resources.file.FileStorage
import com.brivatix.resources.room.repository.DBResourcesAppThemeRepository
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUiRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import java.io.File

object DownloadUtils {
    private val TAG = DownloadUtils::class.java.simpleName

    @JvmStatic
    fun getTag(): String {
        return TAG
    }

    @JvmStatic
    private fun notifyElementReady(
        prepareDownloadFile: Ref.ObjectRef<DownloadSpec?>,
        function: ((DownloadSpec?, Int, Int) -> Unit)?,
        index: Ref.IntRef,
        size: Int,
        it: DownloadSpec
    ) {
        // Stored here because downloadFile receives only the response body and needs this spec's
        // module type, file type, id and URL.
        prepareDownloadFile.element = it
        // Reports how many items have finished before this one starts; for three specs the first
        // call passes (0, 3).
        function?.invoke(it, index.element, size)
    }

    @JvmStatic
    private fun startDownload(tempFileName: Ref.ObjectRef<String?>, it: DownloadSpec): ObservableSource<ResponseBody> {
        val url = it.downloadUrl
        LogUtils.log(TAG, "准备下载 url = $url")

        // The last path segment of the URL becomes the target file name for FILE and AUDIO specs;
        // a URL ending in /a/b.png gives b.png.
        tempFileName.element = File(url).name

        // The listener only logs, and progress is not forwarded to the caller's callback.
        return DownloadHelper.download(url, object : DownloadListener {
            override fun onStartDownload(max: Long) {
                LogUtils.log(getTag(), "onStartDownload($max)")
            }

            override fun onProgress(progress: Int) {
            }

            override fun onDownloadComplete() {
                LogUtils.log(getTag(), "onDownloadComplete()")
            }
        })
    }

    @JvmStatic
    private fun downloadFile(
        prepareDownloadFile: Ref.ObjectRef<DownloadSpec?>,
        tempFileName: Ref.ObjectRef<String?>,
        function: ((DownloadSpec?, Int, Int) -> Unit)?,
        index: Ref.IntRef,
        size: Int,
        it: ResponseBody
    ): Boolean {
        var result = false
        val `is` = it.byteStream()
        // A missing spec falls back to id 0 and an empty URL.
        val tempId = prepareDownloadFile.element?.resourceId ?: 0
        val downloadUrl = prepareDownloadFile.element?.downloadUrl ?: ""
        // Gift and evolve animations take the URL as well as the id to pick their directory,
        // themes take only a name derived from the URL, and the others take only the id.
        val dirFile: File = when (prepareDownloadFile.element?.moduleType) {
            ModuleType.GIFT_ANI -> FileStorage.getGiftFile(tempId, downloadUrl)
            ModuleType.GIFT_EVOLVE_ANI -> FileStorage.getGiftEvolveFile(tempId, downloadUrl)
            ModuleType.GIFT_AUDIO -> FileStorage.getAudioFile(tempId)
            ModuleType.USER_IMAGE -> FileStorage.getUserImageFile(tempId)
            ModuleType.UI -> FileStorage.getUiFile(tempId)
            ModuleType.APP_THEME -> {
                // Themes are stored under the URL's file name without its extension, so a URL
                // ending in /theme1.zip maps to theme1.
                val fileName = File(downloadUrl).nameWithoutExtension
                FileStorage.getAppThemeFile(fileName)
            }
            else -> File("")
        }
        // ZIP archives are unpacked into the directory, while FILE and AUDIO streams are copied
        // into one file named by tempFileName inside it. Any other type leaves result false.
        when (prepareDownloadFile.element?.fileType) {
            PrepareDownloadFileType.ZIP ->
                result = FileStorage.unzip(`is`, dirFile)
            PrepareDownloadFileType.FILE ->
                result = FileStorage.copyStream(`is`, File(dirFile, tempFileName.element ?: ""))
            PrepareDownloadFileType.AUDIO ->
                result = FileStorage.copyStream(`is`, File(dirFile, tempFileName.element ?: ""))
            else -> {
                // 错误的类型
            }
        }

        if (result) {
            // 修改数据库标记值
            when (prepareDownloadFile.element?.moduleType) {
                // UI and theme rows are marked by download URL and the others by resource id; gift
                // rows also receive the module type along with the id.
                ModuleType.GIFT_ANI -> DBResourcesGiftRepository.markGiftDownloaded(tempId, ModuleType.GIFT_ANI)
                ModuleType.GIFT_EVOLVE_ANI -> DBResourcesGiftRepository.markGiftDownloaded(tempId, ModuleType.GIFT_EVOLVE_ANI)
                ModuleType.GIFT_AUDIO -> DBResourcesGiftRepository.markGiftDownloaded(tempId, ModuleType.GIFT_AUDIO)
                ModuleType.USER_IMAGE -> DBResourcesUserImageRepository.markUserImageDownloaded(tempId)
                ModuleType.UI -> DBResourcesUiRepository.markUiDownloaded(downloadUrl)
                ModuleType.APP_THEME -> DBResourcesAppThemeRepository.markPrepared(downloadUrl)
                else -> {
                }
            }

            // The count rises only on success and is then reported. For three specs the first
            // finished item reports (1, 3), and the next spec's doOnNext reports (1, 3) again.
            ++index.element
            function?.invoke(prepareDownloadFile.element, index.element, size)

            LogUtils.log(TAG, "${prepareDownloadFile.element?.downloadUrl} 下载完成")
        } else {
            LogUtils.log(TAG, "下载失败！")
        }

        // A failure is emitted as false rather than as an error, so the stream goes on to the
        // remaining specs.
        return result
    }

    /**
     * Emits one Boolean per spec telling whether it was stored and marked. The function may be
     * called twice per item: once when the item is announced and once after it succeeds. The index
     * starts at 0, and size stays fixed at the list size.
     */
    fun downloadResources(
        list: ArrayList<DownloadSpec>,
        function: ((DownloadSpec?, Int, Int) -> Unit)?
    ): Observable<Boolean> {
        val prepareDownloadFile = Ref.ObjectRef<DownloadSpec?>()
        val tempFileName = Ref.ObjectRef<String?>()
        var index = Ref.IntRef().apply { element = 0 }
        val size = list.size
        LogUtils.log(TAG, "准备下载 $size 个资源")

        return list.toObservable()
            // 1. 回调提示下一个资源开始下载
            .doOnNext { notifyElementReady(prepareDownloadFile, function, index, size, it) }
            // 2. 开始下载
            .flatMap { startDownload(tempFileName, it) }
            // 3. 下载文件、修改标记值、回调下载完成状态
            .map { downloadFile(prepareDownloadFile, tempFileName, function, index, size, it) }
    }

    /**
     * Loads the user image download list for anchorId off the main thread, runs it through
     * downloadResources and reports progress and the final result on the main thread. The returned
     * Disposable is not kept, hence the suppressed lint check.
     */
    @SuppressLint("CheckResult")
    fun downloadUserImageResources(anchorId: Int, function: ((Int, Int) -> Unit)?, listener: (Boolean) -> Unit) {
        val mIndex = Ref.IntRef().apply { element = 0 }
        val mTotal = Ref.IntRef().apply { element = 0 }
        Observable.just("")
            .subscribeOn(Schedulers.io())//初始化在异步线程
            .flatMap {
                // This read runs on the io scheduler because subscribeOn moves the emission of the
                // seed value, and so this lambda, there.
                val list = DBResourcesUserImageRepository.getDownloadList(anchorId)
                downloadResources(list) { _, index, total ->
                    mIndex.element = index
                    // mTotal is set only when a callback fires, so an empty list leaves it at 0
                    // and onComplete reports false; once any item has been announced, it reports
                    // true even if some downloads emitted false.
                    mTotal.element = total
                    function?.invoke(mIndex.element, mTotal.element)
                }
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                listener.invoke(false)
            }, onComplete = {
                LogUtils.log(getTag(), "完成 mTotal = ${mTotal.element}  mIndex = ${mIndex.element}")
                listener.invoke(if(mTotal.element>0) true else false)
            }, onNext = {
            })
    }


}
