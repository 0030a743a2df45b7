/*
 * Stand-in for the fast-scroll library's view provider base (com.futuremind.recyclerviewfastscroll,
 * not served here; part of the library, including the default provider that extends this, is in
 * the app's tree under the library's own names). A provider makes the handle and the bubble views
 * for a FastScroller, names the bubble's text view and offset, and gives their behaviours, which
 * it tells about grabs, releases and scrolls.
 */
package com.futuremind.recyclerviewfastscroll.viewprovider;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.futuremind.recyclerviewfastscroll.FastScroller;

public abstract class ScrollerViewProvider {
    private FastScroller scroller;
    private ViewBehavior handleBehavior;
    private ViewBehavior bubbleBehavior;

    public void setFastScroller(FastScroller scroller) {
        this.scroller = scroller;
    }

    protected Context getContext() {
        return scroller.getContext();
    }

    protected FastScroller getScroller() {
        return scroller;
    }

    public abstract View provideHandleView(ViewGroup container);

    public abstract View provideBubbleView(ViewGroup container);

    public abstract TextView provideBubbleTextView();

    public abstract int getBubbleOffset();

    protected abstract ViewBehavior provideHandleBehavior();

    protected abstract ViewBehavior provideBubbleBehavior();

    private ViewBehavior handleBehavior() {
        if (handleBehavior == null) {
            handleBehavior = provideHandleBehavior();
        }
        return handleBehavior;
    }

    private ViewBehavior bubbleBehavior() {
        if (bubbleBehavior == null) {
            bubbleBehavior = provideBubbleBehavior();
        }
        return bubbleBehavior;
    }

    public void onHandleGrabbed() {
        if (handleBehavior() != null) handleBehavior().onHandleGrabbed();
        if (bubbleBehavior() != null) bubbleBehavior().onHandleGrabbed();
    }

    public void onHandleReleased() {
        if (handleBehavior() != null) handleBehavior().onHandleReleased();
        if (bubbleBehavior() != null) bubbleBehavior().onHandleReleased();
    }

    public void onScrollStarted() {
        if (handleBehavior() != null) handleBehavior().onScrollStarted();
        if (bubbleBehavior() != null) bubbleBehavior().onScrollStarted();
    }

    public void onScrollFinished() {
        if (handleBehavior() != null) handleBehavior().onScrollFinished();
        if (bubbleBehavior() != null) bubbleBehavior().onScrollFinished();
    }
}
