/*
 * Wraps a response body so that reading it reports progress. Creating the wrapper announces the
 * expected length, and each read through the cached source adds to a running byte total that goes
 * to the listener, with end of stream signalled as completion.
 */
package com.brivatix.resources.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ProgressResponseBody(private val responseBody: ResponseBody, private val downloadListener: DownloadListener) : ResponseBody(){

    companion object {
        private val TAG = ProgressResponseBody::class.java.simpleName
    }

    private var bufferedSource: BufferedSource? = null

    init {
        // Fires as soon as the body is wrapped, before any bytes are read; the length is -1 when
        // the server gave none.
        downloadListener.onStartDownload(responseBody.contentLength())
    }

    override fun contentLength(): Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource {
        // Built once and reused, so every caller shares one stream and one running total.
        if (bufferedSource == null) {
            bufferedSource = source(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    private fun source(delegate: Source): Source {
        return object : ForwardingSource(delegate) {
            private var totalBytesRead = 0L

            override fun read(sink: Buffer, byteCount: Long): Long {
                try {
                    val bytesRead: Long = super.read(sink, byteCount)
                    totalBytesRead += if (bytesRead != -1L) bytesRead else 0

                    downloadListener?.run {
                        // Reports the cumulative count, not the size of this read: reads of 8192
                        // and then 4000 bytes report 8192 and then 12192.
                        if (bytesRead != -1L) this.onProgress(totalBytesRead.toInt())
                        else this.onDownloadComplete()
                    }

                    return bytesRead
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
                return 0L
            }
        }
    }

}
