/*
 * Plays queued frame-animation gifts one at a time on a FrameSurfaceView. Callers add ShowGiftBean
 * items to a priority queue, and start() runs one background thread. That thread takes the
 * highest-priority gift, finds its frame folder, reads parameters.json and hands the sorted frame
 * paths to the view. The playing flag keeps one gift on screen at a time: the loop sets it before
 * taking a gift, and it is cleared by FrameGiftCallback when the view finishes or is interrupted,
 * or by playGift when the gift cannot be played. setSurfaceView must come before start() for the
 * callback to be attached.
 */
package com.qz.video.mvp.view.gift

import android.text.TextUtils
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.commen.util.FileDirUtil
import com.talteren.network.util.getFrameGiftDir
import com.talteren.network.util.getGiftSoundPreferences
import com.talteren.network.util.getSpecialFrameGiftDir
import com.google.gson.Gson
import com.qz.video.mvp.bean.GiftFrameAnimationBean
import com.qz.video.mvp.bean.ShowGiftBean
import com.brivatix.common.util.LogUtils
import com.qz.video.utils.SoundManager
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.PriorityBlockingQueue

object FrameGiftManager {
    private var surfaceView: FrameSurfaceView? = null
    /**
     * Id and priority of the gift last passed to playGift; the callback reads them to pick the
     * sound and the requeue priority.
     */
    private var currentGiftId = 0
    private var currentPriority = 0

    /** 全局单线程循环 */
    private var playThread: Thread? = null

    /** 是否正在播放礼物（互斥） */
    @Volatile
    private var playing = false
    /**
     * enqueue drops gifts while this is true; start() resets it to false.
     */
    private var released = false

    /** 播放循环是否在运行 */
    @Volatile
    private var running = true

    /** Gson 解析 */
    private val gson = Gson()

    /** 礼物帧文件路径缓存 */
    private val framePaths = ArrayList<String>()

    /** 礼物队列（按优先级排序，高优先级先播） */
    private var giftQueue = PriorityBlockingQueue<ShowGiftBean>(300) { a, b ->
        when {
            // Larger priority sorts first. Ties return 0, so PriorityBlockingQueue keeps no
            // first-in-first-out order among gifts of equal priority. The 300 is only the initial
            // capacity, and the queue grows without bound.
            a.priority == b.priority -> 0
            a.priority > b.priority -> -1
            else -> 1
        }
    }

    /** 使用特殊目录的礼物优先级 */
    private val specialType = 10

    // ------------------------------------------------------------
    // Public API
    // ------------------------------------------------------------

    /** 设置 FrameSurfaceView 实例 */
    fun setSurfaceView(view: FrameSurfaceView?) {
        surfaceView = view
    }

    /** 启动全局播放循环 */
    fun start() {
        // Once a gift has been handed to the view, only this callback clears playing, so it must
        // be attached before the loop starts.
        surfaceView?.onCompletionsListener = FrameGiftCallback()
        released = false
        running = true
        playing = false

        // 全局单线程循环播放礼物
        playThread = Thread {
            // The loop spins without sleeping while a gift plays; it exits when stop() clears
            // running or interrupts a blocked take().
            while (isRunning()) {
                try {
                    // 若礼物正在播放，循环等待
                    if (isPlaying()) {
                        continue
                    }

                    // Marked busy before blocking; each failure path in playGift resets it,
                    // otherwise the loop stays on the continue until the view's callback clears
                    // it.
                    setPlaying(true)

                    // take() blocks until a gift arrives and throws InterruptedException when
                    // stop() interrupts the thread, which ends the loop.
                    val gift = giftQueue.take()  // 阻塞等待

                    try {
                        playGift(gift.giftId, gift.number, gift.priority)
                    } catch (e: Exception) {
                        // Without this reset an exception from playGift would leave playing true
                        // and stall the loop for good.
                        setPlaying(false)
                        e.printStackTrace()
                        LogUtils.d("ssss", "FrameGiftManager 礼物报错")
                    }
                } catch (e: InterruptedException) {
                    LogUtils.d("ssss", "中断")
                    break
                }
            }
        }
        playThread?.start()
    }

    class FrameGiftCallback : FrameSurfaceView.CompletionListener {
        override fun onFinished() {
            // Lets the loop take the next gift.
            setPlaying(false)
        }

        override fun onInterrupted(giftId: Int,number:Int) {
            val priority = if (currentPriority == specialType) specialType else 9
            setPlaying(false)
            if (giftId>0){
                // An interrupted normal gift is re-queued at priority 9, ahead of gifts below 9 and
                // behind priority 10 ones. A special gift keeps priority 10 so its directory is used.
                giftQueue.add(ShowGiftBean(giftId, number, priority)) //断开重新播放
            }
        }

        override fun onFrameShown(frameIndex: Int) {
            SoundManager.getInstance().play() //播放音乐
        }

        override fun onStart(index: Int) {
            // currentGiftId is still 0 before the first playGift; the sound URL is stored in
            // preferences under the gift id as a string, and an empty result skips loading.
            if (currentGiftId!=0){
                val url = getGiftSoundPreferences().getString(currentGiftId.toString(), "")
                if (!TextUtils.isEmpty(url)) {
                    SoundManager.getInstance().load(url)
                }
            }
        }
    }

    fun isRunning(): Boolean {
        return running
    }

    fun isPlaying(): Boolean {
        return playing
    }

    fun setPlaying(play: Boolean) {
        playing = play
    }

    /** 入队（多线程安全） */
    fun enqueue(gift: ShowGiftBean) {
        if (!released) {
            giftQueue.add(gift)
        }
    }

    /** 停止并释放全部内容 */
    fun stop() {
        // Interrupting wakes a take() that is blocked on an empty queue.
        playThread?.interrupt()
        playThread = null
        running = false

        giftQueue.clear()

        surfaceView?.release()
        SoundManager.getInstance().release()
    }

    // ------------------------------------------------------------
    // 播放逻辑（顺序播放，完全不用睡眠）
    // ------------------------------------------------------------
    fun playGift(giftId: Int, number: Int, priority: Int) {
        currentGiftId = giftId
        currentPriority = priority
        // Priority 10 (specialType) reads frames from the special gift directory and any other
        // priority from the normal one; both add giftId as a subfolder, e.g. <frame dir>/123.
        val folder = if (priority == specialType) {
            File(FileDirUtil.getDirPath(EVBaseNetworkClient.getContext(), getSpecialFrameGiftDir()) + File.separator + giftId)
        } else {
            File(FileDirUtil.getDirPath(EVBaseNetworkClient.getContext(), getFrameGiftDir()) + File.separator + giftId)
        }

        // framePaths is the same list object passed to surfaceView.play, so clearing it here also
        // empties the list the previous play received.
        framePaths.clear()

        if (folder.exists()) {
            val para = readParameters(folder)
            // A missing or unparsable parameters.json clears playing so the loop can go on to the
            // next gift.
            if (para == null) {
                playing = false
                return
            }
            if (!para.layers.isNullOrEmpty()) {
                val layer = para.layers[0]
                val key = layer.key

                // Only files whose names contain the first layer's key count as frames;
                // parameters.json and any other file are skipped unless their names contain that
                // key.
                folder.listFiles().forEach { file ->
                    if (file.name.contains(key)) {
                        framePaths.add(file.absolutePath)
                    }
                }

                if (framePaths.isNotEmpty()) {
                    LogUtils.d("ssss", "    list.size ${framePaths.size}")
                    // A plain string sort puts frames in lexical path order, so key_10 comes
                    // before key_2 unless the numbers are zero-padded.
                    framePaths.sort()
                    // On success playing stays true until the view calls onFinished or
                    // onInterrupted.
                    surfaceView?.play(
                        framePaths,
                        para.canvas.size.aspectRatio,
                        para.canvas.size.relativeWidth,
                        para.canvas.size.relativeHeight,
                        para.frameRate,
                        number,
                        giftId
                    )
                } else {
                    playing = false
                }

            } else playing = false
        } else playing = false
    }

    /**
     * Returns null when the file is absent or when reading or Gson parsing throws.
     */
    private fun readParameters(folder: File): GiftFrameAnimationBean? {
        return try {
            val file = File(folder, "parameters.json")
            if (!file.exists()) return null
            val json = readFileText(file.absolutePath)
            gson.fromJson(json, GiftFrameAnimationBean::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun readFileText(path: String): String {
        val br = BufferedReader(InputStreamReader(FileInputStream(path)))
        val sb = StringBuilder()
        try {
            var line = br.readLine()
            while (line != null) {
                // Lines are joined without separators, which does not change the meaning of JSON.
                sb.append(line)
                line = br.readLine()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val str = sb.toString()
        br.close()
        return str
    }
}
