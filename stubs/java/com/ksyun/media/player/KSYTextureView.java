/*
 * Stand-in for the KSYun player view (com.ksyun.media.player.KSYTextureView), which no registry
 * here serves and whose native decoder could not run on these machines. A plain stand-in: a
 * TextureView that keeps the source, settings and listeners it is given and the started/paused
 * state, and decodes nothing, so it never reports prepared or complete.
 */
package com.ksyun.media.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

import java.io.IOException;

public class KSYTextureView extends TextureView implements IMediaPlayer {
    private String dataSource;
    private boolean started;
    private boolean muted;
    private float bufferTimeMax;
    private int bufferSize;
    private int videoScalingMode;
    private OnPreparedListener onPreparedListener;
    private OnCompletionListener onCompletionListener;

    public KSYTextureView(Context context) {
        super(context);
    }

    public KSYTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setDataSource(String path) throws IOException {
        dataSource = path;
    }

    public void runInForeground() {
    }

    public void setBufferTimeMax(float seconds) {
        bufferTimeMax = seconds;
    }

    public void setBufferSize(int size) {
        bufferSize = size;
    }

    public void setPlayerMute(int mute) {
        muted = mute != 0;
    }

    public void setVideoScalingMode(int mode) {
        videoScalingMode = mode;
    }

    public void prepareAsync() {
    }

    public void start() {
        started = dataSource != null;
    }

    public void pause() {
        started = false;
    }


    public void reset() {
        dataSource = null;
        started = false;
    }
}
