/*
 * Shows a gift's download progress as a 0–100 bar, a percent label and a status text.
 * setDownloadProgress turns a file index and byte counts into an overall percent, which
 * updateProgress clamps and displays. A static map shared by all instances keeps the last value
 * for each gift id, so a view rebound through setGiftId resumes that gift's progress.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewGiftDownloadProgressBinding
import com.brivatix.common.util.LogUtils

class GiftDownloadProgressView : ConstraintLayout {

    companion object {
        private val TAG = GiftDownloadProgressView::class.java.simpleName

        /**
         * Lives as long as the process and is keyed by gift id; entries stay until clearProgress
         * removes them.
         */
        private val progressCache = HashMap<Int, Int>()
    }

    private var stepCount = 1
    private var stepPercent: Float = 100F
    private var percent = 0
    private var giftId: Int? = null

    private val binding = ViewGiftDownloadProgressBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.pbDownload.max = 100

    }

    private fun updateProgress(progress: Int) {
        // Clamps for display, so 120 shows as 100%.
        val newProgress = when {
            progress < 0 -> 0
            100 < progress -> 100
            else -> progress
        }
        // Stores the unclamped value, which is clamped when setGiftId reads it back; nothing is
        // stored before a gift id is set.
        giftId?.let { progressCache[it] = progress }
        binding.tvStatus.text = if (newProgress == 0) {
            "等待下载"
        } else {
            "加载中"
        }
        binding.pbDownload.progress = newProgress
        binding.tvProgress.text = "%s%s".format(newProgress, "%")
    }

    fun clearProgress(isSuccess: Boolean) {
        if (giftId == null) {
            return
        }
        // Drops only the cached value; the bar and labels keep what they last showed.
        if (progressCache.containsKey(giftId!!)) {
            progressCache.remove(giftId!!)
        }
    }

    /**
     * 设置当前下载进度
     *
     * @param index 当前下载文件的索引
     * @param fileCount           下载文件数量
     * @param currentDownloadProgress          当前文件已下载的大小
     * @param currentDownloadLength          当前下载文件的大小
     * 例如: 下载 5 个文件,每个文件总大小为 100 byte
     *      step            index(index++ )      currentDownloadProgress       currentDownloadLength
     *       1                  0                   56  byte                      100 byte
     *       2                  1                   78  byte                      100 byte
     *       3                  2                   84  byte                      100 byte
     *       4                  3                   57  byte                      100 byte
     *       5                  4                   65  byte                      100 byte
     *       完成下载                                                               End
     */
    fun setDownloadProgress(index: Int, fileCount: Int, currentDownloadProgress: Int, currentDownloadLength: Int) {
        // 每一个文件下载完成后增加的百分比
        stepPercent = 100F / fileCount
        // 当前文件下载进度
        val currentFileDownloadPercent = currentDownloadProgress / currentDownloadLength.toFloat() * stepPercent

        // With 5 files stepPercent is 20; at index 2 with 84 of 100 bytes the total is 40 + 16.8 =
        // 56.8.
        val totalPercent = stepPercent * index + currentFileDownloadPercent
        // toInt truncates, so 56.8 becomes 56. A zero file count or length gives NaN or infinity;
        // toInt maps NaN to 0 and infinities to Int limits, and the clamp turns those limits into
        // 0 or 100.
        percent = totalPercent.toInt()
        LogUtils.log(TAG, "jdoe setProgress($index, $fileCount, $currentDownloadProgress, $currentDownloadLength) mStepPercent = $stepPercent currentFileDownloadPercent = $currentFileDownloadPercent  totalPercent = $totalPercent")

        updateProgress(percent)
    }

    fun setGiftId(giftId: Int) {
        LogUtils.log(TAG, "setGiftId($giftId)")
        this.giftId = giftId
        // A gift with no cached entry starts at 0 and shows the waiting status.
        updateProgress(progressCache[giftId] ?: 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
