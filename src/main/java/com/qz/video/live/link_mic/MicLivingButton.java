/*
 * A voice-chat button that inflates its layout into itself and keeps references to the avatar
 * image and the acoustic wave view found in it.
 */
package com.qz.video.live.link_mic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvedor.sdk.viewlibrary.view.mic.AcousticWaveView;
import com.rose.lily.R;

/**
 * 语音聊天动效按钮 view
 */
public class MicLivingButton extends FrameLayout {

    private ImageView logoView;
    private AcousticWaveView waveView;

    public MicLivingButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicLivingButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this view as root attaches the layout's children directly, so the two
        // lookups below search this view's own tree.
        LayoutInflater.from(context).inflate(R.layout.view_mic_phone_living, this);
        logoView = findViewById(R.id.rv_mic_user_logo);
        waveView = findViewById(R.id.av_wave_view);
    }
}
