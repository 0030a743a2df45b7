package com.brivatix.resources.download.listener

import com.brivatix.resources.download.bean.DownloadSpec

/**
 * Told by StudioDownloadUtils how the download of one gift's effect files goes: the queue of
 * gifts, the start, each file's progress, the files that failed or were invalid, and success.
 */
interface DownloadStatusListener {
    fun onDownloadQueueChanged(queue: HashMap<Int, ArrayList<DownloadSpec>>)

    fun onDownloadStart(giftId: Int, fileCount: Int)

    fun onDownloadProgress(
        giftId: Int,
        index: Int,
        fileCount: Int,
        currentDownloadUrl: String?,
        currentDownloadProgress: Int,
        currentDownloadLength: Int
    )

    /** One file of the gift could not be fetched. */
    fun onDownloadError(giftId: Int, prepareDownloadFile: DownloadSpec?)

    /** The gift finished with these files missing or invalid. */
    fun onInvalidResource(giftId: Int, files: ArrayList<DownloadSpec>)

    fun onDownloadSuccess(giftId: Int)
}
