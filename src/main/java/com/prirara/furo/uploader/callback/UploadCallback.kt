package com.prirara.furo.uploader.callback

import com.prirara.furo.uploader.bean.UploadEntity
import com.prirara.furo.uploader.bean.UploadSuccessEntity
import com.prirara.furo.uploader.exception.OSSClientException
import com.prirara.furo.uploader.exception.OSSServiceException

/**
 * Progress of an upload of one or more files, on the main thread: onStart, byte progress per file
 * and the overall percent, then onSuccess with every uploaded file and onComplete; or onError
 * (onFailure when storage refused the file: the client-side or the server's reason).
 */
interface UploadCallback {
    fun onStart()

    fun onProgress(position: Int, uploadEntity: UploadEntity, currentSize: Long, totalSize: Long)

    fun onPercent(percent: Int)

    fun onSuccess(data: ArrayList<UploadSuccessEntity>)

    fun onComplete()

    fun onError(e: Throwable?)

    fun onFailure(clientException: OSSClientException?, serviceException: OSSServiceException?)
}
