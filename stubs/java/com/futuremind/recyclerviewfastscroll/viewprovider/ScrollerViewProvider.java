/*
 * Stand-in for the fast-scroll library's view provider base (com.futuremind.recyclerviewfastscroll,
 * not served here; part of the library, including the default provider that extends this, is in
 * the app's tree under the names used here). A provider makes the handle and the bubble views for
 * a FastScroller (n, l), names the bubble's text view (k) and offset (b), and gives their
 * behaviours (m, j), which it tells about grabs, releases and scrolls.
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

    protected Context c() {
        return scroller.getContext();
    }

    protected FastScroller e() {
        return scroller;
    }

    public abstract View n(ViewGroup container);

    public abstract View l(ViewGroup container);

    public abstract TextView k();

    public abstract int b();

    protected abstract ViewBehavior m();

    protected abstract ViewBehavior j();

    private ViewBehavior handleBehavior() {
        if (handleBehavior == null) {
            handleBehavior = m();
        }
        return handleBehavior;
    }

    private ViewBehavior bubbleBehavior() {
        if (bubbleBehavior == null) {
            bubbleBehavior = j();
        }
        return bubbleBehavior;
    }

    public void onHandleGrabbed() {
        if (handleBehavior() != null) handleBehavior().a();
        if (bubbleBehavior() != null) bubbleBehavior().a();
    }

    public void onHandleReleased() {
        if (handleBehavior() != null) handleBehavior().b();
        if (bubbleBehavior() != null) bubbleBehavior().b();
    }

    public void onScrollStarted() {
        if (handleBehavior() != null) handleBehavior().c();
        if (bubbleBehavior() != null) bubbleBehavior().c();
    }

    public void onScrollFinished() {
        if (handleBehavior() != null) handleBehavior().d();
        if (bubbleBehavior() != null) bubbleBehavior().d();
    }
}
