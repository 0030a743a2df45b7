/*
 * Base for adapter items: keeps the Context given at construction and the root view passed to
 * bindViews so subclasses can look up child views.
 */
package com.qz.video.adapter.item;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;

import com.qz.video.adapter.ItemFactory.AdapterItem;

public abstract class BaseItemView<T> implements AdapterItem<T> {

    protected View itemView;
    protected Context context;

    BaseItemView(Context context) {
        this.context = context;
    }

    /**
     * Overrides must call super, or itemView stays null and findView fails.
     */
    @CallSuper
    @Override
    public void bindViews(View view) {
        this.itemView = view;
    }

    protected <T extends View> T findView(@IdRes int id) {
        return  itemView.findViewById(id);
    }
}
