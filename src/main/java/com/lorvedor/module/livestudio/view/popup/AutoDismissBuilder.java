/*
 * A popup builder that can close itself a set number of seconds after showAt. The countdown is
 * armed only once setSeconds has been called. showAt then starts an RxJava interval whose first
 * tick, delivered on the main thread, calls dismiss. dismiss disposes the subscription, so no
 * later tick acts. An optional BindCallback receives the view passed to initViews.
 */
package com.lorvedor.module.livestudio.view.popup;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 倒计时消失的组件
 */

public class AutoDismissBuilder extends BasePopupBuilder<AutoDismissBuilder> {
    private int seconds = 3;
    private Disposable disposable;
    /**
     * Stays false until setSeconds is called, so the default of 3 seconds alone never starts a
     * countdown.
     */
    private boolean enabled = false;

    public AutoDismissBuilder(Context context) {
        setContext(context);
    }

    public AutoDismissBuilder() {
    }

    public static AutoDismissBuilder create() {
        return new AutoDismissBuilder();
    }

    public static AutoDismissBuilder create(Context _context) {
        return new AutoDismissBuilder(_context);
    }

    private void cancelTimer() {
        if (disposable != null) disposable.dispose();
    }

    private void startTimer() {
        if (!enabled) return;
        // Disposing any earlier subscription first means showing again restarts the countdown
        // instead of running two timers.
        cancelTimer();
        Observable.interval(seconds, TimeUnit.SECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored here so cancelTimer and dismiss can stop the interval.
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // With setSeconds(5), this runs 5 seconds after showAt; the dismiss
                        // override disposes the interval, so it acts once.
                        AutoDismissBuilder.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void showAt(@NonNull View view, int x, int y, int width, int height) {
        super.showAt(view, x, y, width, height);
        startTimer();
    }

    @Override
    protected void initViews(View view, AutoDismissBuilder dialogGravity) {
        // Without a callback, nothing is bound to the view.
        if (callback != null) callback.onBind(view, dialogGravity);
    }

    public AutoDismissBuilder setSeconds(int seconds) {
        this.seconds = seconds;
        enabled=true;
        return this;
    }


    @Override
    protected void initAttributes() {

    }

    private BindCallback callback;

    public AutoDismissBuilder setCallback(BindCallback callback) {
        this.callback = callback;
        return this;
    }

    public interface BindCallback {
        void onBind(View view, AutoDismissBuilder dialogGravity);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        cancelTimer();
    }
}
