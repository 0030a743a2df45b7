/*
 * Sends metadata for a cover image and a video thumbnail to the media API. The maps hold only the
 * string and number values passed in, on top of the base parameters, and both calls come back
 * already set to run on IO and deliver on the main thread.
 */
package com.talteren.network.repository

import sdk.network.host.config.UrlHost
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.network.api.MediaApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object UploadRepository : BaseRepository() {
    private val mUploadService
        get() = EVBaseNetworkClient.run {
            instance.getRetrofit(UrlHost.getHost(context)).create(MediaApi::class.java)
        }

    fun uploadCover(
        cover: String,
        fileSize: String,
        filename: String,
        mimeType: String,
        type: Int
    ): Observable<Any?> {
        val map = baseParams()
        map["cover"] = cover
        map["fileSize"] = fileSize
        map["filename"] = filename
        map["mimeType"] = mimeType
        // type stays an Int while the other values are strings, so the base map has to accept
        // mixed value types.
        map["type"] = type
        return mUploadService.uploadUserShow(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun uploadVideoThumb(vid: String, thumb: String): Observable<Any?> {
        val map = baseParams()
        map["vid"] = vid
        map["thumb"] = thumb
        // As in uploadCover, the request is subscribed on IO and observed on the main thread
        // before it is returned.
        return mUploadService.setVideoThumb(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
