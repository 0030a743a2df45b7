/*
 * Connects SelectPersonalImageActivity to its layout. The constructor looks up three views by id
 * and stores them in the activity's fields, and wires the back and complete views to onViewClick.
 * The lookups use Butterknife's required-view helpers, which fail with the given field or method
 * description when a view is absent. The two clickable views are kept so unbind can detach their
 * listeners.
 */
package com.qz.video.activity.list;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qz.video.view_new.EmptyLayout;
import com.rose.lily.R;

public class SelectPersonalImageActivity_ViewBinding implements Unbinder {
    private SelectPersonalImageActivity target;

    private View viewBack;

    private View viewComplete;

    @UiThread
    public SelectPersonalImageActivity_ViewBinding(final SelectPersonalImageActivity target,
                                                   View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        viewBack = view;
        // Both views use DebouncingOnClickListener, which ignores further clicks until the current
        // one has been dispatched, so a quick double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_complete, "method 'onViewClick'");
        viewComplete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectPersonalImageActivity target = this.target;
        // The first call clears target, so unbinding a second time throws. After unbinding, the
        // activity's view fields are null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mEmptyLayout = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewComplete.setOnClickListener(null);
        viewComplete = null;
    }
}
