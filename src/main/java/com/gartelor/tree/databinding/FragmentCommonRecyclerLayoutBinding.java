/*
 * Binds the fragment_common_recycler_layout layout: an EmptyLayout, a RecyclerView and a
 * RefreshView under a ConstraintLayout root. inflate builds the tree and defers to bind. bind
 * resolves the three ids in order and throws naming the first missing one. Callers reach the views
 * through the public final fields and the root through getRoot.
 */
package com.gartelor.tree.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.brivatix.ui.view.RefreshView;
import com.qz.video.view_new.EmptyLayout;
import com.rose.lily.R;

public final class FragmentCommonRecyclerLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot as a ConstraintLayout, the type the cast in bind requires.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EmptyLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshView smartRefreshLayout;

    /**
     * Private; bind is the only caller and passes views already checked for null.
     */
    private FragmentCommonRecyclerLayoutBinding(@NonNull ConstraintLayout rootView,
            @NonNull EmptyLayout emptyLayout, @NonNull RecyclerView recyclerView,
            @NonNull RefreshView smartRefreshLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static FragmentCommonRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }


    @NonNull
    public static FragmentCommonRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach false means the root returned here is the layout's own ConstraintLayout even with
        // a parent. The parent only provides layout params.
        View root = inflater.inflate(R.layout.fragment_common_recycler_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }


    @NonNull
    public static FragmentCommonRecyclerLayoutBinding bind(@NonNull View rootView) {

        int id;
        // id is set before each of the three lookups. A break leaves it on the id that failed, and
        // the lookups after that one are skipped.
        missingId:
        {
            id = R.id.empty_layout;
            EmptyLayout emptyLayout = rootView.findViewById(id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // smart_refresh_layout must resolve to a RefreshView. A view of another type with this
            // id fails with a ClassCastException at this assignment.
            id = R.id.smart_refresh_layout;
            RefreshView smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            // Reached only when all three views exist; a root that is not a ConstraintLayout
            // throws at the cast.
            return new FragmentCommonRecyclerLayoutBinding((ConstraintLayout) rootView, emptyLayout,
                    recyclerView, smartRefreshLayout);
        }
        // For example, a layout without empty_layout fails on the first lookup, and the message
        // names empty_layout even if the other two are also absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
