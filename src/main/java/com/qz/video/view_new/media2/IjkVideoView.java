/*
 * Plays a path through an android.media.MediaPlayer drawn on the one SurfaceView this frame layout
 * holds, and reports the player's events to IMediaPlayer listeners. setVideoPath throws away any
 * old player, builds a new one and prepares it in the background. The prepared flag guards every
 * control and query. startWhenPrepared records whether playback is wanted, so a start made too
 * early runs from the prepared callback. The surface callback and openVideo each attach the
 * display, because the surface and the player can appear in either order.
 */
package com.qz.video.view_new.media2;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.brivatix.common.util.LogUtils;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * A video view: plays the file or stream given to {@link #setVideoPath} on a surface, with the
 * player's prepared, completion and error events handed on as {@link IMediaPlayer} callbacks.
 * {@link #start} before the player is prepared starts it as soon as it is.
 */
public class IjkVideoView extends FrameLayout {
    private static final String TAG = "IjkVideoView";

    private final SurfaceView surfaceView;
    /**
     * Non-null only while the surface exists; openVideo attaches it if it is already there, and
     * otherwise surfaceCreated attaches it later.
     */
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    /**
     * Passed to every listener in place of the MediaPlayer, so listener calls go through the
     * forwarding methods of the inner class.
     */
    private final Player player = new Player();
    private String path;
    /**
     * True from the prepared callback until the next release; each control and query checks it
     * first, so none of them reach the MediaPlayer before preparation.
     */
    private boolean prepared;
    /**
     * The wanted play state: set by start, cleared by pause, completion, error and release(true),
     * and read by the prepared callback to start late.
     */
    private boolean startWhenPrepared;

    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnCompletionListener onCompletionListener;
    private IMediaPlayer.OnErrorListener onErrorListener;
    private IMediaPlayer.OnInfoListener onInfoListener;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) mediaPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) mediaPlayer.setDisplay(null);
            }
        });
    }

    public void setVideoPath(String path) {
        this.path = path;
        openVideo();
    }

    private void openVideo() {
        // release(false) frees any previous player but keeps startWhenPrepared, so a start asked
        // for before a new path, or by resume, carries over to the new player.
        release(false);
        // With a null or empty path no player exists, so every control stays a no-op and every
        // query returns its default.
        if (path == null || path.isEmpty()) return;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        mp.setOnPreparedListener(p -> {
            prepared = true;
            if (onPreparedListener != null) onPreparedListener.onPrepared(player);
            // The listener runs before this start, so it can set looping or volume through the
            // forwarding player before playback begins.
            if (startWhenPrepared && mediaPlayer != null) mediaPlayer.start();
        });
        mp.setOnCompletionListener(p -> {
            startWhenPrepared = false;
            if (onCompletionListener != null) onCompletionListener.onCompletion(player);
        });
        mp.setOnErrorListener((p, what, extra) -> {
            LogUtils.e(TAG, "error " + what + "/" + extra + " playing " + path);
            startWhenPrepared = false;
            // When this returns false, as it does with no error listener set, MediaPlayer goes on
            // to call the completion listener.
            return onErrorListener != null && onErrorListener.onError(player, what, extra);
        });
        mp.setOnInfoListener((p, what, extra) -> onInfoListener != null && onInfoListener.onInfo(player, what, extra));
        try {
            mp.setDataSource(path);
            // If the surface is not created yet, surfaceCreated attaches it once it is.
            if (surfaceHolder != null) mp.setDisplay(surfaceHolder);
            mp.setScreenOnWhilePlaying(true);
            mp.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(TAG, "cannot open " + path + ": " + e);
            // A failing setDataSource or prepareAsync reaches the listener as MEDIA_ERROR_UNKNOWN
            // with extra 0; the player stays unprepared, so controls do nothing until a new path
            // is set.
            if (onErrorListener != null) onErrorListener.onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    public void start() {
        startWhenPrepared = true;
        // Before preparation only the flag is set; the prepared callback then starts playback.
        if (mediaPlayer != null && prepared) mediaPlayer.start();
    }

    public void pause() {
        startWhenPrepared = false;
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
    }

    /** Goes on after a stop or release: the last path is opened again when needed. */
    public void resume() {
        // The player is null after stopPlayback, release or detach; reopening uses the stored path
        // and prepares again, and start below keeps the wish until that finishes.
        if (mediaPlayer == null) openVideo();
        start();
    }

    public void stopPlayback() {
        if (mediaPlayer != null) {
            try {
                // stop is invalid in some player states; ignoring the IllegalStateException lets
                // the release below still run.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
        }
        release(true);
    }

    public void release() {
        release(true);
    }

    /** Frees the player; with clearTargetState a pending start is forgotten too. */
    public void release(boolean clearTargetState) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        if (clearTargetState) startWhenPrepared = false;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    public void seekTo(int msec) {
        if (mediaPlayer != null && prepared) mediaPlayer.seekTo(msec);
    }

    public int getDuration() {
        // -1 stands for "no duration yet" while no prepared player exists.
        return mediaPlayer != null && prepared ? mediaPlayer.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return mediaPlayer != null && prepared ? mediaPlayer.getCurrentPosition() : 0;
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(IMediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        onInfoListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Frees the player when the view leaves the window; resume or setVideoPath opens it again.
        release(true);
    }

    /** The running player as the callbacks see it. */
    private final class Player implements IMediaPlayer {
        @Override
        public void start() {
            // Goes through the view's start, so a start from a listener also sets
            // startWhenPrepared.
            IjkVideoView.this.start();
        }

        @Override
        public void setVolume(float leftVolume, float rightVolume) {
            if (mediaPlayer != null) mediaPlayer.setVolume(leftVolume, rightVolume);
        }

        @Override
        public void setAudioStreamType(int streamType) {
            if (mediaPlayer != null) mediaPlayer.setAudioStreamType(streamType);
        }

        @Override
        public void setLooping(boolean looping) {
            // Looping, like volume and stream type, is set on the current player only; a player
            // built for a new path starts without it.
            if (mediaPlayer != null) mediaPlayer.setLooping(looping);
        }

        @Override
        public void setOnInfoListener(OnInfoListener listener) {
            // Writes the same field as the view's setOnInfoListener, replacing whatever listener
            // was set there.
            onInfoListener = listener;
        }
    }
}
