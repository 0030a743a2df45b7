/*
 * Plays a video from the "key_path" intent extra in a looping IjkVideoView and ties a seek bar to
 * it. Once the player is prepared, the bar is reset and shown. When rendering starts,
 * ProgressHandler begins a 200 ms loop that maps the playback position onto the bar, and releasing
 * the bar seeks to the matching time. Pause and resume follow the activity lifecycle. onDestroy
 * releases the player and removes pending progress messages.
 */
package com.qz.video.chat_new.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.qz.video.base.BaseActivity;
import com.qz.video.utils.ToastUtils;
import com.qz.video.view_new.media2.IjkVideoView;
import com.rose.lily.R;

import java.lang.ref.WeakReference;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class ChatDisplayVideoActivity extends BaseActivity {

    @BindView(R.id.ijk_player)
    IjkVideoView mVideoView;
    @BindView(R.id.seekbar_progress)
    SeekBar mSeekBar;
    @BindView(R.id.status_view)
    View mStatusView;
    private String path = "";
    /**
     * Created together with the activity on the main thread, so the handler uses the main looper
     * and every bar update runs on the UI thread.
     */
    private ProgressHandler progressHandler = new ProgressHandler(this);

    @Override
    protected void loadIntentData() {
        super.loadIntentData();
        path = getIntent().getStringExtra("key_path");
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_display_video_layout);
        setStatusHeight(mStatusView);
        // Unlike the image viewer, only null is skipped here; an empty string is still handed to
        // the player.
        if(path != null) {
            mVideoView.setVideoPath(path);
            mVideoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    mSeekBar.setVisibility(View.VISIBLE);
                    mSeekBar.setProgress(0);
                    // With looping, playback never completes; the position wraps back to zero, so
                    // the bar restarts from the left.
                    mp.setLooping(true);
                    mp.start();
                    mp.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                            // 3: video rendering has started, begin updating the progress
                            if(what == 3) {
                                // A zero delay runs the first update at once, and handleMessage
                                // then reschedules each following update itself.
                                progressHandler.sendEmptyMessageDelayed(0, 0);
                            }
                            return true;
                        }
                    });
                }
            });
            mVideoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    ToastUtils.showToast(mContext, R.string.display_image_error);
                    return false;
                }
            });
        }
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Float division keeps the fraction from truncating to 0. For example, with max
                // 100, progress 25 and a duration of 80000 ms, the seek target is 0.25 × 80000 =
                // 20000 ms.
                int time = (int) ((((float) seekBar.getProgress() / mSeekBar.getMax())) * mVideoView.getDuration());
                mVideoView.seekTo(time);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mVideoView != null) {
            // Removing message 0 below ends the refresh loop, because each run only continues by
            // posting the next message.
            mVideoView.stopPlayback();
            mVideoView.release(true);
            mVideoView = null;
        }
        if(progressHandler != null) {
            progressHandler.removeMessages(0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause only while playing, so pausing an idle or stopped player is avoided.
        if(mVideoView != null && mVideoView.isPlaying()) {
            mVideoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    @OnClick(R.id.icon_back)
    public void onViewClick(View v) {
        if(R.id.icon_back == v.getId()) {
            finish();
        }
    }

   private void updateSeekBarProgress() {
        // This is the inverse of the seek mapping. At position 20000 ms of 80000 ms and max 100,
        // (20000 / 80000) × 100 = 25.
        int value = (int) ((((float) mVideoView.getCurrentPosition() / mVideoView.getDuration())) * mSeekBar.getMax());
        mSeekBar.setProgress(value);
    }

    // Refreshes the seek bar every 200 ms while the activity is alive
    public static class ProgressHandler extends Handler {

        /**
         * A weak reference lets the activity be collected while messages are still queued; once it
         * is gone, the loop stops without rescheduling.
         */
        private WeakReference<ChatDisplayVideoActivity> activityRef;

        public ProgressHandler(ChatDisplayVideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Removing pending 0 messages first keeps at most one refresh loop alive, even if the
            // start message is sent again.
            removeMessages(0);
            ChatDisplayVideoActivity activity = activityRef.get();
            if(activity == null) {
                return;
            }
            activity.updateSeekBarProgress();
            sendEmptyMessageDelayed(0, 200);
        }
    }
}
