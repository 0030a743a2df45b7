/*
 * Stand-in for the fast-scroll library's FastScroller (com.futuremind.recyclerviewfastscroll),
 * which no registry here serves; part of the library is in the app's tree and is joined here. A
 * bar beside a RecyclerView with a handle (and a bubble) from a view provider: the handle follows
 * the list's scroll position, and dragging it scrolls the list.
 */
package com.futuremind.recyclerviewfastscroll;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.futuremind.recyclerviewfastscroll.viewprovider.ScrollerViewProvider;

/**
 * Unlike the library, which hides the bar when the list has no adapter, no items or nothing to
 * scroll, this stub always leaves the bar visible.
 */
public class FastScroller extends LinearLayout {
    private RecyclerView recyclerView;
    private ScrollerViewProvider viewProvider;
    private View handle;
    private View bubble;
    private boolean manuallyChangingPosition;

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
            if (viewProvider == null) {
                return;
            }
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                viewProvider.onScrollStarted();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                viewProvider.onScrollFinished();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            if (!manuallyChangingPosition) {
                setHandlePosition(scrollProgress());
            }
        }
    };

    public FastScroller(Context context) {
        this(context, null);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
        setOrientation(VERTICAL);
    }

    /** Whether the bar runs top to bottom (vertical lists) rather than left to right. */
    public boolean isVertical() {
        return getOrientation() == VERTICAL;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(scrollListener);
        }
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setViewProvider(ScrollerViewProvider provider) {
        removeAllViews();
        viewProvider = provider;
        provider.setFastScroller(this);
        bubble = provider.provideBubbleView(this);
        handle = provider.provideHandleView(this);
        addView(bubble);
        addView(handle);
        handle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        viewProvider.onHandleGrabbed();
                    }
                    manuallyChangingPosition = true;
                    float position = isVertical() ? event.getRawY() - locationOnScreen()[1] : event.getRawX() - locationOnScreen()[0];
                    float length = isVertical() ? getHeight() : getWidth();
                    float progress = length <= 0 ? 0 : Math.max(0f, Math.min(1f, position / length));
                    setHandlePosition(progress);
                    scrollTo(progress);
                    return true;
                }
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    manuallyChangingPosition = false;
                    viewProvider.onHandleReleased();
                    return true;
                }
                return false;
            }
        });
    }

    private int[] locationOnScreen() {
        int[] location = new int[2];
        getLocationOnScreen(location);
        return location;
    }

    private float scrollProgress() {
        if (recyclerView == null) {
            return 0f;
        }
        int offset = isVertical() ? recyclerView.computeVerticalScrollOffset() : recyclerView.computeHorizontalScrollOffset();
        int range = isVertical() ? recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
                : recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent();
        return range <= 0 ? 0f : (float) offset / range;
    }

    private void scrollTo(float progress) {
        RecyclerView.Adapter<?> adapter = recyclerView == null ? null : recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // The library also sets the bubble's text from the adapter's section title when the
        // adapter provides one. This stub only scrolls, so the bubble keeps whatever text its view
        // provider gave it.
        int position = Math.round(progress * (adapter.getItemCount() - 1));
        recyclerView.scrollToPosition(position);
    }

    private void setHandlePosition(float progress) {
        if (handle == null) {
            return;
        }
        if (isVertical()) {
            float y = progress * (getHeight() - handle.getHeight());
            handle.setY(y);
            if (bubble != null) {
                bubble.setY(Math.max(0, y + viewProvider.getBubbleOffset()));
            }
        } else {
            float x = progress * (getWidth() - handle.getWidth());
            handle.setX(x);
            if (bubble != null) {
                bubble.setX(Math.max(0, x + viewProvider.getBubbleOffset()));
            }
        }
    }
}
