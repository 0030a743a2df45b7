/*
 * Queues full-screen join animations for entering users and plays them one at a time, and also
 * hands a filtered list of users plus image metadata to the embedded join view. showJoinAnimation
 * enqueues an entity for each user with a positive uiid through addAnimation, which looks it up on
 * an io thread and then calls playNextAnimation on the main thread. playNextAnimation takes the
 * queue head and, by aniType, plays an SVGA file or a frame sequence whose completion listener
 * clears playing and recurses. An entry whose files are missing starts a download, is dropped, and
 * the next entry is tried.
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
import com.brivatix.common.util.NumberUtils
import com.brivatix.resources.bean.UserImageEntity
import com.brivatix.resources.bean.WatchingUserEntity
import com.brivatix.resources.databinding.ViewUserJoinAnimationBinding
import com.brivatix.resources.download.DownloadUtils
import com.brivatix.resources.file.AudioPlayer
import com.brivatix.resources.file.FileStorage
import com.brivatix.resources.room.entities.DBResourcesUserImageEntity
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.room.repository.DBResourcesUserImageRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

class UserJoinAnimationView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    companion object {
        private val TAG = UserJoinAnimationView::class.java.simpleName
    }

    private val binding =
        ViewUserJoinAnimationBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Filled from the io thread in addAnimation and drained in playNextAnimation, so a thread-safe
     * queue is used; duplicates are not filtered.
     */
    private val pendingEntities = LinkedBlockingQueue<DBResourcesUserImageEntity>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * True while an entry is handed to a player; playNextAnimation returns early while it is set,
     * so the queue plays strictly one entry at a time.
     */
    private var playing = false

    init {
        binding.joinAnimationView.enableDefaultListener()
    }

    fun showJoinAnimation(
        list: ArrayList<WatchingUserEntity>,
        callback: (delayTime: Int, currentIndex: Int, image: View) -> Unit
    ) {
        val vipWatchingUsers = ArrayList<WatchingUserEntity>()
        list.forEach {
            // A user is passed on to addWatchingUsers if any one test holds, e.g. vip_level 1,
            // uiid "0", gt 2 still qualifies through gt.
            if (it.vip_level > 2 || NumberUtils.parseInt(it.uiid) > 0 || it.gt > 1) {
                vipWatchingUsers.add(it)
            }
            // Every user with a positive uiid triggers its own lookup, so two users with the same
            // uiid queue the entity twice.
            if (NumberUtils.parseInt(it.uiid) > 0) {
                LogUtils.log(TAG, "显示全屏进场动画：${it.uiid}")
                addAnimation(NumberUtils.parseInt(it.uiid))
            }
        }

        // The emitted item only triggers the chain; the database read runs on the io scheduler and
        // addWatchingUsers gets the result on the main thread.
        Observable.just("")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map {
                // 在新线程执行耗时操作
                convertToUserImages(it)

                // 返回结果
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { it.printStackTrace() },
                onComplete = { }
            ) { userImagesx ->
                binding.joinAnimationView.addWatchingUsers(
                    vipWatchingUsers,
                    userImagesx,
                    1,
                    callback
                )
            }
    }

    /**
     * Copies every stored user image into UserImageEntity, turning the numeric id into a string;
     * the argument is not used and an empty repository yields an empty list.
     */
    private fun convertToUserImages(it: String): ArrayList<UserImageEntity> {
        var userImagesx = ArrayList<UserImageEntity>()
        DBResourcesUserImageRepository.getAllUserImages().forEach { userImage ->
            userImagesx.add(UserImageEntity().apply {
                id = userImage.id.toString()
                aniType = userImage.aniType
                url = userImage.url
            })
        }
        return userImagesx
    }

    /**
     * Used as a filename filter; only the extension decides, case-insensitively, so "car.SVGA"
     * matches; the log line has no effect on the result.
     */
    private fun isSvgaFile(dir: File, name: String): Boolean {
        LogUtils.log(
            TAG,
            "dir = " + dir.toString() + "  name = " + name.toString() + "    - " + dir.isFile + "  - " + name.endsWith(
                ".svga",
                ignoreCase = true
            )
        )
        return name.endsWith(".svga", ignoreCase = true)
    }

    /**
     * A plain substring test on the file name, so key "k" also matches any file whose name merely
     * contains "k"; dir is ignored.
     */
    private fun isNameContaining(key: String, dir: File, name: String): Boolean {
        return name.contains(key)
    }

    /**
     * Synchronized on the view, and entered from Rx callbacks, player listeners and mainHandler
     * posts.
     */
    @Synchronized
    private fun playNextAnimation() {
        // Guard against overlapping playback. It is set true when an entry is handed to a player and
        // cleared before every recursive call, so the recursive call below is not blocked by the
        // entry that just failed.
        if (playing) return

        // Both players are hidden first so only the one chosen below becomes visible again.
        binding.frameSurfaceView.visibility = GONE
        binding.localSvgapLayerView.visibility = GONE

        // The emptiness check keeps take() from blocking the calling thread; take() removes the
        // head, so a skipped entry is not retried here.
        if (!pendingEntities.isEmpty()) {
            val nextAnimation = pendingEntities.take()
            if (nextAnimation == null) return
            val userImageFile = FileStorage.getUserImageFile(nextAnimation.id)
            LogUtils.log(TAG, "userImageFile = ${userImageFile.absolutePath}")

            // 7：SVGA 动画；3、5：按配置文件播放的帧动画
            when(nextAnimation.aniType) {
                7 -> {
                    // listFiles returns null when the folder is absent or unreadable; the first
                    // match is taken in listing order.
                    val filesx = userImageFile.listFiles { dir, name -> isSvgaFile(dir, name) }
                    val filexx = filesx?.firstOrNull()
                    if (filexx == null) {
                        // The entry is already out of the queue, and the download callback only
                        // logs, so this entity is not replayed by this code; playback moves
                        // straight on.
                        downloadResourcesWithAutoPlay(nextAnimation)
                        playing = false
                        playNextAnimation()
                        return
                    }
                    binding.localSvgapLayerView.visibility = VISIBLE
                    binding.localSvgapLayerView.bringToFront()
                    // onFinished hides the player, clears playing and recurses, which is what
                    // advances the queue after an SVGA ends.
                    binding.localSvgapLayerView.setAnimationPlayListener(object :
                        LocalSVGAPlayerView.AnimationPlayListener {
                        override fun onFinished() {
                            LogUtils.log(
                                TAG,
                                "SVGA动画结束  visibility = " + binding.localSvgapLayerView.visibility
                            )
                            binding.localSvgapLayerView.visibility = GONE
                            playing = false
                            playNextAnimation()
                        }

                        override fun onStart() {
                            binding.localSvgapLayerView.visibility = VISIBLE
                            LogUtils.log(
                                TAG,
                                "SVGA动画开始  visibility = " + binding.localSvgapLayerView.visibility
                            )
                            playing = true
                        }

                    })
                    // Set before playback starts so that a playNextAnimation call arriving before
                    // onStart returns early.
                    playing = true
                    binding.localSvgapLayerView.playSvga(filexx, 1)
                }

                3, 5 -> {
                    // A missing or unreadable config takes the same download-and-skip path as
                    // missing SVGA files.
                    val jsonObject = FileStorage.readFrameAnimation(userImageFile)
                    if (jsonObject == null) {
                        downloadResourcesWithAutoPlay(nextAnimation)
                        LogUtils.log(TAG, "配置文件为空，无效的座驾资源  111")
                        playing = false
                        playNextAnimation()
                        return
                    }
                    // The first layer's key is used as a file name fragment to collect the frame
                    // images.
                    val key = jsonObject?.layers?.firstOrNull()?.key
                    if (key.isNullOrEmpty()) {
                        downloadResourcesWithAutoPlay(nextAnimation)
                        LogUtils.log(TAG, "配置文件为空，无效的座驾资源  222")
                        playing = false
                        playNextAnimation()
                        return
                    }

                    // Paths are sorted as strings, so "a_10.png" comes before "a_2.png"; frames
                    // play in order only if their numbers share one width, such as "a_02" and
                    // "a_10".
                    val sortByPath = arrayListOf<String>()
                    val files = userImageFile.listFiles { dir, name -> isNameContaining(key, dir, name) }
                    if (!files.isNullOrEmpty()) {
                        files.forEach { file ->
                            sortByPath.add(file.absolutePath)
                            sortByPath.sort()
                        }
                    }

                    // No frame file matched the key, so this entry is treated as missing
                    // resources.
                    if (sortByPath.isNullOrEmpty()) {
                        downloadResourcesWithAutoPlay(nextAnimation)
                        LogUtils.log(TAG, "配置文件为空，无效的座驾资源  333")
                        playing = false
                        playNextAnimation()
                        return
                    }

                    binding.frameSurfaceView.visibility = VISIBLE
                    binding.frameSurfaceView.bringToFront()
                    // UI changes from these callbacks are posted to mainHandler so they run on the
                    // main looper whatever thread calls them.
                    binding.frameSurfaceView.onCompletionsListener = (object :
                        FrameSurfaceView.OnCompletionsListener {
                        override fun onFirstFrame(times: Int) {
                            playing = true
                            val audioPath =
                                DBResourcesGiftRepository.getGiftAudioPath(nextAnimation.id)
                            audioPath?.let {
                                mainHandler.post {
                                    LogUtils.log(
                                        TAG,
                                        "播放音频 ：${it}"
                                    )
                                    AudioPlayer.play(it)
                                }
                            }
                            mainHandler.post {
                                binding.frameSurfaceView.visibility = VISIBLE
                            }
                        }

                        override fun onAllFramesPlayed() {
                            // playing is cleared before the post, so the posted playNextAnimation
                            // is not blocked by the entry that just ended.
                            playing = false
                            mainHandler.post {
                                binding.frameSurfaceView.visibility = GONE
                                playNextAnimation()
                            }
                        }

                        override fun onFrame(index: Int) {

                        }

                        override fun onProgress(
                            index: Int,
                            columns: Int
                        ) {

                        }
                    })

                    // Marked busy before frames load, which blocks new calls during the gap before
                    // onFirstFrame.
                    playing = true
                    binding.frameSurfaceView.setFrameList(
                        sortByPath,
                        jsonObject.canvas.size.aspectRatio,
                        jsonObject.canvas.size.relativeWidth,
                        jsonObject.canvas.size.relativeHeight,
                        jsonObject.frameRate,
                        1,
                        nextAnimation.id
                    )
                }
                else -> {
                    // An aniType other than 7, 3 or 5, such as 4, is dropped without download and
                    // the next entry is tried.
                    playing = false
                    playNextAnimation()
                }
            }
        }
    }

    /**
     * The lookup runs on the io thread and a missing row adds nothing; playNextAnimation runs on
     * the main thread both on completion and on error, so the queue keeps moving even if the
     * lookup throws, and while something is playing the call returns at once and the entry waits
     * for the current listener.
     */
    private fun addAnimation(id: Int) {
        Observable.just("")
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .doOnNext {
                val entity =
                    DBResourcesUserImageRepository.getUserImageById(id)
                entity?.let { pendingEntities.add(it) }
        }.observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    playNextAnimation()
                },
                onComplete = {
                    playNextAnimation()
                },
                onNext = { },
            )
    }

    /**
     * Starts a download of the id's resources with null as the second argument; the result is only
     * logged and nothing is queued again afterwards.
     */
    private fun downloadResourcesWithAutoPlay(giftEntity: DBResourcesUserImageEntity) {
        LogUtils.log(TAG, "downloadGiftResourcesWithAutoPlay")
        val giftId = giftEntity.id
        LogUtils.log(TAG, "准备下载：${giftId}")
        DownloadUtils.downloadUserImageResources(giftId, null) { success ->
            LogUtils.log(TAG, "下载结果 isSuccess = $success")
        }
    }
}
