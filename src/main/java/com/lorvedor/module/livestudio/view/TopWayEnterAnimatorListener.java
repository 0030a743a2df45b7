/*
 * Shows a LiveStudioTopWayEnterView above its siblings when an animation starts, then hides and
 * refreshes it when the animation ends; cancel and repeat events are ignored.
 */
package com.lorvedor.module.livestudio.view;

import android.animation.Animator;
import android.view.View;

public final class TopWayEnterAnimatorListener implements Animator.AnimatorListener {
    final LiveStudioTopWayEnterView enterView;

    TopWayEnterAnimatorListener(LiveStudioTopWayEnterView enterView) {
        this.enterView = enterView;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        enterView.bringToFront();
        enterView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        enterView.setVisibility(View.GONE);
        // Refresh runs only after the view has been set to GONE, once per animation end.
        enterView.refresh();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
