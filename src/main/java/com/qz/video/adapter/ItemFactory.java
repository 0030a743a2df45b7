package com.qz.video.adapter;

import android.view.View;

/**
 * Holds the item contract of {@link com.qz.video.adapter.base.recycler.CommonRcvAdapter}.
 */
public final class ItemFactory {

    private ItemFactory() {
    }

    /**
     * One row of a CommonRcvAdapter list. The adapter inflates {@link #getLayoutId()}, then calls
     * {@link #bindViews} and {@link #setViews} once for the new row, and {@link #bindData} for
     * each item shown in it.
     */
    public interface AdapterItem<T> {

        int getLayoutId();

        /** Finds the row's views in the inflated root. */
        void bindViews(View root);

        /** One-time setup after {@link #bindViews}, such as listeners. */
        default void setViews() {
        }

        void bindData(T t, int position);

        /** Called when the row's view is recycled. */
        default void onRecycle() {
        }
    }
}
