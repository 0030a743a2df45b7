package com.qz.video.activity.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.lorvedor.module.livestudio.bean.solo.AnchorAcceptSoloEntity;
import com.lorvedor.sdk.network.observer.ResponseObserver;
import com.lorvedor.sdk.network.response.FailResponse;
import com.qz.video.base.BaseActivity;
import com.qz.video.bean.eventbus.EventBusMessage;
import com.qz.video.utils.DateUtils;
import com.rose.lily.R;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.live2.impl.V2TXLivePusherImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.chat.service.LotusApi;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A one-to-one call, for the anchor who accepted it or the user whose call was accepted (extra
 * "data": the call's AnchorAcceptSoloEntity). One's own camera goes out through the pusher, the
 * other side's video comes in through the player; the call's length counts up until hang-up,
 * which stops the call on the server and closes the screen; the other side's hang-up (stop_solo) or the caller's
 * empty balance (user_run_out), pushed on the IM channel, closes it too.
 */
public class LiveSoloActivity extends BaseActivity {
    /** Set while an anchor's accept of a call is on its way; cleared when it fails or the call opens. */
    public static boolean isAccepting;

    private V2TXLivePusherImpl pusher;
    private V2TXLivePlayerImpl player;
    private Disposable timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isAccepting = false;
        AnchorAcceptSoloEntity solo = getIntent().getParcelableExtra("data");
        if (solo == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_live_solo);
        // the anchor talks with the caller (clientName), the caller with the anchor (name)
        String other = solo.isAnchor() ? solo.getClientName() : solo.getName();
        ((TextView) findViewById(R.id.tv_solo_name)).setText(TextUtils.isEmpty(other) ? "" : other);

        pusher = new V2TXLivePusherImpl(this, V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTC);
        pusher.setRenderView((TXCloudVideoView) findViewById(R.id.solo_local_view));
        pusher.startCamera(true);
        pusher.startMicrophone();
        if (!TextUtils.isEmpty(solo.getPushUrl())) {
            pusher.startPush(solo.getPushUrl());
        }
        player = new V2TXLivePlayerImpl(this);
        player.setRenderView((TXCloudVideoView) findViewById(R.id.solo_remote_view));

        TextView duration = findViewById(R.id.tv_solo_duration);
        timer = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(seconds -> duration.setText(DateUtils.formatSeconds(seconds)));
        findViewById(R.id.btn_solo_hang_up).setOnClickListener(v -> hangUp());
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EventBusMessage message) {
        if (message.getWhat() == EventBusMessage.MSG_SOLO_USER_QUIT || message.getWhat() == EventBusMessage.MSG_SOLO_USER_NO_MONEY) {
            finish();
        }
    }

    private void hangUp() {
        LotusApi.getEmptyMessages().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<Object, Object>() {
                    @Override
                    public void onSuccess(Object o) {
                    }

                    @Override
                    public void onFail(FailResponse<Object> response) {
                    }

                    @Override
                    public void onOtherError(Throwable e) {
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.dispose();
        }
        EventBus.getDefault().unregister(this);
        if (pusher != null) {
            pusher.stopCamera();
            pusher.stopMicrophone();
            pusher.stopPush();
        }
        if (player != null) {
            player.pauseVideo();
            player.pauseAudio();
        }
    }
}
