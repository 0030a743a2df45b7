/*
 * Shows two bars that slide in from the sides during a PK. The constructor inflates the layout,
 * and resetPositions then parks each bar off its own edge, cancelling any animation first so it
 * cannot overwrite the reset.
 */
package com.qz.video.live.guess;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rose.lily.R;

public class PkProgressAnimView extends FrameLayout {

    private Context context;

    private View leftView;
    private View rightView;

    private ValueAnimator animator;

    public PkProgressAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PkProgressAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.view_pk_progress_anim_layout, this);
        leftView = findViewById(R.id.v_left);
        rightView = findViewById(R.id.v_right);
        resetPositions();
    }

    public void resetPositions() {
        if (animator != null) animator.cancel();
        // Each bar moves out by its own measured width; before the first measure pass that width
        // is zero, so the bars stay where they are.
        leftView.setTranslationX(-leftView.getMeasuredWidth());
        rightView.setTranslationX(rightView.getMeasuredWidth());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
    }
}
