package com.qz.video.oss

import android.content.Context
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.net.enums.UploadType
import com.prirara.furo.uploader.oss.provider.OssTokenRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import com.prirara.furo.uploader.OssUploader as OssClientUploader

/**
 * Uploads one file of the app (an avatar, a cover, a chat image or video) to OSS for a media module
 * ("userPic", "privateLetter" ...): asks the server for the upload config, puts the file, and hands
 * the OSS result, which carries the upload server's callback body, to [UploadCallback] on the main
 * thread.
 */
class OssUploader private constructor(
    private val context: Context,
    private val mediaModule: String
) {
    private var file: File? = null
    private var type = UploadType.IMAGE
    private var needCallback = false
    private var disposable: Disposable? = null

    interface UploadCallback {
        fun onStart()
        fun onSuccess(result: PutObjectResult)
        fun onError()
        fun onFinish()
    }

    fun setFile(file: File?): OssUploader {
        this.file = file
        return this
    }

    /** 1: an image, 2: a video. */
    fun setType(type: Int): OssUploader {
        this.type = if (type == 2) UploadType.VIDEO else UploadType.IMAGE
        return this
    }

    /** Whether the caller reads the upload server's callback body: without one the upload counts as failed. */
    fun setNeedCallback(needCallback: Boolean): OssUploader {
        this.needCallback = needCallback
        return this
    }

    fun upload(callback: UploadCallback): OssUploader {
        val target = file
        callback.onStart()
        if (target == null || !target.exists()) {
            callback.onError()
            callback.onFinish()
            return this
        }
        val entity = object : UploadEntity {
            override fun getLocalPath(): String = target.absolutePath
            override fun getMimeType(): String = if (type == UploadType.VIDEO) "video/*" else "image/*"
        }
        disposable = OssTokenRepository.getUploadConfig(type, mediaModule, target.extension, null)
            .map { option ->
                OssClientUploader.putObject(
                    context, mediaModule, option, mediaModule, entity,
                    OSSProgressCallback<PutObjectRequest> { _, _, _ -> }
                )
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (needCallback && result.serverCallbackReturnBody.isNullOrEmpty()) {
                    callback.onError()
                } else {
                    callback.onSuccess(result)
                }
                callback.onFinish()
            }, {
                callback.onError()
                callback.onFinish()
            })
        return this
    }

    /** Stops waiting for the upload: no callback is made after this. */
    fun cancel() {
        disposable?.dispose()
    }

    companion object {
        @JvmStatic
        fun create(context: Context, mediaModule: String): OssUploader = OssUploader(context, mediaModule)
    }
}
