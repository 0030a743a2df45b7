package com.qz.video.utils

import android.view.View
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

/**
 * Rx helpers: view clicks as an Observable, and countdown/interval timers delivered on the main
 * thread.
 */
object RxUtils {

    object RxViews {
        /**
         * Each click of [view] as one item. The view's click listener is taken while subscribed
         * and cleared on dispose.
         */
        @JvmStatic
        fun clicks(view: View): Observable<Any> = Observable.create { emitter ->
            view.setOnClickListener { if (!emitter.isDisposed) emitter.onNext(Unit) }
            emitter.setCancellable { view.setOnClickListener(null) }
        }
    }

    object CountdownTimer {
        /**
         * Counts down from [count] to 1, one value each [period] (the first after one period),
         * then completes. Dispose the observer's Disposable to stop it.
         */
        @JvmStatic
        fun countdown(count: Long, period: Long, unit: TimeUnit, observer: Observer<Long>) {
            Observable.intervalRange(0, count, period, period, unit)
                .map { count - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }

        /** One value (0) after [delay], then completion. */
        @JvmStatic
        fun start(delay: Long, unit: TimeUnit, observer: Observer<Long>) {
            Observable.timer(delay, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }

        /** 0, 1, 2 ... one each [period] (the first after one period), until disposed. */
        @JvmStatic
        fun interval(period: Long, unit: TimeUnit, observer: Observer<Long>) {
            Observable.interval(period, period, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
        }
    }
}
