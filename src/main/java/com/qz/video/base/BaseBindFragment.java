/*
 * Fragment base that inflates getLayoutId() and binds the subclass's annotated fields with
 * ButterKnife in onCreateView. In onViewCreated it calls initViews before loadData, so both can
 * use the bound views. The binding is released in onDestroyView, after which those fields must not
 * be used until the view is created again.
 */
package com.qz.video.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * A fragment built from one layout whose annotated views ButterKnife binds: initViews runs once
 * the views are bound, then loadData.
 */
public abstract class BaseBindFragment extends BaseFragment {
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void loadData();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated call harmless. Unbinding clears the bound view
        // fields.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
