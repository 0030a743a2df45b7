/*
 * Uploads media entities to OSS from an RxJava stream started on the I/O scheduler and reports
 * start, progress, results and errors to an UploadCallback. For each entity it resolves the upload
 * type and file suffix, fetches an OssOption from OssTokenRepository, uploads with
 * OssUploader.putObject, parses the callback server's JSON reply and records an
 * UploadSuccessEntity. Per-entity state lives in local variables captured by the stream's lambdas,
 * so each step reads what the previous step wrote. Progress is posted to the main thread through a
 * Handler, while errors and the final success list arrive there through observeOn.
 */
package com.prirara.furo.uploader

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.prirara.furo.uploader.bean.ServerCallbackReturnBodyEntity
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.callback.UploadCallback
import com.prirara.furo.uploader.net.enums.MediaModule
import com.prirara.furo.uploader.net.enums.UploadType
import com.prirara.furo.uploader.oss.provider.OssTokenRepository
import com.prirara.furo.uploader.upload.FileSuffixUtils
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.Logger
import com.prirara.furo.uploader.upload.UploadTypeResolver
import com.prirara.furo.uploader.upload.UrlUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers

/**
 * Thread-safe singleton upload manager.
 */
class UploadManager private constructor() {
    /**
     * Posts progress callbacks to the main thread, since the upload work runs on the I/O
     * scheduler.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Uploads one or more media entities to OSS and reports progress and results to [listener].
     */
    fun upload(
            context: Context,
            mediaModule: MediaModule,
            name: String,
            additionalCallBackParams: Map<String, String>?,
            listener: UploadCallback,
            vararg uploadEntities: UploadEntity
    ) {
        // Copies the vararg array into the ArrayList type startUpload accepts.
        val entities = ArrayList<UploadEntity>().apply { for (e in uploadEntities) add(e) }
        startUpload(context, mediaModule.module, name, additionalCallBackParams, listener, entities)
    }

    private fun startUpload(
            context: Context,
            mediaModule: String,
            name: String,
            additionalCallBackParams: Map<String, String>?,
            listener: UploadCallback,
            uploadEntities: ArrayList<out UploadEntity>
    ) {
        val entityCount = uploadEntities.size
        var totalProgress = 0f
        var currentUploadEntityPosition = 0
        // Each entity's share of 100 percent, e.g. 25 for 4 entities; an empty list uses 100 to
        // avoid dividing by zero, though nothing is uploaded then.
        val per = if (entityCount == 0) 100f else 100f / entityCount
        var currentUploadEntity: UploadEntity? = null
        // Last percent reported; it suppresses repeated onPercent calls and tells onComplete
        // whether 100 still has to be sent.
        var lastCallBackTotalProgress = 0

        val successData = ArrayList<UploadSuccessEntity>()

        listener.onStart()
        // Placeholder only; each entity overwrites it with the type resolved from its MIME type.
        var currentUploadType = UploadType.IMAGE
        var currentServerCallbackReturnBodyEntity: ServerCallbackReturnBodyEntity? = null

        uploadEntities.toObservable()
                .subscribeOn(Schedulers.io()) // Start on an I/O background thread
                .flatMap { uploadEntity ->
                    currentUploadEntity = uploadEntity
                    // Stored in captured locals so the following doOnNext steps can pair the
                    // emitted OssOption with this entity and its type.
                    currentUploadType = UploadTypeResolver.resolveUploadType(uploadEntity.mimeType)
                    // When no suffix is found, both branches yield an empty string whatever the
                    // type.
                    val fileSuffix = FileSuffixUtils.getSuffix(uploadEntity.localPath)
                            ?: if (currentUploadType == UploadType.IMAGE) "" else ""
                    Logger.log(TAG, "fileSuffix = $fileSuffix")
                    // Each OssOption this emits drives one upload; its bucket, dir, file name and
                    // endpoint decide where the file goes.
                    OssTokenRepository.getUploadConfig(currentUploadType, mediaModule, fileSuffix, additionalCallBackParams)
                }
                .doOnNext { ossOption ->
                    val putObjectResult = OssUploader.putObject(context, mediaModule, ossOption, name, currentUploadEntity!!,
                            OSSProgressCallback<PutObjectRequest> { _, currentSize, totalSize ->
                                Logger.log(TAG, "" + currentSize + "" + totalSize)
                                // onProgress receives the zero-based index of the entity being
                                // uploaded, because the position is incremented only after the
                                // upload returns.
                                mainHandler.post {
                                    listener.onProgress(currentUploadEntityPosition, currentUploadEntity!!, currentSize, totalSize)
                                }
                                // Completed shares plus this file's fraction of its own share:
                                // with 2 entities, the second at 256 of 1024 bytes gives 50 + 256
                                // * 50 / 1024 = 62.5, truncated to 62.
                                val percent = (totalProgress + currentSize * per / totalSize).toInt()
                                // Only a changed integer percent is posted, so many byte-level
                                // callbacks produce few onPercent calls.
                                if (lastCallBackTotalProgress != percent) {
                                    mainHandler.post { listener.onPercent(percent) }
                                }
                                lastCallBackTotalProgress = percent
                            })
                    Logger.log(TAG, "putObjectResult.serverCallbackReturnBody = ${putObjectResult.serverCallbackReturnBody}")
                    // putObject has already blocked until the upload finished, so the reply is
                    // available; the parsed entity later supplies the server URL, file name and
                    // size.
                    currentServerCallbackReturnBodyEntity = JsonUtils.fromJson(putObjectResult.serverCallbackReturnBody,
                            ServerCallbackReturnBodyEntity::class.java)
                    // Advances the completed share only after a successful upload; an exception
                    // from putObject ends the stream before this point and reaches onError.
                    totalProgress += per
                    Logger.log(TAG, "totalProgress = $totalProgress")
                }
                .doOnNext {
                    // Runs before the next step, so the success entity records a one-based
                    // position, e.g. 1 for the first file.
                    currentUploadEntityPosition += 1
                }
                .doOnNext { ossOption ->
                    val url = OssUploader.buildObjectUrl(ossOption)
                    UrlUtils.normalize(ossOption.fileName)
                    Logger.log(TAG, "\u5355\u4e2a\u4e0a\u4f20\u5b8c\u6210 $url")
                    val entity = UploadSuccessEntity(
                            currentUploadEntityPosition,
                            mediaModule,
                            currentUploadEntity!!.mimeType,
                            currentUploadEntity!!.localPath,
                            currentServerCallbackReturnBodyEntity?.url ?: "",
                            url,
                            currentServerCallbackReturnBodyEntity?.filename ?: ""
                    )
                    // If the reply has no size or the conversion throws, the entity's size stays
                    // 0.
                    var size = 0
                    try {
                        currentServerCallbackReturnBodyEntity?.size?.let { size = it.toInt() }
                    } catch (e: Exception) {
                    }
                    entity.size = size
                    successData.add(entity)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = { e -> listener.onError(e) },
                        onComplete = {
                            Logger.log(
                                    TAG,
                                    ""
                            )
                            if (lastCallBackTotalProgress != 100) {
                                // Guarantees a final 100, for example when float rounding leaves
                                // the last value below 100, or when the list was empty and no
                                // progress was reported.
                                listener.onPercent(100)
                            }
                            listener.onSuccess(successData)
                            listener.onComplete()
                        },
                        onNext = { }
                )
    }

    companion object {
        private val TAG = UploadManager::class.java.simpleName
        /**
         * Created on first access; lazy's default mode synchronizes initialization, so every
         * caller gets the same instance.
         */
        val instance: UploadManager by lazy { UploadManager() }
    }
}
