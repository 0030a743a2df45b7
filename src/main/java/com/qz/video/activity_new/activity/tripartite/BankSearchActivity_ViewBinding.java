/*
 * Binds BankSearchActivity's views: the constructor finds each required view by id and fills the
 * activity's fields. It gives the clear icon, the back button and the search button debouncing
 * listeners that call onViewClick. unbind clears the fields and listeners and may run only once,
 * throwing if the bindings were already cleared.
 */
package com.qz.video.activity_new.activity.tripartite;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.legacy.widget.Space;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivatix.ui.view.RefreshView;
import com.qz.video.view.EmptyView;
import com.rose.lily.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BankSearchActivity_ViewBinding implements Unbinder {
    private BankSearchActivity target;

    /**
     * Kept so unbind can detach the listeners; the back and search buttons have no activity field,
     * so these are their only references.
     */
    private View viewSearchClean;
    private View viewBack;
    private View viewSearchBtn;

    @UiThread
    public BankSearchActivity_ViewBinding(final BankSearchActivity target, View source) {
        this.target = target;

        View view;
        target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
        // The clear icon is both a field and a click target: it is looked up once and cast to
        // ImageView for the field, and the same view gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_search_clean, "field 'mIvSearchClean' and method 'onViewClick'");
        target.mIvSearchClean = Utils.castView(view, R.id.iv_search_clean, "field 'mIvSearchClean'", ImageView.class);
        viewSearchClean = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The remaining fields have no click binding and are assigned with a type check only.
        target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_search_content, "field 'mEtContent'", EditText.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bank_recycler_view, "field 'mRecyclerView'", SwipeRecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_btn, "method 'onViewClick'");
        viewSearchBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BankSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vStatusSpace = null;
        target.mIvSearchClean = null;
        target.mEtContent = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
        // Listeners are removed so the released views no longer call back into the activity.
        viewSearchClean.setOnClickListener(null);
        viewSearchClean = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearchBtn.setOnClickListener(null);
        viewSearchBtn = null;
    }
}
