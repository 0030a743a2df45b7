/*
 * Serves one row of a CommonBaseRvAdapter and wraps common view operations on it. The views it
 * looks up by id are cached in a sparse array, so repeated binds on a recycled row skip
 * findViewById. The chainable setters all go through getView. The holder also keeps the delegate
 * that inflated it, which the adapter later calls to bind and recycle the row.
 */
package com.qz.video.adapter.base_adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Holder of a {@link CommonBaseRvAdapter} row. It caches the views it looks up and keeps the
 * delegate that created it.
 */
public class CommonBaseRVHolder<T> extends RecyclerView.ViewHolder {

    /**
     * Keyed by view id and filled lazily by getView. It lives as long as the holder, across all
     * the items it is bound to.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final ItemViewDelegate<T> itemDelegate;
    /**
     * This is the adapter that created the holder. Its click listener is set on itemView when the
     * row is created.
     */
    final CommonBaseRvAdapter<T> adapter;

    public CommonBaseRVHolder(View itemView, ItemViewDelegate<T> itemDelegate, CommonBaseRvAdapter<T> adapter) {
        super(itemView);
        this.itemDelegate = itemDelegate;
        this.adapter = adapter;
    }

    public ItemViewDelegate<T> getItemDelegate() {
        return itemDelegate;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(@IdRes int id) {
        // An id not found in the row is stored as null, so that id is looked up again on every
        // call rather than cached.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked. Assigning the result to the wrong view type throws
        // ClassCastException at the caller.
        return (V) view;
    }

    public <V extends View> V findView(@IdRes int id) {
        return getView(id);
    }

    public CommonBaseRVHolder<T> setText(@IdRes int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public CommonBaseRVHolder<T> setTextRes(@IdRes int id, @StringRes int textRes) {
        TextView view = getView(id);
        view.setText(textRes);
        return this;
    }

    public CommonBaseRVHolder<T> setVisibility(@IdRes int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public CommonBaseRVHolder<T> setImageResource(@IdRes int id, @DrawableRes int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public CommonBaseRVHolder<T> setImageUrl(@IdRes int id, String url) {
        ImageView view = getView(id);
        // Glide.with(view) ties the load to the view's lifecycle. Loading into the same view
        // clears its earlier request, so a recycled row does not end up with the previous item's
        // image.
        Glide.with(view).load(url).into(view);
        return this;
    }

    /** Shows the placeholder while loading and when the url is missing or fails. */
    public CommonBaseRVHolder<T> setImageUrl(@IdRes int id, String url, int placeholder) {
        ImageView view = getView(id);
        // The same drawable serves as placeholder and error image, so a null or failed url leaves
        // the placeholder in place.
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).into(view);
        return this;
    }

    public CommonBaseRVHolder<T> loadAvatar(@IdRes int id, String url) {
        ImageView view = getView(id);
        // circleCrop crops the loaded image into a circle, with no placeholder in this variant.
        Glide.with(view).load(url).circleCrop().into(view);
        return this;
    }

    /** A round avatar, with the placeholder while loading and when there is none. */
    public CommonBaseRVHolder<T> loadAvatar(@IdRes int id, String url, int placeholder) {
        ImageView view = getView(id);
        Glide.with(view).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(view);
        return this;
    }

    public CommonBaseRVHolder<T> setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }

    /** Replaces the row click that reports to the adapter's item click listener. */
    public void setOnItemClickListener(View.OnClickListener listener) {
        // This replaces the listener the adapter put on itemView, so taps on the row stop reaching
        // the adapter's item click listener.
        itemView.setOnClickListener(listener);
    }
}
