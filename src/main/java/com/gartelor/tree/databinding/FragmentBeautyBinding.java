/*
 * Binds the fragment_beauty layout, whose only required child is the rv_beauty RecyclerView under
 * a LinearLayout root. inflate creates the tree and bind either returns the binding or throws if
 * that view is absent.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rose.lily.R;

public final class FragmentBeautyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView rvBeauty;

    private FragmentBeautyBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvBeauty) {
        this.rootView = rootView;
        this.rvBeauty = rvBeauty;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static FragmentBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, is used only for layout params. Attaching happens below, only
        // when requested.
        View root = inflater.inflate(R.layout.fragment_beauty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBeautyBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Here id is assigned only on the failure path. It is still definitely assigned before
            // the break, which the compiler requires for its use after the block.
            RecyclerView rvBeauty = rootView.findViewById(R.id.rv_beauty);
            if (rvBeauty == null) {
                id = R.id.rv_beauty;
                break missingId;
            }
            // With a single required view, success needs only this one lookup. The root cast
            // requires a LinearLayout.
            return new FragmentBeautyBinding((LinearLayout) rootView, rvBeauty);
        }
        // Reached only when rv_beauty was not found, so the message always names rv_beauty.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
