/*
 * Binds the fragment_commen_recycler layout: a PullToLoadView and an ImageView on a FrameLayout
 * root. inflate builds the tree and hands it to bind, which checks both ids in order. bind throws
 * naming the first id it cannot find; otherwise it returns a binding whose fields stay fixed.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qz.video.view.recycler.PullToLoadView;
import com.rose.lily.R;

public final class FragmentCommenRecyclerBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Looked up first in bind, so a layout missing both views reports pull_load_view.
     */
    @NonNull
    public final PullToLoadView pullLoadView;

    @NonNull
    public final ImageView tapTopIv;

    /**
     * Called only after both lookups succeed, so neither field can be null.
     */
    private FragmentCommenRecyclerBinding(@NonNull FrameLayout rootView,
            @NonNull PullToLoadView pullLoadView, @NonNull ImageView tapTopIv) {
        this.rootView = rootView;
        this.pullLoadView = pullLoadView;
        this.tapTopIv = tapTopIv;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentCommenRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static FragmentCommenRecyclerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false keeps the inflated root as the returned View; an existing parent
        // contributes only layout params.
        View root = inflater.inflate(R.layout.fragment_commen_recycler, parent, false);
        // The caller must supply a non-null parent when passing true, since addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static FragmentCommenRecyclerBinding bind(@NonNull View rootView) {

        int id;
        // Either null lookup breaks out with id still set to the id just searched, which feeds the
        // error message.
        missingId:
        {
            id = R.id.pull_load_view;
            PullToLoadView pullLoadView = rootView.findViewById(id);
            if (pullLoadView == null) {
                break missingId;
            }

            id = R.id.tap_top_iv;
            ImageView tapTopIv = rootView.findViewById(id);
            if (tapTopIv == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or the cast throws a ClassCastException.
            return new FragmentCommenRecyclerBinding((FrameLayout) rootView, pullLoadView, tapTopIv);
        }
        // If tap_top_iv alone is missing, id is R.id.tap_top_iv and the message carries its
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
