package com.brivatix.resources.download

/** Progress of one file download: its size when it starts, the bytes read so far, and the end. */
interface DownloadListener {
    fun onStartDownload(totalBytes: Long)

    fun onProgress(progress: Int)

    fun onDownloadComplete()
}
