package com.qz.video.base;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import com.qz.video.view.EmptyView;
import com.rose.lily.R;

/**
 * A list screen: after setContentView it finds the tap-to-top button and calls
 * {@link #setupRecyclerView()}. Pages are loaded by {@link #loadData(boolean)} from the cursor
 * {@link #start}, and the empty view shows the list's empty, loading or error state.
 */
public abstract class AbstractListActivity extends BaseActivity {

    protected EmptyView emptyView;
    /** The button that scrolls the list back to the top; shown while the list is dragged. */
    protected View tapTopView;
    protected boolean tapTopEnabled = true;
    /** True while a page request is running. */
    protected boolean loading;
    /** The cursor of the next page; a refresh starts again from 0. */
    protected int start;

    /** Shows the tap-to-top button once the user drags the list. */
    @SuppressLint("ClickableViewAccessibility")
    protected final View.OnTouchListener touchListener = (v, event) -> {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && tapTopEnabled && tapTopView != null) {
            tapTopView.setVisibility(View.VISIBLE);
        }
        return false;
    };

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        tapTopView = findViewById(R.id.tap_top_iv);
        if (tapTopView != null) {
            tapTopView.setVisibility(View.GONE);
            tapTopView.setOnClickListener(v -> {
                scrollToTop();
                v.setVisibility(View.GONE);
            });
        }
        setupRecyclerView();
    }

    public abstract void setupRecyclerView();

    protected void scrollToTop() {
    }

    /**
     * Starts a page request: marks the screen loading and, for the first page (loadMore false),
     * moves the cursor back to 0.
     */
    protected void loadData(boolean loadMore) {
        loading = true;
        if (!loadMore) {
            start = 0;
        }
    }

    protected boolean isListEmpty() {
        return true;
    }

    /** 1 shows the empty page with this title, 2 the loading page, 4 the network error. */
    protected void showEmptyView(int type, String message) {
        if (emptyView == null) return;
        switch (type) {
            case 1:
                emptyView.setTitle(message);
                emptyView.showEmpty();
                break;
            case 2:
                emptyView.showLoading();
                break;
            case 4:
                emptyView.showNetworkError();
                break;
            default:
                break;
        }
    }

    protected void hideEmptyView() {
        if (emptyView != null) {
            emptyView.hide();
        }
    }
}
