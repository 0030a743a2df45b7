package com.qz.video.live.solo;

import java.util.concurrent.TimeUnit;

import app.chat.service.LotusApi;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * While the anchor offers 1-to-1 calls, tells the server every heartbeat interval (seconds, as the
 * call start answered) that the anchor is still there. A failed beat is skipped; the next one goes
 * out on time.
 */
public final class SoloLiveManager {

    private static final SoloLiveManager INSTANCE = new SoloLiveManager();

    private Disposable heartbeat;

    private SoloLiveManager() {
    }

    public static SoloLiveManager getInstance() {
        return INSTANCE;
    }

    /** Starts (or restarts) the heartbeat; an interval of 0 or less uses 10 s. */
    public synchronized void startHeartbeat(int intervalSeconds) {
        stopHeartbeat();
        long interval = intervalSeconds > 0 ? intervalSeconds : 10;
        heartbeat = Observable.interval(interval, interval, TimeUnit.SECONDS, Schedulers.io())
                .flatMap(tick -> LotusApi.getEmptyList().onErrorResumeNext(Observable.empty()))
                .subscribe(result -> { }, error -> { });
    }

    public synchronized void stopHeartbeat() {
        if (heartbeat != null) {
            heartbeat.dispose();
            heartbeat = null;
        }
    }
}
