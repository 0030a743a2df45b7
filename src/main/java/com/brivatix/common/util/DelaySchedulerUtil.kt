package com.brivatix.common.util

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Rx scheduling helpers: requests run on the io scheduler and report on the main thread; the
 * timers below report on the main thread too.
 */
object DelaySchedulerUtil {

    @JvmStatic
    fun <T> applySchedulers(observable: Observable<T>): Observable<T> =
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** One tick after [seconds], then completion. */
    @JvmStatic
    fun delay(seconds: Long): Observable<Long> =
        Observable.timer(seconds, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())

    /** One tick after [seconds] seconds. */
    @JvmStatic
    fun timer(seconds: Long): Observable<Long> = delay(seconds)

    @JvmStatic
    fun timer(delay: Long, unit: TimeUnit, observer: Observer<Long>) {
        Observable.timer(delay, unit).observeOn(AndroidSchedulers.mainThread()).subscribe(observer)
    }

    /** Ticks every [period], numbered from 1, until the subscription is disposed. */
    @JvmStatic
    fun interval(period: Long, unit: TimeUnit, observer: Observer<Long>) {
        Observable.interval(period, period, unit)
            .map { it + 1 }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /** Counts [seconds] down to 0, one value a second, then completes. */
    @JvmStatic
    fun countDown(seconds: Long): Observable<Long> {
        val count = maxOf(seconds, 0L)
        return Observable.intervalRange(0, count + 1, 0, 1, TimeUnit.SECONDS)
            .map { count - it }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** Counts from [start] to [end] (inclusive, either way), one value per [period]. */
    @JvmStatic
    fun countDown(start: Long, end: Long, period: Long, unit: TimeUnit, observer: Observer<Long>) {
        val steps = Math.abs(start - end)
        val sign = if (end < start) -1 else 1
        Observable.intervalRange(0, steps + 1, 0, period, unit)
            .map { start + sign * it }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    /** Counts [count] down to 0, one value per [period]. */
    @JvmStatic
    fun countDown(count: Long, period: Long, unit: TimeUnit, observer: Observer<Long>) =
        countDown(count, 0, period, unit, observer)
}
