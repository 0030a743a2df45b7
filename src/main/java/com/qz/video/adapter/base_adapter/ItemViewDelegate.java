package com.qz.video.adapter.base_adapter;

/**
 * One row type of a {@link CommonBaseRvAdapter}: its layout, the one-time setup of a new holder,
 * and the binding of an item to it.
 */
public interface ItemViewDelegate<T> {

    int getLayoutId();

    /** Called once when the holder is created, before any item is bound. */
    default void initHolder(CommonBaseRVHolder<T> holder) {
    }

    void bindData(CommonBaseRVHolder<T> holder, T t, int position);

    /** Called when the holder's row leaves the screen and is recycled. */
    default void recycleView(CommonBaseRVHolder<T> holder) {
    }
}
