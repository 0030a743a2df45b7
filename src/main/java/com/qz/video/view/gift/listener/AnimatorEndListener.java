package com.qz.video.view.gift.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * An animator listener for callers that only act when the animation ends.
 */
public abstract class AnimatorEndListener extends AnimatorListenerAdapter {
    @Override
    public abstract void onAnimationEnd(Animator animation);
}
