/*
 * Shows whether the effect resources of one selected gift are ready, and lets the user start their
 * download. The view hides once the gift is marked prepared; otherwise it shows either a download
 * button or a progress view. initGiftStatus sets the selected id, refreshes at once from the
 * cached flag, then asks ResourcesUtils asynchronously and refreshes again. While attached, the
 * view is registered with StudioDownloadUtils. Each download callback acts only when its gift id
 * equals selectedGiftId, which stays null until initGiftStatus runs, so events before then are
 * ignored.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewGiftStatusBinding
import com.brivatix.common.util.LogUtils
import com.brivatix.resources.ResourcesUtils
import com.brivatix.resources.download.StudioDownloadUtils
import com.brivatix.resources.download.bean.DownloadSpec
import com.brivatix.resources.download.listener.DownloadStatusListener

class GiftStatusView constructor(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs), DownloadStatusListener {


    /**
     * 礼物id
     */
    private var selectedGiftId: Int? = null


    private val binding: ViewGiftStatusBinding

    init {
        binding = ViewGiftStatusBinding.inflate(LayoutInflater.from(context), this, true)

        LogUtils.log(TAG, "init")

        // Starts hidden; only refreshView makes it visible, after a gift has been selected.
        visibility = View.GONE
    }

    private fun refreshView(giftId: Int) {
        // A gift with no cached entry counts as not prepared, so the first refresh shows the
        // download controls until checkGiftPrepared answers.
        val isPrepared: Boolean = giftStatusMap[giftId] ?: false
        LogUtils.log(TAG, "refreshView($giftId)  isPrepared = $isPrepared")
        if (isPrepared) {
            visibility = View.GONE
        } else {
            visibility = View.VISIBLE
            // During a running download the progress view replaces the button, so refreshes
            // mid-download keep the button hidden.
            if (StudioDownloadUtils.isDownloading(giftId)) {
                binding.tvDownload.visibility = View.GONE
                binding.giftDownloadProgressView.visibility = View.VISIBLE
            } else {
                binding.tvDownload.visibility = View.VISIBLE
                binding.giftDownloadProgressView.visibility = View.GONE
            }
            // The click listener is replaced on each refresh. When the download finishes, it
            // refreshes the view again for the same id if that gift is still selected.
            binding.tvDownload.setOnClickListener {
                // The button text set here can later be replaced by onInvalidResource or
                // onDownloadError.
                binding.tvDownload.text = "点击加载特效"
                StudioDownloadUtils.download(giftId) {
                    if (selectedGiftId == giftId) {
                        refreshView(giftId)
                    }
                }
            }
        }
    }


    override fun onInvalidResource(giftId: Int, files: ArrayList<DownloadSpec>) {
        if (selectedGiftId == giftId) {
            binding.tvDownload.text = "无效的资源"
            binding.tvDownload.visibility = View.VISIBLE
            binding.giftDownloadProgressView.visibility = View.GONE
        }
    }

    override fun onDownloadError(giftId: Int, prepareDownloadFile: DownloadSpec?) {
        if (selectedGiftId == giftId) {
            LogUtils.log(TAG, "onDownloadError(${giftId}, ${prepareDownloadFile?.downloadUrl})")
            binding.giftDownloadProgressView.clearProgress(false)
            // Resetting the cached flag keeps the view shown with the button on any later refresh
            // instead of hiding it.
            giftStatusMap[giftId] = false
            binding.tvDownload.text = "下载异常"
            binding.tvDownload.visibility = View.VISIBLE
            binding.giftDownloadProgressView.visibility = View.GONE
        }
    }

    override fun onDownloadProgress(
        giftId: Int,
        index: Int,
        fileCount: Int,
        currentDownloadUrl: String?,
        currentDownloadProgress: Int,
        currentDownloadLength: Int
    ) {
        if (selectedGiftId == giftId) {
            // Refreshing on every progress event swaps the button for the progress view as soon as
            // StudioDownloadUtils reports the gift as downloading.
            refreshView(giftId)
            LogUtils.log(
                TAG,
                "onDownloadProgress($giftId, $index, $currentDownloadUrl, $currentDownloadProgress, $currentDownloadLength)"
            )
            binding.tvInfo.text = "下载进度 $currentDownloadProgress"
            // index and fileCount place the current file within the gift's set, for example index
            // 1 of fileCount 3, next to that file's progress and length.
            binding.giftDownloadProgressView.setDownloadProgress(
                index,
                fileCount,
                currentDownloadProgress,
                currentDownloadLength
            )
        }
    }

    override fun onDownloadQueueChanged(queue: HashMap<Int, ArrayList<DownloadSpec>>) {
        LogUtils.log(TAG, "onDownloadQueueChanged($queue)")
        val giftIdList = queue.keys
        if (giftIdList.contains(selectedGiftId)) {
        }
    }

    override fun onDownloadStart(giftId: Int, fileCount: Int) {
        if (selectedGiftId == giftId) {
            LogUtils.log(TAG, "onDownloadStart($giftId, $fileCount)")
            binding.tvInfo.text = "开始下载"
        }
    }

    override fun onDownloadSuccess(giftId: Int) {
        if (selectedGiftId == giftId) {
            LogUtils.log(TAG, "onDownloadSuccess($giftId)")
            binding.tvInfo.text = "下载成功"
            binding.giftDownloadProgressView.clearProgress(true)
            // The flag must be set before refreshView, which then reads true and hides the whole
            // view.
            giftStatusMap[giftId] = true
            refreshView(giftId)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        LogUtils.log(TAG, "onAttachedToWindow()")
        StudioDownloadUtils.addDownloadListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.log(TAG, "onDetachedFromWindow()")
        StudioDownloadUtils.removeDownloadListener(this)
    }

    fun initGiftStatus(giftId: Int) {
        selectedGiftId = giftId
        binding.giftDownloadProgressView.setGiftId(giftId)
        refreshView(giftId)
        LogUtils.log(TAG, "initGiftStatus($giftId)  mGiftStatusMap[$giftId] = ${giftStatusMap[giftId]}")
        // The result is cached for giftId whatever is selected now, but the UI is refreshed only
        // if that gift is still selected, so a late answer for an earlier gift leaves the view
        // alone.
        ResourcesUtils.checkGiftPrepared(selectedGiftId!!) { isPrepared: Boolean ->
            giftStatusMap[giftId] = isPrepared
            if (selectedGiftId == giftId) {
                refreshView(giftId)
            }
        }
    }

    companion object {
        private val TAG = GiftStatusView::class.java.simpleName

        /**
         * Held in the companion object, so a prepared flag found by one instance is reused by
         * every GiftStatusView; false is stored after a failed check or a download error.
         */
        val giftStatusMap = HashMap<Int, Boolean>()
    }
}
