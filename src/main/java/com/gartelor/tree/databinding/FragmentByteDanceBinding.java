/*
 * Binds the fragment_byte_dance layout, whose FrameLayout root also serves as the
 * byteDanceContainer field. Unlike the other bindings, bind performs no id lookup, so it cannot
 * fail with a missing-view error.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class FragmentByteDanceBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout byteDanceContainer;

    private FragmentByteDanceBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout byteDanceContainer) {
        this.rootView = rootView;
        this.byteDanceContainer = byteDanceContainer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentByteDanceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static FragmentByteDanceBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params only; attaching is the separate, optional addView step.
        View root = inflater.inflate(R.layout.fragment_byte_dance, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentByteDanceBinding bind(@NonNull View rootView) {
        // Throws with the message "rootView" when given null, before the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view itself is the container
        FrameLayout byteDanceContainer = (FrameLayout) rootView;

        // Both constructor arguments are the same object, so getRoot and byteDanceContainer return
        // one FrameLayout. A root of another type throws a ClassCastException at the cast.
        return new FragmentByteDanceBinding((FrameLayout) rootView, byteDanceContainer);
    }
}
