/*
 * Plays gift animations queued from outside one at a time, choosing between an SVGA player, a
 * frame-sequence surface and a graffiti player for each queued item. The public add methods build
 * a GiftQueueItem on an IO thread and then call playNextGift on the main thread. playNextGift
 * returns early while the animating flag is set; otherwise it pops one item and starts the
 * matching player. Each player's finish callback clears the flag and calls playNextGift again,
 * which drains the queue in order. Items whose resource files are missing start a download and are
 * skipped.
 */
package com.brivatix.resources.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.common.util.LogUtils
import com.brivatix.resources.databinding.ViewGiftPlayerBinding
import com.brivatix.resources.download.StudioDownloadUtils
import com.brivatix.resources.file.AudioPlayer
import com.brivatix.resources.file.FileStorage
import com.brivatix.resources.room.entities.DBResourcesGiftEntity
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/**
 * Overlay that serializes gift playback. It shares one queue and one busy flag across all three
 * player views, so at most one of them is visible at a time.
 */
class GiftPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    private val binding: ViewGiftPlayerBinding

    /**
     * Bound to the main looper, so posted callbacks change views and continue the queue on the UI
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * 标记前一个动画是否在播放
     */
    private var animating = false
    /**
     * Written from the Schedulers.io thread by the enqueue helpers and drained on the main thread
     * by playNextGift.
     */
    private val giftQueue: LinkedBlockingQueue<GiftQueueItem> = LinkedBlockingQueue<GiftQueueItem>()

    init {
        // Passing this as the parent attaches the inflated layout directly to this
        // ConstraintLayout.
        binding = ViewGiftPlayerBinding.inflate(LayoutInflater.from(context), this)
        bringToFront()
    }
    /**
     * Synchronized on the view, so an IO-side enqueue and a main-thread drain cannot interleave
     * here. The JVM monitor is reentrant, so the recursive calls made when skipping an item do not
     * deadlock.
     */
    @Synchronized
    private fun playNextGift() {
        // The busy check comes first, so calls made while an animation runs leave the queue
        // untouched. The finish callback will resume playback.
        if (animating) return
        // All three players are hidden before the next item picks and shows its own view.
        binding.frameSurfaceView.visibility = View.GONE
        binding.localSvgapLayerView.visibility = View.GONE
        binding.graffitiPlayerView.visibility  = View.GONE
        if (!giftQueue.isEmpty()) {
            // The isEmpty check above means take() will find an element here instead of blocking
            // the thread.
            giftQueue.take().run {
                entity?.let {

                    //是否有进阶礼物
                    val hasEvolve = (!it.evolveAni.isNullOrEmpty()) && it.evolveNum <= count
                    // Example: with evolveNum 10, a count of 12 plays the evolve animation once,
                    // while a count of 5 plays the normal animation 5 times.
                    val giftFile = if (hasEvolve) {
                        LogUtils.log(TAG, "有进阶动画并且触发了进阶动画")
                        FileStorage.getGiftEvolveFile(it.id, it.evolveAni ?: "")
                    } else {
                        LogUtils.log(TAG, "正常礼物动画")
                        FileStorage.getGiftFile(it.id, it.ani ?: "")
                    }

                    // The evolve branch may have its own animation type, so the renderer is chosen
                    // from that type, not from aniType.
                    val aniType = if (hasEvolve) it.evolveAniType else it.aniType
                    val frameAnimationBean =
                        FileStorage.readFrameAnimation(giftFile)
                    FileStorage.getAudioFile(it.id)

                    LogUtils.log(TAG, "giftFile = ${giftFile.absolutePath}")

                    //帧动画播放次数，进阶动画只播一次
                    val needLoopCount = if (hasEvolve) 1 else count

                    //3、5:帧动画       7:SVGA
                    when (aniType) {
                        7 -> {
                            // Only entries ending in .svga, compared case-insensitively, are kept.
                            // The first match is played.
                            val files = giftFile.listFiles { dir, name ->
                                LogUtils.log(TAG, "dir = $dir  name = $name   - ${name.endsWith(".svga", true)}")
                                name.endsWith(".svga", true)
                            }
                            // When no SVGA file is present, a download is requested and the item
                            // is dropped. The flag is cleared and the recursive call moves on to
                            // the next item.
                            val svgaFile = files?.firstOrNull() ?: run {
                                downloadGiftResourcesWithAutoPlay(this)
                                LogUtils.log(TAG, "动画文件为空，无效的礼物资源")
                                animating = false
                                playNextGift()
                                return
                            }
                            binding.localSvgapLayerView.visibility = View.VISIBLE
                            binding.localSvgapLayerView.bringToFront()
                            // Set before playSvga so that any playNextGift call arriving before
                            // onStart returns early.
                            animating = true
                            binding.localSvgapLayerView.setAnimationPlayListener(object :
                                LocalSVGAPlayerView.AnimationPlayListener {
                                override fun onStart() {
                                    binding.localSvgapLayerView.visibility = View.VISIBLE
                                    LogUtils.log(TAG, "SVGA动画开始  visibility = ${binding.localSvgapLayerView.visibility}")
                                    animating = true
                                }

                                // Chains playback: hiding the view and clearing the flag lets the
                                // recursive call start the next queued item.
                                override fun onFinished() {
                                    LogUtils.log(TAG, "SVGA动画结束  visibility = ${binding.localSvgapLayerView.visibility}")
                                    binding.localSvgapLayerView.visibility = View.GONE
                                    animating = false
                                    playNextGift()
                                }
                            })
                            binding.localSvgapLayerView.playSvga(svgaFile, needLoopCount)

                        }
                        3, 5 -> {
                            // A null frame config, a first layer with no key, or no matching frame
                            // files each lead to the same step: request a download and skip to the
                            // next item.
                            if (frameAnimationBean == null) {
                                downloadGiftResourcesWithAutoPlay(this)
                                LogUtils.log(TAG, "配置文件为空，无效的礼物资源  111")
                                animating = false
                                playNextGift()
                                return
                            }
                            val layers = frameAnimationBean.layers

                            val defaultDirName = layers.firstOrNull()?.key
                            if (defaultDirName.isNullOrEmpty()) {
                                downloadGiftResourcesWithAutoPlay(this)
                                LogUtils.log(TAG, "配置文件为空，无效的礼物资源  222")
                                animating = false
                                playNextGift()
                                return
                            }
                            val frameList = arrayListOf<String>()
                            // Keeps entries whose names contain the first layer's key. The list is
                            // re-sorted after each add, so it ends up in lexical order of absolute
                            // path.
                            giftFile
                                .listFiles { dir: File, name: String ->
                                    name.contains(defaultDirName)
                                }?.forEach {
                                    frameList.add(it.absolutePath)
                                    frameList.sort()
                                }
                            if (frameList.isEmpty()) {
                                downloadGiftResourcesWithAutoPlay(this)
                                LogUtils.log(TAG, "配置文件为空，无效的礼物资源  333")
                                animating = false
                                playNextGift()
                                return
                            }
                            binding.frameSurfaceView.visibility = View.VISIBLE
                            binding.frameSurfaceView.bringToFront()
                            animating = true
                            binding.frameSurfaceView.onCompletionsListener = (object : FrameSurfaceView.OnCompletionsListener {
                                override fun onFirstFrame(frame: Int) {
                                    animating = true
                                    // Audio playback starts on the first rendered frame, and only
                                    // when the repository returns a path for this gift id.
                                    DBResourcesGiftRepository.getGiftAudioPath(it.id)?.apply {
                                        handler.post { playAudio(this) }
                                    }
                                    handler.post { onFrameStart(this@GiftPlayerView) }
                                }

                                override fun onFrame(frame: Int) {

                                }

                                override fun onProgress(current: Int, total: Int) {
                                }

                                /**
                                 * 所有帧动画播放完成
                                 */
                                override fun onAllFramesPlayed() {
                                    // The flag is cleared at once, but the hide and the next
                                    // playNextGift are posted, so the next item starts on the main
                                    // thread.
                                    animating = false
                                    handler.post { onFrameEnd(this@GiftPlayerView) }
                                }

                                private fun playAudio(path: String) {
                                    LogUtils.log(TAG, "播放音频 ：$path")
                                    AudioPlayer.play(path)
                                }

                                private fun onFrameStart(view: GiftPlayerView) {
                                    LogUtils.log(TAG, "帧动画开始")
                                    view.binding.frameSurfaceView.visibility = VISIBLE
                                }

                                private fun onFrameEnd(view: GiftPlayerView) {
                                    LogUtils.log(TAG, "帧动画结束")
                                    view.binding.frameSurfaceView.visibility = View.GONE
                                    view.playNextGift()
                                }
                            })
                            binding.frameSurfaceView.setFrameList(
                                list = frameList,
                                aspectRatio = frameAnimationBean.canvas.size.aspectRatio,//帧动画GIF的width/height
                                relativeWidth = frameAnimationBean.canvas.size.relativeWidth,
                                relativeHeight = frameAnimationBean.canvas.size.relativeHeight,
                                frameRate = frameAnimationBean.frameRate,
                                shouldShowTime = needLoopCount,
                                giftId = it.id
                            )

                        }
                        else -> {
                            // Unknown animation types play nothing and fall straight through to
                            // the next queued item.
                            LogUtils.log(TAG, "无动画  $aniType")
                            animating = false
                            playNextGift()
                        }
                    }
                }
                //涂鸦
                if (entity == null) {
                    // Graffiti items carry no gift entity, so this branch and the entity branch
                    // above never both run for one item.
                    graffiti?.let {
                        // Graffiti marks itself busy before play starts, like SVGA and frame
                        // animations.
                        animating = true
                        binding.graffitiPlayerView.visibility = View.VISIBLE
                        binding.graffitiPlayerView.bringToFront()
                        // The second lambda runs when play starts and the third when it ends. The
                        // end lambda posts the hide and the next playNextGift to the main looper.
                        binding.graffitiPlayerView.play(it, {
                            animating = true
                            handler.post { binding.graffitiPlayerView.visibility = VISIBLE }
                        }, {
                            animating = false
                            handler.post {
                                binding.graffitiPlayerView.visibility = GONE
                                playNextGift()
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Runs on the IO thread. A gift is queued only if its repository entry exists and it has
     * either a triggered evolve animation or a normal animation name; otherwise it is dropped
     * without playing.
     */
    private fun enqueueGift(
        giftId: Int,
        count: Int,
        view: GiftPlayerView,
        emptyObject: Any
    ) {

        DBResourcesGiftRepository.getGiftById(giftId)?.apply {
            if (!evolveAni.isNullOrEmpty() && evolveNum <= count) {
                view.giftQueue.add(GiftQueueItem(count, this, null))
            } else {
                if (!ani.isNullOrEmpty()) {
                    view.giftQueue.add(GiftQueueItem(count, this, null))
                }
            }

        }
    }

    /**
     * Graffiti entries are always queued with a count of 1 and no gift entity.
     */
    private fun enqueueGraffiti(
        text: String?,
        imgs: Int,
        keepTime: Long,
        swapTime: Long,
        view: GiftPlayerView,
        emptyObject: Any
    ) {
        view.giftQueue.add(
            GiftQueueItem(
                1, null,
                GraffitiPlayerView.ChatGiftEntity(text, imgs, keepTime, swapTime)
            )
        )
    }

    /**
     * Holds either a gift entity or a graffiti payload. playNextGift uses entity == null to pick
     * the graffiti path.
     */
    class GiftQueueItem(
        val count: Int,
        val entity: DBResourcesGiftEntity?,
        val graffiti: GraffitiPlayerView.ChatGiftEntity?
    )

    /**
     * 下载演播室礼物资源
     */
    private fun downloadGiftResourcesWithAutoPlay(giftEntity: GiftQueueItem) {
        LogUtils.log(TAG, "downloadGiftResourcesWithAutoPlay")
        /**
         * Graffiti items have no gift id, so nothing is downloaded for them.
         */
        val id = giftEntity.entity?.id ?: return
        LogUtils.log(TAG, "准备下载：$id")
        /**
         * The completion lambda is empty, so this call does not re-queue the skipped item.
         */
        StudioDownloadUtils.download(id) {}
    }

    /**
     * 滑入滑出展示送礼信息
     */
    fun showSlideInOut(
        ls: Boolean,
        avatar: String?,
        nickname: String?,
        giftId: Int,
        count: Int
    ) {

        // Runs separately from the animation queue and the animating flag.
        binding.slideInOutView.show(ls, avatar, nickname, giftId, count)
    }

    /**
     * 展示礼物动画
     */
    fun addAnimation(giftId: Int, count: Int) {
        val view = this
        // The single emission moves the repository lookup onto an IO thread. playNextGift then
        // runs on the main thread after completion, and also after an error, so a failed lookup
        // does not stall items already queued.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .doOnNext { enqueueGift(giftId, count, view, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    playNextGift()
                },
                onComplete = {
                    playNextGift()
                }
            ) {
            }
    }

    /**
     * 展示礼物动画
     * 涂鸦礼物
     */
    fun addGraffitiAnimation(
        gcm: String?,
        gm: String?,
        gdid: Int,
        gintvl: Long,
        gcple: Long
    ) {
        val view = this
        // Arguments map in order: gcm to text, gdid to imgs, gintvl to keepTime and gcple to
        // swapTime.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .doOnNext { enqueueGraffiti(gcm, gdid, gintvl, gcple, view, it) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    playNextGift()
                },
                onComplete = {
                    playNextGift()
                }
            ) {}
    }

    fun clearQueue() {
        // Only pending items are removed. An animation already playing runs to its finish
        // callback, which then finds the queue empty.
        giftQueue.clear()
    }

    companion object {
        /**
         * Log tag shared by every log call in this view.
         */
        private val TAG: String = GiftPlayerView::class.java.simpleName
    }

}
