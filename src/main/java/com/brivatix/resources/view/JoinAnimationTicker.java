/*
 * Listens for the end of each join animation on a JoinAnimationView and uses the view's show
 * count, read and written through its static accessors, to decide whether to post the view's
 * pending runnable again.
 */
package com.brivatix.resources.view;

/** 计数减一，仍有剩余时延迟 200ms 再次执行，否则归零 */
public final class JoinAnimationTicker implements JoinAnimationView.AnimationEndListener {
    final JoinAnimationView joinView;

    JoinAnimationTicker(JoinAnimationView joinView) {
        this.joinView = joinView;
    }

    @Override public void onAnimationEnd() {
        JoinAnimationView animationView = joinView;
        JoinAnimationView.setShowCount(animationView, JoinAnimationView.getShowCount(animationView) - 1);
        if (JoinAnimationView.getShowCount(joinView) > 0) {
            animationView.postDelayed(JoinAnimationView.getPendingRunnable(animationView), 200);
        } else {
            // This also pulls a count that went negative back to zero. For example, a count of 0
            // becomes -1 after the decrement and is then reset to 0.
            JoinAnimationView.setShowCount(joinView, 0);
        }
    }
}
