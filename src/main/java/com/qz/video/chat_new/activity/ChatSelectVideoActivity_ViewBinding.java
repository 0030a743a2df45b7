/*
 * Binds the video picker's title, list and refresh views into ChatSelectVideoActivity's fields and
 * forwards clicks on the back and send views to its onViewClick. The constructor looks up each id
 * in the source view and throws if a view is missing or of the wrong type. unbind clears the
 * fields and detaches the listeners, and may be called only once.
 */
package com.qz.video.chat_new.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rose.lily.R;

public class ChatSelectVideoActivity_ViewBinding implements Unbinder
{
    private ChatSelectVideoActivity target;

    /**
     * Kept only so unbind can detach its listener; the activity has no field for this view or for
     * the send view.
     */
    private View viewIvBack;

    private View viewTvSend;

    @UiThread
    public ChatSelectVideoActivity_ViewBinding(final ChatSelectVideoActivity target, View source)
    {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
        viewIvBack = view;
        // A debouncing listener ignores a repeat tap that arrives before the previous click has
        // been handled, so onViewClick is not called twice in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClick'");
        viewTvSend = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.onViewClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind()
    {
        ChatSelectVideoActivity target = this.target;
        // Nulling target first makes a second unbind throw instead of clearing the views twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
    }
}
