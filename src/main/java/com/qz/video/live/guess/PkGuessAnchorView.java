/*
 * Hosts the anchor-side score layout of a PK guess and holds the left and right count labels
 * inflated from it. An animator field, if one exists, is cancelled when the view leaves the
 * window.
 */
package com.qz.video.live.guess;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rose.lily.R;

public class PkGuessAnchorView extends FrameLayout {

    private Context context;
    private boolean enabled = false;

    private ValueAnimator animator;
    private TextView leftCountView;
    private TextView rightCountView;

    public PkGuessAnchorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkGuessAnchorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.view_pk_guess_score_anchor_layout, this);
        leftCountView = findViewById(R.id.tv_guess_pea_count_left);
        rightCountView = findViewById(R.id.tv_guess_pea_count_right);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops a still-running animation once the view is detached so it no longer drives this
        // view; null means no animator was created.
        if (animator != null) animator.cancel();
    }
}
