/*
 * Base of list fragments. The context is kept from onAttach, and setupRecyclerView runs in
 * onViewCreated, where a subclass can assign tapTopView and emptyView. After that the tap-to-top
 * button is hidden and wired to scrollToTop. loadData marks a request as running and resets
 * nextCursor for a refresh, and showEmptyView maps a type code onto the empty view's states.
 */
package com.qz.video.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qz.video.view.EmptyView;

/**
 * The fragment form of {@link AbstractListActivity}: {@link #setupRecyclerView()} runs once the
 * fragment's view exists.
 */
public abstract class AbstractListFragment extends BaseFragment {

    protected Context context;
    protected EmptyView emptyView;
    protected View tapTopView;
    protected boolean tapTopEnabled = true;
    protected boolean loading;
    /**
     * Cursor of the next page; loadData(false) puts it back to 0.
     */
    protected int nextCursor;

    @SuppressLint("ClickableViewAccessibility")
    protected final View.OnTouchListener touchListener = (v, event) -> {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && tapTopEnabled && tapTopView != null) {
            tapTopView.setVisibility(View.VISIBLE);
        }
        return false;
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        // Checked after setupRecyclerView because that is where the button can be found. If it
        // stays null, no tap-to-top is wired.
        if (tapTopView != null) {
            tapTopView.setVisibility(View.GONE);
            tapTopView.setOnClickListener(v -> {
                scrollToTop();
                v.setVisibility(View.GONE);
            });
        }
    }

    public abstract void setupRecyclerView();

    protected void scrollToTop() {
    }

    /**
     * Only marks state: loading stays true until a subclass clears it. A refresh restarts from
     * cursor 0, while load-more keeps the cursor.
     */
    protected void loadData(boolean loadMore) {
        loading = true;
        if (!loadMore) {
            nextCursor = 0;
        }
    }

    /**
     * Always true here, so without an override the list counts as empty.
     */
    protected boolean isListEmpty() {
        return true;
    }

    /** 1 shows the empty page with this title, 2 the loading page, 4 the network error. */
    protected void showEmptyView(int type, String message) {
        // Does nothing before emptyView is assigned. Type codes other than 1, 2 and 4 are ignored.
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
