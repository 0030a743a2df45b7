package com.futuremind.recyclerviewfastscroll.viewprovider;

/**
 * wrapper over {@link VisibilityAnimationManager}.
 */
public class DefaultBubbleBehavior implements ViewBehavior {

    private final VisibilityAnimationManager animationManager;

    public DefaultBubbleBehavior(VisibilityAnimationManager animator) {
        this.animationManager = animator;
    }

    /**
     * onHandleGrabbed() runs the animator's show(), and onHandleReleased() runs its hide().
     * onScrollStarted() and onScrollFinished() do nothing.
     */
    @Override
    public void onHandleGrabbed() {
        animationManager.show();
    }

    @Override
    public void onHandleReleased() {
        animationManager.hide();
    }

    @Override
    public void onScrollStarted() {

    }

    @Override
    public void onScrollFinished() {

    }

}
