package com.brivatix.resources.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.bumptech.glide.Glide
import com.brivatix.common.util.LogUtils
import com.brivatix.common.util.NumberUtils
import com.brivatix.resources.AppContextHolder
import com.brivatix.resources.room.repository.DBResourcesGiftRepository
import com.brivatix.resources.view.graffiti.GraffitiPosition
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GraffitiPlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    /**
     * Describes one playback request: text holds the encoded drawing, giftId is the default icon
     * for points that carry no id of their own, and period is the delay in milliseconds between
     * revealed points.
     */
    data class ChatGiftEntity(val text: String?, val giftId: Int, val period: Long, val duration: Long)

    private var targetWidth = 0
    private var targetHeight = 0
    /**
     * Points revealed so far, in the view's own pixel coordinates; it grows by one per tick and
     * onDraw paints all of them, so the drawing builds up over time.
     */
    private val positions = arrayListOf<GraffitiPosition>()

    private val giftIds = arrayListOf<Int>()
    private val pathList = arrayListOf<String>()
    /**
     * Icon bitmaps keyed by gift id; filled on the io thread and read in onDraw after the hand-off
     * to the main thread.
     */
    private val bitmaps: HashMap<Int, Bitmap> = hashMapOf()
    private val disposables = CompositeDisposable()

    fun play(chatGiftEntity: ChatGiftEntity, startCallback: () -> Unit, finishCallback: () -> Unit) {
        // Disposing earlier subscriptions and emptying all state lets a new call replace a
        // playback that is still running.
        disposables.clear()
        giftIds.clear()
        pathList.clear()
        bitmaps.clear()
        positions.clear()
        val param = chatGiftEntity.text
        // With no text, the caller gets only finishCallback, never startCallback.
        if (param.isNullOrEmpty()) {
            finishCallback()
            return
        }
        // Format: "width-height:id-id-...:x-y[-giftId],x-y[-giftId],..."
        val split = param?.split(Regex(":"))
        // For "720-1280:5-7:10-20,30-40-7", this yields width "720", height "1280", ids [5, 7] and
        // the points ["10-20", "30-40-7"].
        val widthHeight = split?.getOrNull(0)?.split(Regex("-"))
        var width = widthHeight?.getOrNull(0)
        var height = widthHeight?.getOrNull(1)
        val ids = split?.getOrNull(1)?.split(Regex("-"))
        val pathList = split?.getOrNull(2)?.split(Regex(","))
        LogUtils.loge("GraffitiPlayerView", "param = $param")
        LogUtils.loge("GraffitiPlayerView", "width = $width")
        LogUtils.loge("GraffitiPlayerView", "height = $height")
        LogUtils.loge("GraffitiPlayerView", "ids = $ids")
        LogUtils.loge("GraffitiPlayerView", "pathList = $pathList")
        // If any section is missing, playback ends at once without startCallback.
        if (width.isNullOrEmpty() || height.isNullOrEmpty() || ids.isNullOrEmpty() || pathList.isNullOrEmpty()) {
            finishCallback()
            return
        }

        targetWidth = NumberUtils.toInt(width)
        targetHeight = NumberUtils.toInt(height)
        giftIds.clear()
        ids.forEach {
            giftIds.add(NumberUtils.toInt(it))
        }
        this@GraffitiPlayerView.pathList.clear()
        pathList.forEach {
            this@GraffitiPlayerView.pathList.add(it)
        }


        // Glide's submit().get() blocks until the image loads, so all icons are fetched on the io
        // scheduler before any point is shown.
        disposables.add(Observable.just(param).subscribeOn(Schedulers.io()).doOnNext {
            giftIds.forEach {
                val url = DBResourcesGiftRepository.queryGiftIconById(it)
                LogUtils.loge("GraffitiPlayerView", "涂鸦icon = $url")
                var mBitmap: Bitmap? = null
                try {

                    mBitmap =
                        Glide.with(AppContextHolder.getContext()).asBitmap().load(url).submit().get()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // A failed load skips that id, so points that use it are later skipped in onDraw
                // rather than drawn.
                if (mBitmap == null) {
                    return@forEach
                }
                LogUtils.loge("GraffitiPlayerView", "保存涂鸦图片 bitmap = $mBitmap")
                bitmaps[it] = mBitmap
            }
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy({}, {
            // Both this lambda and onComplete wait 1000 ms, so the caller's finishCallback fires
            // about two seconds after the last point.
            schedulePositions(targetWidth, this.pathList, chatGiftEntity.giftId, chatGiftEntity.period, startCallback) {
                positions.clear()
                postDelayed({
                    finishCallback()
                }, 1000)
            }
        }, {}))
    }

    private fun schedulePositions(srcWidth: Int, pathList: List<String>, gift: Int, period: Long, startCallback: () -> Unit, finishCallback: () -> Unit) {
        // Both axes are scaled by the width ratio, which keeps the aspect: with source width 360
        // and view width 1080, "10-20" becomes (30, 60). Before layout width is 0, so every point
        // maps to (0, 0).
        val scaleW = width.toFloat() / srcWidth
        val count = pathList.size.toLong()
        // This emits count + 1 values; the last one only adds one more period before completion.
        // For 3 points at 200 ms, points appear at 0, 200 and 400 ms, and completion comes at 600
        // ms.
        Observable.intervalRange(0, count + 1, 0, period, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Long> {
                override fun onComplete() {
                    positions.clear()
                    postDelayed({
                        finishCallback()
                    }, 1000)
                }

                // Adding the disposable here lets play and onDetachedFromWindow stop the ticks;
                // startCallback runs before the first point.
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                    startCallback()
                }

                override fun onNext(t: Long) {
                    if (t >= count) {
                        return
                    }
                    // A point is "x-y" (uses the default gift) or "x-y-giftId"; malformed entries
                    // are skipped without ending the sequence.
                    pathList[t.toInt()].split("-").run {
                        val giftId: Int
                        if (size == 3) {
                            giftId = get(2).toIntOrNull() ?: return
                        } else if (size == 2) {
                            giftId = gift
                        } else {
                            return
                        }
                        val x = (get(0).toIntOrNull() ?: return) * scaleW
                        val y = (get(1).toIntOrNull() ?: return) * scaleW
                        positions.add(GraffitiPosition(x.toInt(), y.toInt(), "", giftId, 0, 0))
                        // Ticks are delivered on the main thread, so the list is only touched there.
                        postInvalidate()
                    }
                }


                override fun onError(e: Throwable) {}
            })
    }

    /**
     * Clearing stops both the icon loading and the ticking.
     */
    override fun onDetachedFromWindow() {
        disposables.clear()
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        try {
            positions.forEach { position ->
                val bitmap = bitmaps[position.giftId] ?: return@forEach
                // Each icon is centred on its point by offsetting it by half its size.
                canvas.drawBitmap(
                    bitmap,
                    (position.x.toFloat() - bitmap.width / 2),
                    (position.y.toFloat() - bitmap.height / 2),
                    null
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
