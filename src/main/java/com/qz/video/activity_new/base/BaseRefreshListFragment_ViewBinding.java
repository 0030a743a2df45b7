/*
 * Connects the three view fields of BaseRefreshListFragment to views in an inflated layout and
 * clears them again. The constructor finds each view by id and casts it, failing if the view is
 * missing or of the wrong type; unbind sets the fields back to null and allows only one call.
 */
package com.qz.video.activity_new.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qz.video.view_new.EmptyLayout;
import com.rose.lily.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseRefreshListFragment_ViewBinding implements Unbinder {
    private BaseRefreshListFragment target;

    @UiThread
    public BaseRefreshListFragment_ViewBinding(BaseRefreshListFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'mEmptyLayout'", EmptyLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BaseRefreshListFragment target = this.target;
        // A second unbind throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the binding holds no reference to the fragment afterwards.
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyLayout = null;
        target.mRefreshLayout = null;
    }
}
