/*
 * Shows three kinds of red envelope (hot, time-limit and timing), each kept in its own queue whose
 * head drives a countdown. Callers push envelopes in through setHotRedEnvelopeInfo and
 * setGiftRedEnvelope. Each add or remove calls the matching refresh method, which toggles
 * visibility and can start a countdown for the head; the hot and timing paths first fetch server
 * time and measure the remaining time against it. Countdowns are RxJava intervals ticking on the
 * IO scheduler and observed on the main thread; they update the text when the whole-second value
 * changes and report progress to the listeners. When a countdown completes, the head is removed,
 * which refreshes that queue and can start the next countdown.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.module.livestudio.databinding.ViewRedEnvelopesBinding
import com.lorvedor.module.livestudio.net.common.CommonLotusRepository
import com.lorvedor.sdk.viewlibrary.extension.setVisibilityIfChanged
import com.brivatix.common.util.BirthdayUtils
import com.brivatix.common.util.DelaySchedulerUtil
import com.brivatix.common.util.JsonUtils
import com.brivatix.common.util.LogUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.math.ceil

class RedEnvelopesView : ConstraintLayout {

    private val binding = ViewRedEnvelopesBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Only cleared in onDetachedFromWindow; nothing in this class adds to it.
     */
    private val pendingEnvelopes = mutableListOf<RedEnvelopeInfo>()
    private val timeLimitEnvelopes = mutableListOf<HotRedEnvelopeInfo>()
    /**
     * Hot envelopes in arrival order; the head drives the hot countdown, and entries are also
     * looked up by code to supply coin values.
     */
    private val hotEnvelopes = mutableListOf<HotRedEnvelopeInfo>()
    /**
     * Kept sorted by ascending time in setGiftRedEnvelope, so the head is the earliest timing
     * envelope.
     */
    private val timingEnvelopes = mutableListOf<HotRedEnvelopeInfo>()

    /**
     * Latest remaining milliseconds from the timing countdown, clamped at 0; onPopularClicked
     * passes it to the state listener.
     */
    private var timingTime = 10L
    /**
     * Latest remaining milliseconds from the hot countdown, clamped at 0; onHotPopularClicked
     * passes it to the hot listener.
     */
    private var hotTime = 10L

    /**
     * Last whole-second value written to the hot time text; the start value of -1 makes the first
     * tick always update the text.
     */
    var secondsHot = -1L
    var secondsTiming = -1L

    private var anchorClickListener: HotRedEnvelopeListener? = null
    private var timeLimitClickListener: HotRedEnvelopeListener? = null
    private var countDownClickListener: HotRedEnvelopeStateListener? = null
    private var hotClickListener: RedEnvelopeEventListener? = null

    /**
     * The timing envelope whose countdown is running or being fetched; refreshTimingEnvelopeView
     * uses it to avoid restarting for a later head.
     */
    private var currentTimingEnvelope: HotRedEnvelopeInfo? = null

    private var timingDisposable: Disposable? = null

    private var timingFetchDisposable: Disposable? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    init {
        binding.ivRedEnvelopeTimeLimit.setOnClickListener(::onTimeLimitClicked)
        binding.ivRedEnvelopePopular.setOnClickListener(::onPopularClicked)
        binding.ivHotRedEnvelopePopular.setOnClickListener(::onHotPopularClicked)
    }

    private var hotDisposable: Disposable? = null

    private var timeLimitDisposable: Disposable? = null

    /**
     * Orders envelopes by ascending time; used as the sort comparator for the timing queue.
     */
    private fun compareByTime(e1: HotRedEnvelopeInfo, e2: HotRedEnvelopeInfo): Int {
        return when {
            e1.time > e2.time -> 1
            e1.time < e2.time -> -1
            else -> 0
        }
    }

    /**
     * Copies target with the coin taken from a hot-queue entry that has the same code; if several
     * match, the last one wins, and the coin is 0 when none match or the coin is null.
     */
    private fun createEnvelopeWithCoin(target: HotRedEnvelopeInfo): HotRedEnvelopeInfo {
        var coin = 0
        for (hotEnvelope in hotEnvelopes) {
            if (TextUtils.equals(target.code, hotEnvelope.code)) {
                coin = hotEnvelope.coin ?: 0
            }
        }
        return HotRedEnvelopeInfo(
            target.code,
            coin,
            target.logoUrl,
            target.time,
            target.title,
            target.type,
            target.duration,
            target.endTime,
            target.multiple
        )
    }

    private fun refreshHotEnvelopeView() {
        // The badge shows the largest multiple across all queued hot envelopes, with null counted
        // as 0; for multiples 2, null and 5 it shows "5".
        binding.groupHotRedEnvelope.setVisibilityIfChanged(if (hotEnvelopes.isEmpty()) View.GONE else View.VISIBLE)
        var maxMultiple = 0
        for (info in hotEnvelopes) {
            maxMultiple = kotlin.math.max(info.multiple ?: 0, maxMultiple)
        }
        binding.tvHotRedEnvelopePopularBer.text = maxMultiple.toString()
        val info = hotEnvelopes.firstOrNull()
        if (info != null) {
            // True when no countdown has been created yet or the previous one has ended, so at
            // most one hot countdown runs at a time.
            if (hotDisposable?.isDisposed != false) {
                hotDisposable = DelaySchedulerUtil.applySchedulers(
                    CommonLotusRepository.fetchSystemTime(mutableMapOf<String, String>())
                ).subscribeBy(
                    onError = { it.printStackTrace() },
                    onNext = {
                        startHotEnvelopeCountdown(info, info.endTime!! - it.systemTime)
                    }
                )
            } else {
                // A countdown is already running, so this refresh (for example, after another hot
                // envelope was added) only reports the head as opened.
                hotClickListener?.onEnvelopeOpened(createEnvelopeWithCoin(info))
            }
        }
    }

    private fun refreshTimeLimitEnvelopeView() {
        binding.ivRedEnvelopeTimeLimit.setVisibilityIfChanged(if (timeLimitEnvelopes.isEmpty()) View.GONE else View.VISIBLE)
        val info = timeLimitEnvelopes.firstOrNull()
        if (info != null) {
            // Starts a countdown only when none is running; otherwise the running one finishes and
            // its removal triggers the next.
            if (timeLimitDisposable?.isDisposed != false)
                startTimeLimitEnvelopeCountdown(info, info.duration ?: 0)
        }
    }

    private fun refreshTimingEnvelopeView() {
        binding.groupRedEnvelope.setVisibilityIfChanged(if (timingEnvelopes.isEmpty()) View.GONE else View.VISIBLE)
        val info = timingEnvelopes.firstOrNull()
        if (info != null) {
            // Keeps the current countdown when the current envelope's time is earlier than the new
            // head. For example, with current time 3000 and head 5000 it returns, and with head
            // 2000 it restarts for the head.
            if (currentTimingEnvelope != null && currentTimingEnvelope!!.time < info.time) {
                return
            }
            currentTimingEnvelope = info
            timingFetchDisposable = DelaySchedulerUtil.applySchedulers(
                CommonLotusRepository.fetchSystemTime(mutableMapOf<String, String>())
            ).subscribeBy(
                onError = { it.printStackTrace() },
                onNext = {
                    cancelTimingCountdown()
                    val m = info.time - it.systemTime
                    LogUtils.debug("lytest", "ms=$m")
                    startTimingCountdown(info, m)
                })

        }
    }

    private fun startHotEnvelopeCountdown(
        hotRedEnvelopeInfo: HotRedEnvelopeInfo, remainingTimeInMillis: Long
    ) {
        // The end time has already passed, so the envelope is reported as received with 0
        // remaining and dropped right away, which lets refresh move on to the next hot envelope.
        if (remainingTimeInMillis < 0) {
            hotClickListener?.onEnvelopeReceived(
                createEnvelopeWithCoin(hotRedEnvelopeInfo), 0
            )
            hotDisposable?.dispose()
            removeHotEnvelope(hotRedEnvelopeInfo)
            return
        }

        // Ticks every millisecond; each item is the remaining time in milliseconds
        hotDisposable = Observable.interval(
            0, 1, TimeUnit.MILLISECONDS
        ).take(
            ceil(remainingTimeInMillis * 1.0f / 1).toLong()
        ).subscribeOn(
            Schedulers.io()
        ).map {
            // With 3 ms remaining, take(3) emits indexes 0, 1 and 2, which map to 2, 1 and 0
            // before completion.
            remainingTimeInMillis - (it + 1) * 1
        }.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeBy(onError = {
            it.printStackTrace()
        }, onComplete = {
            hotTime = 0
            hotClickListener?.onEnvelopeReceived(
                createEnvelopeWithCoin(hotRedEnvelopeInfo), hotTime
            )
            removeHotEnvelope(hotRedEnvelopeInfo)
        }, onNext = {

            hotTime = it
            if (hotTime < 0) {
                hotTime = 0
            }
            hotClickListener?.onCountChanged(hotTime, remainingTimeInMillis)
            val hSec = ceil(hotTime / 1000f).toLong()
            if (hSec != secondsHot) {
                secondsHot = hSec
                // Elements 1 and 2 of the split are read as hour and minute.
                val timeArray = BirthdayUtils.splitSeconds(secondsHot)
                val hour = timeArray[1]
                val min = timeArray[2]
                val sb = StringBuilder()
                // Pads each part to two digits; hour 5 and minute 7 become "05:07".
                if (10 > hour) {
                    sb.append("0")
                }
                sb.append(hour).append(":")
                if (10 > min) {
                    sb.append("0")
                }
                sb.append(min)
                binding.tvHotRedEnvelopePopularTime.text = sb.toString()
            }
        })
    }

    private fun startTimeLimitEnvelopeCountdown(hotRedEnvelopeInfo: HotRedEnvelopeInfo, remainingTimeInMillis: Int) {
        LogUtils.info("startTimeLimitEnvelopeCountdown", "startTimeLimitEnvelopeCountdown($remainingTimeInMillis)")
        // A zero or negative duration removes the envelope at once, and the removal refreshes the
        // queue for the next one.
        if (remainingTimeInMillis <= 0) {
            removeTimeLimitEnvelope(hotRedEnvelopeInfo)
            return
        }
        // Emits one tick per second, as many ticks as the duration value, so a duration of 3
        // removes the envelope about three seconds later; the tick values themselves are unused.
        timeLimitDisposable =
            Observable.interval(0, 1000, TimeUnit.MILLISECONDS).take(remainingTimeInMillis.toLong())
                .subscribeOn(
                    Schedulers.io()
                ).map {
                    remainingTimeInMillis - it - 1
                }.observeOn(
                    AndroidSchedulers.mainThread()
                ).subscribeBy(onError = {},
                    onComplete = { removeTimeLimitEnvelope(hotRedEnvelopeInfo) },
                    onNext = {}

                )
    }

    private fun cancelTimingCountdown() {
        // Disposes only a live subscription; a null or already-ended one is left alone.
        if (timingDisposable?.isDisposed == false) {
            timingDisposable?.dispose()
        }
    }

    private fun startTimingCountdown(
        hotRedEnvelopeInfo: HotRedEnvelopeInfo, remainingTimeInMillis: Long
    ) {
        // An envelope already due is reported with state value 0 and removed, so the next timing
        // envelope can start.
        if (remainingTimeInMillis < 0) {
            countDownClickListener?.onStateChanged(hotRedEnvelopeInfo, 0)
            removeTimingEnvelope(hotRedEnvelopeInfo)
            return
        }
        // Ticks every millisecond; each item is the remaining time in milliseconds
        timingDisposable = Observable.interval(
            0, 1, TimeUnit.MILLISECONDS
        ).take(
            ceil(remainingTimeInMillis * 1.0f / 1).toLong()
        ).subscribeOn(
            Schedulers.io()
        ).map {
            remainingTimeInMillis - (it + 1) * 1
        }.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeBy(onError = {
            it.printStackTrace()
        }, onComplete = {
            timingTime = 0
            LogUtils.debug("lytest", "onComplete=" + timingTime)
            countDownClickListener?.onStateChanged(hotRedEnvelopeInfo, timingTime)
            removeTimingEnvelope(hotRedEnvelopeInfo)
        }, onNext = {
            timingTime = it
            LogUtils.debug("lytest", "mTimingEnvelopeTime = " + timingTime)
            if (timingTime < 0) {
                timingTime = 0
            }
            countDownClickListener?.onCountdown(
                hotRedEnvelopeInfo.code, timingTime, remainingTimeInMillis
            )
            val hSec = ceil(timingTime / 1000f).toLong()
            if (hSec != secondsTiming) {
                secondsTiming = hSec
                val timeArray = BirthdayUtils.splitSeconds(secondsTiming)
                val hour = timeArray[1]
                val min = timeArray[2]
                val sb = StringBuilder()
                if (10 > hour) {
                    sb.append("0")
                }
                sb.append(hour).append(":")
                if (10 > min) {
                    sb.append("0")
                }
                sb.append(min)
                binding.tvRedEnvelopePopularTime.text = sb.toString()
            }

        })
    }


    /**
     * Each click handler acts only on the head of its queue and does nothing when the queue is
     * empty.
     */
    private fun onTimeLimitClicked(view: View) {
        timeLimitEnvelopes.firstOrNull()?.let {
            timeLimitClickListener?.onEnvelope(it)
        }
    }

    private fun onPopularClicked(view: View) {
        timingEnvelopes.firstOrNull()?.let {
            countDownClickListener?.onStateChanged(it, timingTime)
        }
    }

    private fun onHotPopularClicked(view: View) {
        hotEnvelopes.firstOrNull()?.let {
            hotClickListener?.onEnvelopeReceived(createEnvelopeWithCoin(it), hotTime)
        }
    }

    /**
     * Removes every entry with the same code, duplicates included, then refreshes, which may start
     * the countdown for the new head or hide the group.
     */
    fun removeHotEnvelope(redEnvelopeInfo: HotRedEnvelopeInfo) {
        val ite = hotEnvelopes.iterator()
        while (ite.hasNext()) {
            val it = ite.next()
            if (redEnvelopeInfo.code == it.code) {
                ite.remove()
            }
        }
        refreshHotEnvelopeView()
    }

    fun removeTimeLimitEnvelope(redEnvelopeInfo: HotRedEnvelopeInfo) {
        val ite = timeLimitEnvelopes.iterator()
        while (ite.hasNext()) {
            val it = ite.next()
            if (redEnvelopeInfo.code == it.code) {
                ite.remove()
            }
        }
        refreshTimeLimitEnvelopeView()
    }


    fun removeTimingEnvelope(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        val ite = timingEnvelopes.iterator()
        while (ite.hasNext()) {
            val it = ite.next()
            if (hotRedEnvelopeInfo.code == it.code) {
                // Clearing the current envelope before the refresh lets refreshTimingEnvelopeView
                // start the next head instead of returning early.
                if (TextUtils.equals(currentTimingEnvelope?.code, hotRedEnvelopeInfo.code)) {
                    currentTimingEnvelope = null
                }
                LogUtils.info("markOpened", "  remove ")
                ite.remove()
            }
        }
        refreshTimingEnvelopeView()
    }

    /**
     * Stops the timing and hot countdowns and empties the time-limit, pending and timing queues.
     * The hot queue is left as it is, and the current timing envelope is cleared.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtils.debug("lytest", "onDetachedFromWindow")
        cancelTimingCountdown()
        hotDisposable?.dispose()
        timeLimitDisposable?.dispose()
        // Disposing the pending fetch stops a late server-time reply from starting a new timing
        // countdown after detach.
        timingFetchDisposable?.dispose()
        currentTimingEnvelope = null
        timeLimitEnvelopes.clear()
        pendingEnvelopes.clear()
        timingEnvelopes.clear()
    }

    fun setOnAnchorRedEnvelopeClickListener(listener: HotRedEnvelopeListener) {
        anchorClickListener = listener
    }

    /**
     * Type 6 goes to the time-limit queue and type 7 to the timing queue; any other type is
     * ignored.
     */
    fun setGiftRedEnvelope(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        if (hotRedEnvelopeInfo.type == 6) {
            timeLimitEnvelopes.add(hotRedEnvelopeInfo)
            refreshTimeLimitEnvelopeView()
        } else if (hotRedEnvelopeInfo.type == 7) {
            timingEnvelopes.add(hotRedEnvelopeInfo)
            // Sorting before the refresh makes the earliest envelope the head that refresh
            // compares with the current one.
            timingEnvelopes.sortWith(Comparator { o1, o2 -> compareByTime(o1, o2) })
            refreshTimingEnvelopeView()
        }
    }

    fun setHotRedEnvelopeInfo(hotRedEnvelopeInfo: HotRedEnvelopeInfo) {
        // Appended without a duplicate check; removeHotEnvelope later drops every entry with the
        // same code together.
        hotEnvelopes.add(hotRedEnvelopeInfo)
        refreshHotEnvelopeView()
        LogUtils.debug("lytest", JsonUtils.toJson(hotEnvelopes) + "")
    }

    fun setTimeLimitRedEnvelopeClickListener(listener: HotRedEnvelopeListener) {
        timeLimitClickListener = listener
    }

    fun setCountDownRedEnvelopeClickListener(listener: HotRedEnvelopeStateListener) {
        countDownClickListener = listener
    }

    fun setHotRedEnvelopeClickListener(listener: RedEnvelopeEventListener) {
        hotClickListener = listener
    }

    companion object {
        private val TAG = RedEnvelopesView::class.java.simpleName
    }
}
